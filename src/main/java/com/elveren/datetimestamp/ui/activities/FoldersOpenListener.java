/*
 * On click, opens FoldersActivity through the camera activity's result launcher when the
 * permission check passes; otherwise it requests the permissions and does not open the folders
 * screen.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.view.View;

import com.elveren.datetimestamp.utils.PermissionHelper;

public final class FoldersOpenListener extends clicks.ClickHandler {
    public final CameraActivity activity;

    public FoldersOpenListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View v) {
        if (PermissionHelper.hasPermissions(activity)) {
            Intent intent = new Intent(activity, FoldersActivity.class);
            activity.permissionLauncher3.launch(intent);
        } else PermissionHelper.requestPermissions(activity);
    }
}
