package app.ui.listeners;

import android.util.Log;

import config.ConfigStore;

/**
 * A dismissed ad ends in finishEditing. A failure to show only logs, so finishEditing is not
 * called from here then.
 */
public final class AdDismissCallback8 extends e5.k_2 {
    public final ItemEightAdCallback owner;

    public AdDismissCallback8(ItemEightAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        Log.i("TAG_Ads", "conitnue....tem 8: dismiss: ");
        WatermarkEditFragment3 wefRef = this.owner.owner;
        ConfigStore wefRef2 = WatermarkEditFragment3.sharedHelper;
        wefRef.finishEditing();
    }

    @Override
    public final void b(e5.a_2 adError) {
        Log.i("TAG_Ads", "conitnue....tem 8: failed to show. " + adError);
    }
}
