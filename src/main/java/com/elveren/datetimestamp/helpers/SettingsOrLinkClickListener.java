/*
 * Dialog button handler with two actions chosen by mode. Mode 0 opens the system app-details
 * settings for the host's package, and any other mode opens the link from
 * RemoteConfigUtils.getTransferLink with a VIEW intent. Both paths dismiss the dialog before
 * starting the new activity.
 */
package com.elveren.datetimestamp.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;

public final class SettingsOrLinkClickListener implements DialogInterface.OnClickListener {
    // 0 opens the app settings, anything else opens the transfer link
    public final int mode;
    public final PermissionActivity host;

    public SettingsOrLinkClickListener(PermissionActivity permissionActivity, int mode) {
        super();
        this.mode = mode;
        this.host = permissionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0: {
                Context context = this.host;

                dialogInterface.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), (String) null));
                this.host.startActivity(intent);
                return;
            }
            default: {
                Context context = this.host;

                dialogInterface.dismiss();
                // The link is read when the button is clicked, not when the listener is built, so
                // it follows the remote config value current at that moment.
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(RemoteConfigUtils.getTransferLink())));
                return;
            }
        }
    }
}
