/*
 * Cancel action for a WatermarkEditFragment sheet: sets selectedItem to 1, restores the content
 * panel's alpha to initialAlpha, then dismisses the fragment's bottom sheet.
 */
package app.ui.listeners;

import android.view.View;

import clicks.ClickHandler;

public final class CancelClickListener2 extends ClickHandler
{
    public final WatermarkEditFragment owner;

    public CancelClickListener2(WatermarkEditFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View v)
    {
        owner.selectedItem =1;
        owner.binding.contentPanel.setAlpha(owner.initialAlpha);
        owner.bottomSheet.dismiss();
    }
}
