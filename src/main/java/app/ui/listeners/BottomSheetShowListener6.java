/*
 * Removes the background of a bottom sheet's container once the dialog is shown, so only the sheet
 * content's own background is drawn.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.R;

public final class BottomSheetShowListener6 implements DialogInterface.OnShowListener {

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        FrameLayout frameLayout = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
        // The container is looked up by the Material library's id. If it is not found, nothing
        // changes.
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }
    }
}
