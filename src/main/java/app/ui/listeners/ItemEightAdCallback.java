/*
 * Load callback for an interstitial ad shown by a WatermarkEditFragment3. If loading fails, it
 * logs and calls finishEditing directly, so editing finishes without an ad. On success it
 * dismisses the loading dialog, stores the ad in owner.interstitialAd and attaches an
 * AdDismissCallback8 built with this callback. The ad is not shown here.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class ItemEightAdCallback extends InterstitialAdLoadCallback
{
    public final WatermarkEditFragment3 owner;

    public ItemEightAdCallback(WatermarkEditFragment3 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Handle the error
        Log.i("TAG_Ads", "conitnue....tem 8: failed to load. ");
        owner.finishEditing();
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd)
    {
        InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
        LoadingDialog.dismiss();
        owner.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdDismissCallback8(this));
    }

}
