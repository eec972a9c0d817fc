package app.ui.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Interstitial callback of the inventory editor (WatermarkEditFragment7): a dismissed ad closes
 * the editor, and so does a failure to show.
 */
public final class AdContentCallback extends FullScreenContentCallback {
    public final AdLoadListener owner;

    public AdContentCallback(AdLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 6: dismiss: ");
        owner.host.closeEditor();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 6: failed to show. " + adError);
        owner.host.closeEditor();
    }
}
