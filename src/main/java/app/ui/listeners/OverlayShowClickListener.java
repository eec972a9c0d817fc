/*
 * On a tap, sets the owning WatermarkEditFragment4's textPosition to 1 and restores its content
 * panel to the fragment's textAlpha. Only then is its bottom sheet dismissed, after the panel has
 * already been reset.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class OverlayShowClickListener extends ClickHandler {
    public final WatermarkEditFragment4 owner;

    public OverlayShowClickListener(final WatermarkEditFragment4 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final void handleClick(final View view) {
        final WatermarkEditFragment4 fragment = this.owner;

        fragment.textPosition = 1;
        fragment.binding.contentPanel.setAlpha(fragment.textAlpha);
        this.owner.bottomSheet.dismiss();
    }
}
