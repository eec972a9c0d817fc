package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback2 extends o5.b_2 {
   public final WatermarkEditFragment owner;

   @Override
   public final void b(Object o) {
      // The loaded object is stored on the owner and gets ItemTwoAdCallback attached once loading
      // ends.
      o5.a_2 ad = (o5.a_2) o;
      LoadingDialog.dismiss();
      owner.interstitialAd = ad;
      ad.c(new ItemTwoAdCallback(this));
   }

   public AdLoadCallback2(WatermarkEditFragment owner) {
      super();
      this.owner = owner;
   }

   @Override
   public final void a(e5.l_2 loadAdError) {
      // On a load failure the owner continues through finishWithoutAds, so the flow does not
      // stall.
      Log.i("TAG_Ads", "conitnue....tem 2: failed to load. ");
      WatermarkEditFragment host = owner;
      String noValue = WatermarkEditFragment.noValue;
      host.finishWithoutAds();
   }
}
