/*
 * Stand-in for the User Messaging Platform (com.google.android.ump; not served by the registry,
 * and no consent server here): a consent form (the stand-in never needs one).
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    /** Told when the form is closed; the error is null when all went well. */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
