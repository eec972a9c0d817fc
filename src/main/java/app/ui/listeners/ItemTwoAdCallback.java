/*
 * Logs how a full-screen ad ended and then calls finishWithoutAds on the WatermarkEditFragment
 * held as owner by the stored AdLoadCallback2.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * Ad callback for item 2. It calls finishWithoutAds once the ad is dismissed or fails to show.
 */
public final class ItemTwoAdCallback extends FullScreenContentCallback {
    /**
     * The link back to the fragment; owner is read only when a callback fires, so it must still be
     * set then or a NullPointerException follows.
     */
    public final AdLoadCallback2 adLoadCallback;

    public ItemTwoAdCallback(AdLoadCallback2 adLoadCallback2) {
        super();
        this.adLoadCallback = adLoadCallback2;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 2: dismiss: ");
        WatermarkEditFragment this$0 = this.adLoadCallback.owner;
        this$0.finishWithoutAds();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // The error is only logged; finishWithoutAds runs just as after a dismissal, so a failed
        // show does not stop the flow.
        Log.i("TAG_Ads", "conitnue....tem 2: failed to show. " + error);
        this.adLoadCallback.owner.finishWithoutAds();
    }
}
