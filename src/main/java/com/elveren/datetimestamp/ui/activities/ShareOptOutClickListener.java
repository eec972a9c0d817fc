/*
 * Dialog button handler that turns off future share prompts: it stores false under show_share in
 * the MARK_CAMERA_PREFS preferences opened with mode 0 (MODE_PRIVATE), resets the share counter to
 * 0 and dismisses the dialog.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.elveren.datetimestamp.utils.PreferenceUtility;

public final class ShareOptOutClickListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public ShareOptOutClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity;
        SharedPreferences.Editor editor = context.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
        editor.putBoolean("show_share", false).apply();
        editor.apply();
        PreferenceUtility.setShareCounter(context, 0);
        dialog.dismiss();
    }
}
