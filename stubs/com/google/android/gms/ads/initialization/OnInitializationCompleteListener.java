/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; not served by the registry,
 * and no ad server here): told when the SDK has started.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
