/*
 * Handles the result of an interstitial ad request for a watermark settings fragment. A failed
 * load closes the fragment's editor. A successful one dismisses the loading dialog, stores the ad
 * on the fragment and attaches a full-screen callback built with this object.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final WatermarkSettingsFragment owner;

    public AdLoadCallback(WatermarkSettingsFragment watermarkSettingsFragment) {
        this.owner = watermarkSettingsFragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 10: failed to load. ");
        WatermarkSettingsFragment settingsFragment = this.owner;
        // Only the editor is closed on failure; the fragment's ad field is not touched.
        settingsFragment.closeEditor();
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        LoadingDialog.dismiss();
        WatermarkSettingsFragment settingsFragment = this.owner;
        settingsFragment.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new ItemTenAdCallback(this));
    }
}
