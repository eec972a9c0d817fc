package app.ui.listeners;

import android.util.Log;

import ads.AdShowCallback;
import ads.AdShowError;

/**
 * Ad callback for item 2. It calls finishWithoutAds only once the ad is dismissed.
 */
public final class ItemTwoAdCallback extends AdShowCallback {
    public final AdLoadCallback2 adLoadCallback;

    public ItemTwoAdCallback(AdLoadCallback2 adLoadCallback2) {
        super();
        this.adLoadCallback = adLoadCallback2;
    }

    @Override
    public final void onAdDismissed() {
        Log.i("TAG_Ads", "conitnue....tem 2: dismiss: ");
        WatermarkEditFragment this$0 = this.adLoadCallback.fragment;
        String str = WatermarkEditFragment.noValue;
        this$0.finishWithoutAds();
    }

    @Override
    public final void onAdFailedToShow(AdShowError error) {
        // A failed show is only logged; nothing is finished here.
        Log.i("TAG_Ads", "conitnue....tem 2: failed to show. " + error);
    }
}
