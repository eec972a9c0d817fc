/*
 * Receives the interstitial ad load result for a WatermarkEditFragment. On success it dismisses
 * the loading dialog, stores the ad on the fragment and attaches an ItemTwoAdCallback built from
 * this callback. On failure it logs and lets the fragment finish without ads.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback2 extends InterstitialAdLoadCallback {
   public final WatermarkEditFragment owner;

   @Override
   public final void onAdLoaded(InterstitialAd o) {
      InterstitialAd ad = (InterstitialAd) o;
      LoadingDialog.dismiss();
      owner.interstitialAd = ad;
      ad.setFullScreenContentCallback(new ItemTwoAdCallback(this));
   }

   public AdLoadCallback2(WatermarkEditFragment owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError) {
      Log.i("TAG_Ads", "conitnue....tem 2: failed to load. ");
      WatermarkEditFragment host = owner;
      host.finishWithoutAds();
   }
}
