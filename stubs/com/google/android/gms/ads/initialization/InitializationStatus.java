/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads; not served by the registry,
 * and no ad server here): the state of the SDK after start-up (the stand-in has no adapters).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
