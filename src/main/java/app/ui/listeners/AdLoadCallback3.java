package app.ui.listeners;

import android.util.Log;

import dialogs.LoadingDialog;

public final class AdLoadCallback3 extends o5.b_2 {
   public final WatermarkSheetFragment owner;

   public AdLoadCallback3(WatermarkSheetFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void a(e5.l_2 error) {
      // A failed load does not stop the flow; editing finishes at once.
      Log.i("TAG_Ads", "conitnue....tem 5: failed to load. ");
      this.owner.finishEditing();
   }

   @Override
   public final void b(Object loaded) {
      o5.a_2 ad = (o5.a_2) loaded;
      // Once the ad arrives, the loading dialog is hidden and the ad is kept on the owner.
      LoadingDialog.dismiss();
      this.owner.interstitialAd = ad;
      ad.c(new AdDismissCallback(this));
   }
}
