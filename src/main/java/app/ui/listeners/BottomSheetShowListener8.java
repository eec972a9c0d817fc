/*
 * When a BottomSheetDialog is shown, looks up its Material design_bottom_sheet container and
 * removes that container's background drawable; if the lookup returns null, nothing changes.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.R;

public final class BottomSheetShowListener8 implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackground(null);
        }
    }
}
