/*
 * Load callback for an interstitial ad shown by a WatermarkEditFragment4. If loading fails, it
 * logs and calls finishEditing directly, so editing finishes without an ad. On success it
 * dismisses the loading dialog, stores the ad in owner.interstitialAd and attaches an
 * AdDismissCallback12 built with this callback. The ad is not shown here.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class ItemTwelveAdCallback extends InterstitialAdLoadCallback
{
    public final WatermarkEditFragment4 owner;

    public ItemTwelveAdCallback(WatermarkEditFragment4 owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // Handle the error
        Log.i("TAG_Ads", "conitnue....tem 12: failed to load. ");
        owner.finishEditing();
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd)
    {
        InterstitialAd interstitialAd = (InterstitialAd) loadedAd;
        LoadingDialog.dismiss();
        owner.interstitialAd = interstitialAd;
        owner.interstitialAd.setFullScreenContentCallback(new AdDismissCallback12(this));
    }

}
