package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

public final class ItemEightAdCallback extends o5.b_2
{
    public final WatermarkEditFragment3 owner;

    public ItemEightAdCallback(WatermarkEditFragment3 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void a(e5.l_2 loadAdError)
    {
        // Handle the error
        Log.i("TAG_Ads", "conitnue....tem 8: failed to load. ");
        // On a failed load, editing finishes at once without an ad.
        owner.finishEditing();
    }

    @Override
    public void b(Object loadedAd)
    {
        o5.a_2 interstitialAd = (o5.a_2) loadedAd;
        LoadingDialog.dismiss();
        // The ad is stored on the owner before the dismiss callback is attached. That callback
        // receives this object, not the fragment.
        owner.interstitialAd = interstitialAd;
        interstitialAd.c(new ItemEightAdDismissCallback(this));
    }

}
