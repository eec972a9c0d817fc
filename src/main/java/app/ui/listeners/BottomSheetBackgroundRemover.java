/*
 * When a bottom sheet dialog is shown, finds its design_bottom_sheet container and clears that
 * view's background. The cast requires a BottomSheetDialog, and a missing container is ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;


public final class BottomSheetBackgroundRemover implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
        }
    }
}
