package app.ui.listeners;

import android.util.Log;

import config.ConfigStore;

/**
 * A dismissed ad ends in finishEditing. A failure to show only logs, so finishEditing is not
 * called from this callback in that case.
 */
public final class AdDismissCallback1 extends e5.k_2 {
    public final FragmentAdLoadCallback1 loader;

    public AdDismissCallback1(FragmentAdLoadCallback1 loader) {
        this.loader = loader;
    }

    @Override
    public final void a() {
        Log.i("TAG_Ads", "conitnue....tem 1: dismiss: ");
        WatermarkEditFragment2 wefRef = this.loader.fragment;
        ConfigStore wefRef2 = WatermarkEditFragment2.dialogHelper;
        wefRef.finishEditing();
    }

    @Override
    public final void b(e5.a_2 adError) {
        Log.i("TAG_Ads", "conitnue....tem 1: failed to show. " + adError);
    }
}
