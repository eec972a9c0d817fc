package app.ui.listeners;

import android.util.Log;

import ads.AdShowCallback;
import ads.AdShowError;
import config.ConfigStore;

/**
 * Ad callback for item 10. The editor is closed only after the ad is dismissed.
 */
public final class ItemTenAdCallback extends AdShowCallback {
    public final AdLoadCallback adLoadCallback;

    public ItemTenAdCallback(AdLoadCallback adLoadCallback) {
        super();
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    public final void onAdDismissed() {
        Log.i("TAG_Ads", "conitnue....tem 10: dismiss: ");
        WatermarkSettingsFragment this$0 = this.adLoadCallback.fragment;
        ConfigStore configStore = WatermarkSettingsFragment.sharedHelper;
        this$0.closeEditor();
    }

    @Override
    public final void onAdFailedToShow(AdShowError error) {
        // A failed show is only logged; the editor is not closed here.
        Log.i("TAG_Ads", "conitnue....tem 10: failed to show. " + error);
    }
}
