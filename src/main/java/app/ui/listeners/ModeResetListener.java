/*
 * On dismiss, copies the date format index held in AppSettings back into the owner fragment,
 * overwriting any value the sheet set there.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class ModeResetListener implements DialogInterface.OnDismissListener
{
    public final WatermarkSheetFragment owner;
    public ModeResetListener(WatermarkSheetFragment owner){
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog){
        this.owner.dateFormatIndex = settings.AppSettings.dateFormatIndex;
    }
}
