/*
 * When a dialog is dismissed, copies the global AppSettings.areaMode into the target fragment's
 * areaMode. Mode 0 casts target to WatermarkEditFragment and any other mode to
 * WatermarkSheetFragment, so target must match mode or the cast throws ClassCastException.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import settings.AppSettings;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

public final class DismissListener implements DialogInterface.OnDismissListener
{
    public final BaseWatermarkFragment target;
    public final int mode;

    public DismissListener(BaseWatermarkFragment target, int mode)
    {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        switch (mode){
            case 0:
                ((WatermarkEditFragment) target).areaMode = AppSettings.areaMode;
                break;
            default:
                ((WatermarkSheetFragment) target).areaMode = AppSettings.areaMode;
                break;
        }

    }
}
