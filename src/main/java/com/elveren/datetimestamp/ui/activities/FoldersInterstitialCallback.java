/*
 * Closes the folders screen once its interstitial ad is dismissed or fails to show, and routes
 * both cases through the host's activity. When the ad does show, the activity's interstitialAd
 * reference is cleared, so the ad is dropped as soon as it appears rather than when it closes.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * Interstitial callbacks for the folders screen; a dismissal or a failed show closes the screen.
 */
public final class FoldersInterstitialCallback extends FullScreenContentCallback {
    /**
     * Supplies the activity that receives every close and every reset.
     */
    public final FolderAdCallback host;

    public FoldersInterstitialCallback(FolderAdCallback folderAdCallback) {
        host = folderAdCallback;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....folder: failed to show. " + adError);
        host.activity.closeScreen();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....folder: dismiss: ");
        host.activity.closeScreen();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // This runs at show time, before dismissal, so later code never finds this ad still stored
        // on the activity.
        host.activity.interstitialAd = null;
    }
}
