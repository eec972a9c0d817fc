/*
 * Dialog button listener that dismisses the dialog, then calls AppUtils.openPlayStore with the
 * stored camera activity, whatever button was pressed.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import com.elveren.datetimestamp.utils.AppUtils;

/** Same behavior as ConfirmDialogListener, kept as a distinct class. */
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;

    public ConfirmDeleteListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button bound to this listener acts the same.
        CameraActivity act = activity;
        dialog.dismiss();
        AppUtils.openPlayStore(act);
    }
}
