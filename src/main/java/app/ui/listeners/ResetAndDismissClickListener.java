/*
 * Click handler that sets the host fragment's pendingCount to 1, restores its content panel's
 * alpha to savedAlpha and then dismisses its bottom sheet dialog.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class ResetAndDismissClickListener extends ClickHandler {
    public final WatermarkEditFragment2 host;

    public ResetAndDismissClickListener(WatermarkEditFragment2 watermarkEditFragment2) {
        this.host = watermarkEditFragment2;
    }

    @Override
    public final void handleClick(View view) {
        WatermarkEditFragment2 watermarkEditFragment2 = this.host;
        watermarkEditFragment2.pendingCount = 1;
        watermarkEditFragment2.binding.contentPanel.setAlpha(watermarkEditFragment2.savedAlpha);
        this.host.bottomSheetDialog.dismiss();
    }
}
