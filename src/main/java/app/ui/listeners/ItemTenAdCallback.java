/*
 * Logs how a full-screen ad ended and then calls closeEditor on the WatermarkSettingsFragment
 * reached through the owner field of the stored AdLoadCallback.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

/**
 * Ad callback for item 10. The editor is closed after the ad is dismissed or fails to show.
 */
public final class ItemTenAdCallback extends FullScreenContentCallback {
    /**
     * The only path back to the fragment; owner is read when the ad ends, so it must be non-null
     * at that time or the call throws.
     */
    public final AdLoadCallback adLoadCallback;

    public ItemTenAdCallback(AdLoadCallback adLoadCallback) {
        super();
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 10: dismiss: ");
        WatermarkSettingsFragment this$0 = this.adLoadCallback.owner;
        this$0.closeEditor();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // The AdError is appended to the log line, and closeEditor still runs, so the flow goes on
        // just as after a dismissal.
        Log.i("TAG_Ads", "conitnue....tem 10: failed to show. " + error);
        this.adLoadCallback.owner.closeEditor();
    }
}
