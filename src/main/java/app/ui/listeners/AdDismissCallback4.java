package app.ui.listeners;

import android.util.Log;

import config.ConfigStore;

/**
 * A dismissed ad ends in closeEditor. A failure to show only logs, so closeEditor is not called
 * from here then.
 */
public final class AdDismissCallback4 extends e5.k_2 {
    public final ItemFourAdCallback owner;

    public AdDismissCallback4(ItemFourAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        Log.i("TAG_Ads", "conitnue....tem 4: dismiss: ");
        WatermarkEditorFragment2 wefRef = this.owner.owner;
        ConfigStore wefRef2 = WatermarkEditorFragment2.sharedListener;
        wefRef.closeEditor();
    }

    @Override
    public final void b(e5.a_2 adError) {
        Log.i("TAG_Ads", "conitnue....tem 4: failed to show. " + adError);
    }
}
