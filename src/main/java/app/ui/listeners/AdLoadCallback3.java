/*
 * Receives the result of an interstitial ad load for a WatermarkSheetFragment. A failed load logs
 * and goes straight on to the owner's finishEditing. A successful one closes the loading dialog,
 * keeps the ad on the owner and hooks an AdDismissCallback, built around this callback, to the ad.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback3 extends InterstitialAdLoadCallback {
   public final WatermarkSheetFragment owner;

   public AdLoadCallback3(WatermarkSheetFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onAdFailedToLoad(LoadAdError error) {
      Log.i("TAG_Ads", "conitnue....tem 5: failed to load. ");
      this.owner.finishEditing();
   }

   @Override
   public final void onAdLoaded(InterstitialAd loaded) {
      InterstitialAd ad = (InterstitialAd) loaded;
      LoadingDialog.dismiss();
      this.owner.interstitialAd = ad;
      ad.setFullScreenContentCallback(new AdDismissCallback(this));
   }
}
