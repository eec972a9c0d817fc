package app.ui.listeners;

import android.view.View;

import config.ConfigStore;

/**
 * Simple click listener that dismisses the given dialog.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final com.google.android.material.bottomsheet.b_2 dialog;

    /**
     * Arguments come as (dialog, kind).
     */
    public DismissClickListener(com.google.android.material.bottomsheet.b_2 dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Both branches only dismiss the dialog, so kind changes nothing visible here.
        switch (this.kind) {
            case 0: {
                com.google.android.material.bottomsheet.b_2 customDialog = this.dialog;
                ConfigStore sharedCallback = WatermarkEditFragment7.sharedCallback;
                customDialog.dismiss();
                return;
            }
            default: {
                com.google.android.material.bottomsheet.b_2 customDialog2 = this.dialog;
                ConfigStore sharedCallback2 = WatermarkEditFragment6.sharedCallback;
                customDialog2.dismiss();
                return;
            }
        }
    }
}
