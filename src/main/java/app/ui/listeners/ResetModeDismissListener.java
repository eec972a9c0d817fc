/*
 * Dialog dismiss listener for a WatermarkEditorFragment; the static AppSettings field is read at
 * dismissal time, so the fragment gets its value then, not when the listener was built.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class ResetModeDismissListener implements DialogInterface.OnDismissListener {
    public final WatermarkEditorFragment fragment;

    public ResetModeDismissListener(WatermarkEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Every dismissal sets locationType back to settings.AppSettings.locationType.
        this.fragment.locationType = settings.AppSettings.locationType;
    }
}
