/*
 * Receives the interstitial ad load result for FoldersActivity: a loaded ad is stored on the
 * activity with a full-screen callback attached, while a failed load logs and closes the screen at
 * once.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

public final class FolderAdCallback extends InterstitialAdLoadCallback {
    public final FoldersActivity activity;

    public FolderAdCallback(FoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // The ad is stored first because the callback is then attached through the activity's
        // field.
        activity.interstitialAd = (InterstitialAd) ad;
        activity.interstitialAd.setFullScreenContentCallback(new FoldersInterstitialCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG_Ads", "conitnue....folder: failed to load. ");
        activity.closeScreen();
    }
}
