/*
 * Dialog button handler that dismisses the dialog and then opens the system app-details settings
 * screen for the host activity's own package, using the host as the Context.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionActivity host;

    public OpenSettingsClickListener(PermissionActivity permissionActivity) {
        this.host = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.host;

        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a "package:" URI for this app with no fragment, and the settings
        // action reads it to pick which app's details page to open.
        intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
        this.host.startActivity(intent);
    }
}
