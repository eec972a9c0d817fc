/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; not served by the registry,
 * and no ad server here): the events of a shown full-screen ad.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
