/*
 * Receives the ads SDK's initialisation-complete notice and ignores the reported status, so
 * startup never waits on it or checks it.
 */
package com.elveren.datetimestamp;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
