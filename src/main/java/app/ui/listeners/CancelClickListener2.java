package app.ui.listeners;

import android.view.View;

import app.common.ClickHandler;

public final class CancelClickListener2 extends ClickHandler
{
    public final WatermarkEditFragment owner;

    public CancelClickListener2(WatermarkEditFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onClicked(View v)
    {
        // Cancel resets selectedItem to 1 and restores the preview's initial alpha before closing
        // the sheet.
        owner.selectedItem =1;
        owner.binding.previewLayout.setAlpha(owner.initialAlpha);
        owner.bottomSheet.dismiss();
    }
}
