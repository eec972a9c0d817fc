/*
 * When its dialog is dismissed, copies the global AppSettings.dateFormatIndex back into the
 * fragment's dateTimeFormat. A choice not written to the settings is therefore dropped on any
 * dismissal.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import settings.AppSettings;

public final class ResetStateOnDismissListener implements DialogInterface.OnDismissListener {

    public final WatermarkEditFragment5 owner;

    public ResetStateOnDismissListener(final WatermarkEditFragment5 fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final WatermarkEditFragment5 fragment = this.owner;

        fragment.dateTimeFormat = AppSettings.dateFormatIndex;
    }
}
