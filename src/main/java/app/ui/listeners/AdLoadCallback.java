package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;
import config.ConfigStore;

/**
 * Both outcomes report to the owning WatermarkSettingsFragment.
 */
public final class AdLoadCallback extends o5.b_2 {
    public final WatermarkSettingsFragment owner;

    public AdLoadCallback(WatermarkSettingsFragment watermarkSettingsFragment) {
        this.owner = watermarkSettingsFragment;
    }

    @Override
    public final void a(e5.l_2 loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 10: failed to load. ");
        WatermarkSettingsFragment settingsFragment = this.owner;
        ConfigStore configStore = WatermarkSettingsFragment.sharedHelper;
        // On this path no object is kept, and the editor is closed directly.
        settingsFragment.closeEditor();
    }

    @Override
    public final void b(Object obj) {
        // The result arrives as Object and is cast; a different type throws ClassCastException.
        o5.a_2 interstitialAd = (o5.a_2) obj;
        LoadingDialog.dismiss();
        WatermarkSettingsFragment settingsFragment = this.owner;
        settingsFragment.interstitialAd = interstitialAd;
        // The owner keeps the reference. ItemTenAdCallback receives this callback and, with it,
        // the same owner.
        interstitialAd.c(new ItemTenAdCallback(this));
    }
}
