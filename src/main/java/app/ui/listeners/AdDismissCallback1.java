/*
 * Full-screen callback that FragmentAdLoadCallback1.onAdLoaded installs on the interstitial it
 * just loaded; it keeps that loader and reaches the WatermarkEditFragment2 through the loader's
 * fragment field each time an event arrives.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;


/**
 * A dismissed ad ends in finishEditing. So does a failure to show.
 */
public final class AdDismissCallback1 extends FullScreenContentCallback {
    /**
     * Shared with the loader, whose load-failure path calls the same finishEditing.
     */
    public final FragmentAdLoadCallback1 loader;

    public AdDismissCallback1(FragmentAdLoadCallback1 loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 1: dismiss: ");
        WatermarkEditFragment2 wefRef = this.loader.fragment;
        wefRef.finishEditing();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 1: failed to show. " + adError);
        this.loader.fragment.finishEditing();
    }
}
