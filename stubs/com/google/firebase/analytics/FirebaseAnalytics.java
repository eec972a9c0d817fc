/*
 * Stand-in for Firebase (com.google.firebase; not served by the registry, and no Firebase server
 * here): Analytics, which accepts events and writes them to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty() || name.length() > 40) {
            Log.w(TAG, "Invalid event name: " + name);
            return;
        }
        Log.d(TAG, "Logging event: " + name + (params == null ? "" : " " + params));
    }
}
