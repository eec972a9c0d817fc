/*
 * Dialog button handler that dismisses the dialog whichever button was pressed. Both type branches
 * do the same; the non-zero branch also reads PremiumActivity.ZERO_VALUE.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

public final class SimpleDismissClickListener implements DialogInterface.OnClickListener {
   public final int type;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
         case 0:
            dialog.dismiss();
            break;
         default:
            int zeroValue = PremiumActivity.ZERO_VALUE;
            dialog.dismiss();
      }

   }

   public SimpleDismissClickListener(int type) {
      this.type = type;
   }
}
