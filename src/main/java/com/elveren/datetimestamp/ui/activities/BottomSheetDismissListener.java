/*
 * Dismisses the BottomSheetDialog it was built with when a view is clicked. The caseId selects one
 * of three branches, and each branch only calls dismiss on that same sheet, so any int value gives
 * the same result.
 */
package com.elveren.datetimestamp.ui.activities;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;



public final class BottomSheetDismissListener implements View.OnClickListener {
    private final int caseId;
    private final BottomSheetDialog sheet;

    /**
     * The argument order is sheet first, then caseId.
     */
    public BottomSheetDismissListener(BottomSheetDialog sheet, int i) {
        this.caseId = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                BottomSheetDialog bottomSheetDialog = this.sheet;
                int i = MoreActivity.INIT_VALUE;
                bottomSheetDialog.dismiss();

                return;

            case 1:
                BottomSheetDialog bottomSheetDialog2 = this.sheet;
                bottomSheetDialog2.dismiss();

                return;
            default:
                BottomSheetDialog bottomSheetDialog3 = this.sheet;
                bottomSheetDialog3.dismiss();
        }


    }
}
