/*
 * Google Mobile Ads full-screen callback that calls the fragment's finishWithAd both when the ad
 * is dismissed and when it fails to show. The flow after the ad therefore continues in either
 * case.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public final class AdDismissCallback3 extends FullScreenContentCallback {

    public final AdHolder owner;

    public AdDismissCallback3(AdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 9: dismiss: ");
        WatermarkEditFragment6 fragment = this.owner.fragment;
        fragment.finishWithAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 9: failed to show. " + adError);
        this.owner.fragment.finishWithAd();
    }
}
