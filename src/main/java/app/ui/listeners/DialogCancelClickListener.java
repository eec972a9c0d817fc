/*
 * Cancel action for a WatermarkSheetFragment: sets selectedTab to 1, puts the content panel back
 * to alphaValue and dismisses bottomSheetDialog, in that order.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class DialogCancelClickListener extends ClickHandler {
    public final WatermarkSheetFragment owner;

    public DialogCancelClickListener(WatermarkSheetFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View v)
    {
        owner.selectedTab =1;
        owner.binding.contentPanel.setAlpha(owner.alphaValue);
        owner.bottomSheetDialog.dismiss();
    }
}
