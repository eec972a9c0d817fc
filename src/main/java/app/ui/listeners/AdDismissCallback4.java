/*
 * Full-screen callback for an interstitial ad; it holds an ItemFourAdCallback and, at event time,
 * follows its owner field to a WatermarkEditorFragment2, so the editor closes whether the ad was
 * dismissed or could not be shown.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;


/**
 * A dismissed ad ends in closeEditor. So does a failure to show.
 */
public final class AdDismissCallback4 extends FullScreenContentCallback {
    public final ItemFourAdCallback owner;

    public AdDismissCallback4(ItemFourAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 4: dismiss: ");
        WatermarkEditorFragment2 wefRef = this.owner.owner;
        wefRef.closeEditor();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 4: failed to show. " + adError);
        this.owner.owner.closeEditor();
    }
}
