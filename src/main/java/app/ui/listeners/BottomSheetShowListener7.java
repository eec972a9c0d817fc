/*
 * When a Material bottom sheet dialog is shown, removes the background drawable of its
 * design_bottom_sheet container.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;


public final class BottomSheetShowListener7 implements DialogInterface.OnShowListener {
    public BottomSheetShowListener7() {
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // findViewById returns null if the dialog has no such container, so the background is
        // cleared only when one is found.
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }
    }
}
