/*
 * Full-screen callback that SplashAdCallback attaches to the loaded interstitial. Closing the ad
 * and failing to show it both lead to the same navigation step.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.elveren.datetimestamp.utils.PreferenceUtility;

/**
 * Continues from the splash screen once the full screen ad is done, unless the
 * activity has been destroyed; opens the premium screen when "isSplash" asks for it.
 */
public final class SplashContinueTask extends FullScreenContentCallback {
    public final SplashAdCallback splashAdCallback;

    public SplashContinueTask(SplashAdCallback splashAdCallback) {
        super();
        this.splashAdCallback = splashAdCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The "ProScreen" preference is read and cleared only while the activity is still alive; a
        // destroyed activity gets no navigation.
        if (!splashAdCallback.splashActivity.isDestroyed()) {
            if (PreferenceUtility.getStringPreference(splashAdCallback.splashActivity, "isSplash", "").equals("ProScreen")) {
                splashAdCallback.splashActivity.cameraIntent = new Intent(splashAdCallback.splashActivity, PremiumActivity.class);
                PreferenceUtility.setStringPreference(splashAdCallback.splashActivity, "isSplash", "");
            }

            Log.i("TAG", "continuew......    4 ");
            splashAdCallback.splashActivity.navigateToCamera(splashAdCallback.splashActivity.cameraIntent);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure to show is handled as a dismissal, so the splash screen still moves on.
        onAdDismissedFullScreenContent();
    }
}
