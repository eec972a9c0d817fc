/*
 * Full-screen callback for an interstitial ad; it holds an ItemEightAdCallback and, when either
 * event fires, follows its owner field to a WatermarkEditFragment3, so editing ends the same way
 * after a closed ad as after one that could not be shown.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;


/**
 * A dismissed ad ends in finishEditing. So does a failure to show.
 */
public final class AdDismissCallback8 extends FullScreenContentCallback {
    public final ItemEightAdCallback owner;

    public AdDismissCallback8(ItemEightAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.i("TAG_Ads", "conitnue....tem 8: dismiss: ");
        WatermarkEditFragment3 wefRef = this.owner.owner;
        wefRef.finishEditing();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.i("TAG_Ads", "conitnue....tem 8: failed to show. " + adError);
        this.owner.owner.finishEditing();
    }
}
