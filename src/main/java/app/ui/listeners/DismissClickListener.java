/*
 * Closes the held bottom sheet on click; both switch branches do the same thing, so kind does not
 * change the outcome.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


/**
 * Simple click listener that dismisses the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final BottomSheetDialog dialog;

    /**
     * The dialog is used without a null check, so it must be non-null when a click arrives.
     */
    public DismissClickListener(BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                BottomSheetDialog customDialog = this.dialog;
                customDialog.dismiss();
                return;
            }
            default: {
                BottomSheetDialog customDialog2 = this.dialog;
                customDialog2.dismiss();
                return;
            }
        }
    }
}
