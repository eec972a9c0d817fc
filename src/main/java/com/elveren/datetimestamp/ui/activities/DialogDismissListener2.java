/*
 * Dialog button handler for the camera screen that resets the stored share counter to zero and
 * then closes the dialog it was clicked in.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.DialogInterface;

import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class DialogDismissListener2 implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public DialogDismissListener2(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreferenceUtility.setShareCounter(activity, 0);
        dialog.dismiss();
    }

}
