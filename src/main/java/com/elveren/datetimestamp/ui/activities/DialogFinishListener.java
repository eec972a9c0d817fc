/*
 * Dialog button listener that dismisses the dialog, then calls finish on the camera activity it
 * was built with, for any button.
 */
package com.elveren.datetimestamp.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;

/** Dismisses the dialog and finishes the hosting activity. */
public final class DialogFinishListener implements DialogInterface.OnClickListener {
    public final CameraActivity activity;

    public DialogFinishListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity act = activity;
        // The dismiss comes before finish, so the dialog is closed while the activity is still
        // running.
        dialog.dismiss();
        act.finish();
    }
}
