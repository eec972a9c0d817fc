/*
 * On show, clears the background of the Material sheet container found by the design_bottom_sheet
 * id; the dialog must be a BottomSheetDialog or the cast fails, and a missing container is
 * skipped.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.karumi.dexter.R;

public final class BottomSheetShowListener4 implements DialogInterface.OnShowListener{

    @Override
    public void onShow(DialogInterface dialogInterface) {
        com.google.android.material.bottomsheet.BottomSheetDialog  dialog = (com.google.android.material.bottomsheet.BottomSheetDialog)dialogInterface;
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
        }
    }
}
