/*
 * Load callback for an interstitial ad whose result goes to a WatermarkEditFragment2. Success
 * closes the loading dialog, stores the ad and attaches an AdDismissCallback1 built from this
 * loader; failure calls finishEditing directly, the same method that callback calls after a
 * dismiss or a failed show.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class FragmentAdLoadCallback1 extends InterstitialAdLoadCallback {
    public final WatermarkEditFragment2 fragment;

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        LoadingDialog.dismiss();
        WatermarkEditFragment2 wefRef = this.fragment;
        wefRef.interstitialAd = ad;
        wefRef.interstitialAd.setFullScreenContentCallback(new AdDismissCallback1(this));
    }

    public FragmentAdLoadCallback1(WatermarkEditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("TAG_Ads", "conitnue....tem 1: failed to load. ");
        WatermarkEditFragment2 wefRef = this.fragment;
        wefRef.finishEditing();
    }
}
