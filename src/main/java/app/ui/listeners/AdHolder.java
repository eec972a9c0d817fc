package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dialogs.LoadingDialog;

/**
 * Load callback of the interstitial shown when WatermarkEditFragment6 saves and exits: a loaded
 * ad is handed to the fragment, whose countdown shows it; a failed load leaves at once.
 */
public final class AdHolder extends InterstitialAdLoadCallback {
    public final WatermarkEditFragment6 fragment;

    public AdHolder(WatermarkEditFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 9: failed to load. ");
        fragment.finishWithAd();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        LoadingDialog.dismiss();
        fragment.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new AdDismissCallback3(this));
    }
}
