/*
 * Dialog button listener that dismisses the dialog, then calls AppUtils.openPlayStore with the
 * stored camera activity.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import com.elveren.datetimestamp.utils.AppUtils;

/** Dismisses the dialog, then calls {@link AppUtils#openPlayStore} with the activity. */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;

    public ConfirmDialogListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so positive and negative buttons behave alike.
        CameraActivity act = activity;
        dialog.dismiss();
        AppUtils.openPlayStore(act);
    }
}
