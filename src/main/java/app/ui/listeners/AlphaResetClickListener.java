/*
 * Sets the host's pendingSheet to 1, which ResetDismissListener reads to restore the saved
 * position and opacity; it then returns the preview panel's alpha to the host's opacity and
 * dismisses the bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class AlphaResetClickListener extends ClickHandler {
    public final WatermarkSettingsFragment host;

    public AlphaResetClickListener(WatermarkSettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkSettingsFragment host = this.host;
        host.pendingSheet = 1;

        host.binding.contentPanel.setAlpha(host.opacity);
        this.host.bottomSheetDialog.dismiss();
    }
}
