/*
 * Dismiss callback shared by three screens: type picks the branch and target is cast to the class
 * that branch expects. Type 0 restarts the app at SplashActivity from PremiumActivity. Type 1
 * copies AppSettings.locationType into a WatermarkEditFragment4, and any other type copies
 * AppSettings.areaMode into a WatermarkEditFragment2, so the fragment sees the setting as it
 * stands once the dialog closes.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.elveren.datetimestamp.R;

import settings.AppSettings;
import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditFragment4;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
   public final int type;
   public final Object target;

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch(this.type) {
         case 0:
            PremiumActivity receiver = (PremiumActivity)this.target;
            int l = PremiumActivity.ZERO_VALUE;
            Intent intent = new Intent(receiver, SplashActivity.class);
            intent.addFlags(67108864);
            intent.addFlags(32768);
            intent.addFlags(268435456);
            receiver.startActivity(intent);
            // finish() comes after startActivity so PremiumActivity closes only once the splash
            // launch is requested; overridePendingTransition then applies the fade pair to this
            // switch.
            receiver.finish();
            receiver.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            break;
         case 1:
            ((WatermarkEditFragment4)this.target).locationSource = AppSettings.locationType;
            break;
         default:
            ((WatermarkEditFragment2)this.target).areaMode = AppSettings.areaMode;
      }

   }

   public DialogDismissListener3(int type, Object target) {
      this.type = type;
      this.target = target;
   }
}
