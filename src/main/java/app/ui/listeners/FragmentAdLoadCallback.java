/*
 * Load callback for an interstitial ad whose result goes to a WatermarkEditorFragment. A
 * successful load closes the loading dialog, stores the ad on the fragment and attaches an
 * AdDismissListener built from this callback; a failed load logs and calls the fragment's
 * dismissAndFinish instead.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class FragmentAdLoadCallback extends InterstitialAdLoadCallback {
    public final WatermarkEditorFragment fragment;

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        LoadingDialog.dismiss();
        WatermarkEditorFragment wefRef = this.fragment;
        wefRef.interstitialAd = ad;
        // Attached right after the ad is stored, so its full-screen events are handled whenever
        // the ad is later shown.
        wefRef.interstitialAd.setFullScreenContentCallback(new AdDismissListener(this));
    }

    public FragmentAdLoadCallback(WatermarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 11: failed to load. ");
        WatermarkEditorFragment wefRef = this.fragment;
        wefRef.dismissAndFinish();
    }
}
