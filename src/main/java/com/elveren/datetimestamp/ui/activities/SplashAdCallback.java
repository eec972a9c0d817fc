/*
 * Drives the splash screen from the interstitial ad load result. On failure it moves to the next
 * screen at once. On success it clears the splash handler and shows the ad, and SplashContinueTask
 * does the navigation when the ad ends.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class SplashAdCallback extends InterstitialAdLoadCallback {
    public final SplashActivity splashActivity;

    public SplashAdCallback(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.splashActivity.interstitialAd = null;

        // A stored "ProScreen" value redirects to the premium screen and is then cleared, so it
        // takes effect only once.
        if (PreferenceUtility.getStringPreference(this.splashActivity, "isSplash", "").equals("ProScreen")) {
            this.splashActivity.cameraIntent = new Intent(this.splashActivity, PremiumActivity.class);
            PreferenceUtility.setStringPreference(this.splashActivity, "isSplash", "");
        }

        Log.i("TAG", "continuew......    5 ");
        this.splashActivity.navigateToCamera(this.splashActivity.cameraIntent);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        this.splashActivity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new SplashContinueTask(this));

        // Queued callbacks on the splash handler are removed and the handler is set to null, so
        // nothing already scheduled there runs once the ad has arrived.
        if (this.splashActivity.handler != null) {
            this.splashActivity.handler.removeCallbacksAndMessages(null);
            this.splashActivity.handler = null;
        }

        // A destroyed or paused activity keeps the loaded ad but neither shows it nor navigates
        // from here.
        if (!this.splashActivity.isDestroyed() && !this.splashActivity.paused) {
            if (this.splashActivity.interstitialAd != null) {
                this.splashActivity.interstitialAd.show(this.splashActivity);
            } else {
                this.splashActivity.interstitialAd = null;
                Log.i("TAG", "continuew......    show fs ad");
                this.splashActivity.navigateToCamera(this.splashActivity.cameraIntent);
            }
        }
    }
}
