/*
 * Show listener for a Material bottom sheet dialog that, once the dialog is shown, looks up the
 * sheet's container frame and removes its background drawable. The mode is stored, but both
 * branches take the same steps.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.R;


public final class BottomSheetShowListener3 implements DialogInterface.OnShowListener {
    public final int mode;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                // The cast requires the dialog to be a BottomSheetDialog, or a ClassCastException
                // is thrown; a missing container just ends the call.
                FrameLayout sheet = (FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (sheet == null) {
                    return;
                }
                sheet.setBackground(null);
                return;
            default:
                FrameLayout sheet2 = (FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (sheet2 == null) {
                    return;
                }
                sheet2.setBackground(null);
                return;
        }
    }

    public BottomSheetShowListener3(int mode) {
        this.mode = mode;
    }
}
