/*
 * When a bottom-sheet dialog is shown, removes the background of its standard sheet container so
 * that only the content's own background is drawn.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialogInterface) {
        FrameLayout layout =
                (FrameLayout) ((BottomSheetDialog) dialogInterface)
                        .findViewById(R.id.design_bottom_sheet);
        // findViewById gives null when the dialog has no such container, and that case is skipped.
        if (layout != null) {
            layout.setBackground(null);
        }
    }
}
