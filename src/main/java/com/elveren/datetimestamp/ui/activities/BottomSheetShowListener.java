/*
 * Runs once a BottomSheetDialog is shown, so the sheet's views exist by then. The dialog passed in
 * must be a BottomSheetDialog or the cast fails, and a missing design_bottom_sheet container is
 * simply skipped.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Drops the default sheet background
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }
    }
}
