/*
 * Clears the background of the bottom sheet's design container when the dialog appears, leaving
 * only the content's own drawing; nothing happens if the container is not found.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.karumi.dexter.R;

public final class BottomSheetShowListener5 implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        View frameLayout = (FrameLayout) ((com.google.android.material.bottomsheet.BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }
    }
}
