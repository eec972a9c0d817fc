/*
 * Handles a dialog button press shown from CameraActivity: it dismisses the dialog first, then
 * starts PremiumActivity from the camera activity. The button index is ignored, so every button
 * wired to this listener behaves the same.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public final class PremiumUpgradeDialogListener implements DialogInterface.OnClickListener {
    private final CameraActivity activity;

    public PremiumUpgradeDialogListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context cameraActivity = this.activity;
        cameraActivity.getClass();
        dialogInterface.dismiss();
        cameraActivity.startActivity(new Intent(cameraActivity, PremiumActivity.class));
    }
}
