/*
 * Receives the result of loading an interstitial ad for a WatermarkEditFragment5 host. On success
 * it closes the loading dialog, stores the ad on the host and attaches a full-screen callback. On
 * failure it logs and closes the host's editor.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback4 extends InterstitialAdLoadCallback {
    public final WatermarkEditFragment5 host;

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        LoadingDialog.dismiss();
        this.host.mInterstitialAd = interstitialAd;
        // The dismiss callback is built from this callback, which gives it access to the same
        // host.
        interstitialAd.setFullScreenContentCallback(new AdDismissCallback2(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 7: failed to load. ");
        WatermarkEditFragment5 watermarkEditFragment5 = this.host;
        watermarkEditFragment5.closeEditor();
    }

    public AdLoadCallback4(WatermarkEditFragment5 watermarkEditFragment5) {
        this.host = watermarkEditFragment5;
    }
}
