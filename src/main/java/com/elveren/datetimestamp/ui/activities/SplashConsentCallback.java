package com.elveren.datetimestamp.ui.activities;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Called when the consent form is dismissed; logs any form error and continues
 * with scheduleNavigation() once ads may be requested.
 */
public final class SplashConsentCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity splashActivity;

    public SplashConsentCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        SplashActivity splashActivity = this.splashActivity;
        if (formError != null) {
            Log.w("TAG_Concent", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
        }
        if (splashActivity.consentInformation.canRequestAds()) {
            splashActivity.scheduleNavigation();
        }
    }
}
