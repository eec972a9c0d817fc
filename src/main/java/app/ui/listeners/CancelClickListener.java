/*
 * Cancels an edit sheet of WatermarkEditFragment7: it sets savedPosition to 1, restores the
 * content panel's alpha from alphaValue and dismisses bottomSheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class CancelClickListener extends ClickHandler {
    public final WatermarkEditFragment7 owner;

    @Override
    public final void handleClick(View view) {
        owner.savedPosition = 1;
        owner.binding.contentPanel.setAlpha(owner.alphaValue);
        owner.bottomSheet.dismiss();
    }

    public CancelClickListener(WatermarkEditFragment7 owner) {
        this.owner = owner;
    }
}
