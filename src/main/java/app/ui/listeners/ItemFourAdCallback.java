package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

/**
 * Ad load callbacks for item 4. Both a failed load and a successful one lead onward.
 */
public final class ItemFourAdCallback extends o5.b_2
{
    public final WatermarkEditorFragment2 owner;

    public ItemFourAdCallback(WatermarkEditorFragment2 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(e5.l_2 loadAdError)
    {
        // Handle the error
        Log.i("TAG_Ads", "conitnue....tem 4: failed to load. ");
        // On a failed load the editor closes at once and no ad is shown.
        owner.closeEditor();
    }

    @Override
    public void b(Object loadedAd)
    {
        o5.a_2 interstitialAd = (o5.a_2) loadedAd;
        LoadingDialog.dismiss();

        owner.adInterstitial = interstitialAd;
        // The dismiss callback receives this callback object, not the fragment.
        owner.adInterstitial.c(new ItemFourAdDismissCallback(this));
    }

}
