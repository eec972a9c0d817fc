/*
 * On a tap, sets the owning WatermarkEditFragment3's selectedIndex to 1 and restores its content
 * panel to the fragment's defaultAlpha. Only then is its text sheet dismissed, after the panel has
 * already been reset.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class OverlayDismissClickListener extends ClickHandler {
    public final WatermarkEditFragment3 owner;

    public OverlayDismissClickListener(final WatermarkEditFragment3 fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public final void handleClick(final View view) {
        final WatermarkEditFragment3 fragment = this.owner;

        fragment.selectedIndex = 1;
        fragment.binding.contentPanel.setAlpha(fragment.defaultAlpha);
        this.owner.textSheet.dismiss();
    }
}
