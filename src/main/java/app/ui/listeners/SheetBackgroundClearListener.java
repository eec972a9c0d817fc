/*
 * When a BottomSheetDialog is shown, removes the background drawable of its design_bottom_sheet
 * container.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class SheetBackgroundClearListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The cast requires the listener to be set on a BottomSheetDialog; the null check skips
        // layouts without that container.
        FrameLayout bottomSheet = ((BottomSheetDialog)dialogInterface).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackground(null);
        }

    }
}
