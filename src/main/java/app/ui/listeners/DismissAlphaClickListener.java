/*
 * On click, records selection 1 in the owner, applies the owner's stored transparency to the
 * content panel as its alpha, and dismisses the owner's bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class DismissAlphaClickListener extends ClickHandler {
    public final WatermarkEditFragment5 owner;

    public DismissAlphaClickListener(WatermarkEditFragment5 owner) {
        this.owner = owner;
    }

    @Override
    public void handleClick(View v) {
        WatermarkEditFragment5 owner = this.owner;
        owner.mSelectedItem = 1;
        View view = owner.binding.contentPanel;
        float f = owner.transparency;
        // View alpha runs from 0 (invisible) to 1 (opaque).
        view.setAlpha(f);
        this.owner.bottomSheetDialog.dismiss();
    }
}
