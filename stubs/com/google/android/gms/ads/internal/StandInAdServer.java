/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; not served by the registry,
 * and no ad server here): the stand-in's ad server. A request is answered after a post to the main
 * looper: it fills when the device has an active network, else it fails with a network error.
 */
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class StandInAdServer {
    public static final String DOMAIN = "com.google.android.gms.ads";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAdServer() {
    }

    public static void post(Runnable action) {
        MAIN.post(action);
    }

    /** Answers one ad request: onFilled, or onFailed with the reason. */
    public static void serve(Context context, String adUnitId, Runnable onFilled, Consumer<LoadAdError> onFailed) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final boolean online = connectivity != null && connectivity.getActiveNetwork() != null;
        final boolean validUnit = adUnitId != null && !adUnitId.isEmpty();
        MAIN.post(() -> {
            if (!validUnit) {
                onFailed.accept(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID.", DOMAIN));
            } else if (!online) {
                onFailed.accept(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", DOMAIN));
            } else {
                onFilled.run();
            }
        });
    }

    /**
     * Shows a full-screen ad once: shown, then dismissed, each through the main looper. A second
     * show, or one without an activity, fails to show.
     */
    public static void show(Activity activity, boolean alreadyShown, Supplier<FullScreenContentCallback> callback) {
        MAIN.post(() -> {
            FullScreenContentCallback showing = callback.get();
            if (alreadyShown || activity == null || activity.isFinishing()) {
                if (showing != null) {
                    String reason = alreadyShown ? "The ad has already been shown." : "The activity is not available.";
                    showing.onAdFailedToShowFullScreenContent(new AdError(alreadyShown ? 1 : 0, reason, DOMAIN));
                }
                return;
            }
            if (showing != null) {
                showing.onAdShowedFullScreenContent();
            }
            MAIN.post(() -> {
                FullScreenContentCallback dismissing = callback.get();
                if (dismissing != null) {
                    dismissing.onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
