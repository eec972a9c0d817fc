package app.ui.listeners;

import android.content.DialogInterface;

import settings.AppSettings;

/**
 * Whenever the dialog is dismissed, by any path, locationMode is reset to AppSettings.locationType.
 */
public final class DismissResetListener implements DialogInterface.OnDismissListener {
    public final WatermarkSettingsFragment owner;

    public DismissResetListener(WatermarkSettingsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.locationType = AppSettings.locationType;
    }
}
