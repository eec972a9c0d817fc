package app.ui.listeners;

import android.util.Log;

import config.ConfigStore;

public final class AdDismissListener extends e5.k_2 {
    public final FragmentAdLoadCallback fragment;

    @Override
    public final void a() {
        Log.i("TAG_Ads", "conitnue....tem 11: dismiss: ");
        WatermarkEditorFragment fragment = this.fragment.fragment;
        ConfigStore sharedPicker = fragment.sharedPicker;
        fragment.dismissAndFinish();
    }

    @Override
    public final void b(e5.a_2 adError) {
        Log.i("TAG_Ads", "conitnue....tem 11: failed to show. " + adError);
    }

    public AdDismissListener(FragmentAdLoadCallback fragment) {
        this.fragment = fragment;
    }
}
