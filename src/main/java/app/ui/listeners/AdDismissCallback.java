/*
 * When a full-screen ad closes, the callback ends editing in the sheet fragment it reaches through
 * owner.owner. It does the same when the ad fails to show, so the user moves on in both cases.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import android.util.Log;


public final class AdDismissCallback extends FullScreenContentCallback {

   public final AdLoadCallback3 owner;

   @Override
   public final void onAdDismissedFullScreenContent() {
      Log.i("TAG_Ads", "conitnue....tem 5: dismiss: ");
      WatermarkSheetFragment sheetFragment = owner.owner;
      sheetFragment.finishEditing();
   }


   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      Log.i("TAG_Ads", "conitnue....tem 5: failed to show. " + adError);
      owner.owner.finishEditing();
   }

   public AdDismissCallback(AdLoadCallback3 owner) {
      super();
      this.owner = owner;

   }
}
