/*
 * Handles the result of loading an interstitial ad for a WatermarkEditorFragment3. On success it
 * closes the loading dialog, keeps the ad on the fragment and attaches a full-screen content
 * callback built around this loader. On failure it logs and hands control to the fragment's
 * finishWithoutAd.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback5 extends InterstitialAdLoadCallback {
    public final WatermarkEditorFragment3 owner;

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        WatermarkEditorFragment3 watermarkEditorFragment = this.owner;
        InterstitialAd ad = (InterstitialAd) obj;
        LoadingDialog.dismiss();
        watermarkEditorFragment.interstitialAd = ad;
        ad.setFullScreenContentCallback(new AdCallbackListener(this));
    }

    public AdLoadCallback5(WatermarkEditorFragment3 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.i("TAG_Ads", "conitnue....tem 3: failed to load. ");
        this.owner.finishWithoutAd();
    }
}
