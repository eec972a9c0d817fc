/*
 * On show, finds the dialog's design_bottom_sheet container and removes its background drawable; a
 * null lookup leaves the dialog untouched. The dialog must be a BottomSheetDialog, or the cast
 * throws.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class NoteSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }
    }
}
