/*
 * Cancels an opacity change: the preview image gets back the host's last applied opacity and the
 * bottom sheet closes.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

/**
 * Revert opacity preview and close sheet.
 */
public final class AlphaDismissClickListener extends ClickHandler {

    public final WatermarkEditorFragment host;

    public AlphaDismissClickListener(WatermarkEditorFragment host) {
        this.host = host;
    }

    @Override
    public final void handleClick(View v) {
        // Records 1 here, while ApplyPreferencesClickListener records 2.
        host.pendingFlag = 1;
        host.binding.watermarkPreview.setAlpha(host.opacity);
        host.bottomSheet.dismiss();
    }
}
