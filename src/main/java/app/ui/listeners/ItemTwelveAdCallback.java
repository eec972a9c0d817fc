package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

/**
 * Ad load callbacks for item 12.
 */
public final class ItemTwelveAdCallback extends o5.b_2
{
    public final WatermarkEditFragment4 owner;

    public ItemTwelveAdCallback(WatermarkEditFragment4 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(e5.l_2 loadAdError)
    {
        // Handle the error
        Log.i("TAG_Ads", "conitnue....tem 12: failed to load. ");
        // On a failed load, editing finishes at once without an ad.
        owner.finishEditing();
    }

    @Override
    public void b(Object loadedAd)
    {
        o5.a_2 interstitialAd = (o5.a_2) loadedAd;
        LoadingDialog.dismiss();
        owner.interstitialAd = interstitialAd;
        // The dismiss callback receives this object, not the fragment.
        owner.interstitialAd.c(new ItemTwelveAdDismissCallback(this));
    }

}
