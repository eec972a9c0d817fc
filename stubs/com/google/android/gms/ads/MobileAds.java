/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; not served by the registry,
 * and no ad server here): start-up of the SDK, after which the app may mute its ads.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.StandInAdServer;
import com.google.android.gms.common.internal.Preconditions;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    /** Starts the SDK once; the listener hears of it on the main looper. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener != null) {
            final InitializationStatus status = new InitializationStatus() {
            };
            StandInAdServer.post(() -> listener.onInitializationComplete(status));
        }
    }

    public static void setAppMuted(boolean muted) {
        Preconditions.checkState(initialized, "MobileAds.initialize() must be called prior to setting app muted state.");
    }
}
