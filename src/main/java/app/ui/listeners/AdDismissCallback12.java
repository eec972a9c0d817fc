/*
 * Full-screen callback for an interstitial ad that sends both of its end states into the editing
 * fragment; it holds an ItemTwelveAdCallback and reaches the WatermarkEditFragment4 through that
 * object's owner field at event time.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;


/**
 * A dismissed ad ends in finishEditing. So does a failure to show.
 */
public final class AdDismissCallback12 extends FullScreenContentCallback {
    public final ItemTwelveAdCallback owner;

    public AdDismissCallback12(ItemTwelveAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 12: dismiss: ");
        // Looked up when the event fires rather than copied at construction.
        WatermarkEditFragment4 wefRef = this.owner.owner;
        wefRef.finishEditing();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 12: failed to show. " + adError);
        this.owner.owner.finishEditing();
    }
}
