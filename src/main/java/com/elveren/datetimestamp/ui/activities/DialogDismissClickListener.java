/*
 * Closes a BottomSheetDialog when its view is clicked. Both branches of the type switch end in
 * dismiss(), so the type value does not change what the user sees.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;


public final class DialogDismissClickListener implements View.OnClickListener {
   public final int type;
   public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

   @Override
   public final void onClick(View view) {
      switch(this.type) {
         case 0:
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = this.dialog;
            int defaultIndex = FoldersActivity.DEFAULT_INDEX;
            bottomSheetDialog.dismiss();
            break;
         default:
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog2 = this.dialog;
            bottomSheetDialog2.dismiss();
      }

   }

   /**
    * type only picks a switch branch. Since 0 and every other value both dismiss the dialog,
    * callers may pass any int.
    */
   public DialogDismissClickListener(com.google.android.material.bottomsheet.BottomSheetDialog dialog, int type) {
      this.type = type;
      this.dialog = dialog;
   }
}
