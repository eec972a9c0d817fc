package app.ui.listeners;

import android.content.DialogInterface;

import settings.AppSettings;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

/**
 * On dismiss, copies the last confirmed value from AppSettings back onto the fragment. A choice
 * made in the sheet but never confirmed is therefore dropped. Kind 0 restores the date format
 * index; every other kind restores the location mode.
 */
public final class DismissSaveListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseWatermarkFragment target;

    public DismissSaveListener(BaseWatermarkFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                ((WatermarkSettingsFragment) this.target).dateFormatIndex = AppSettings.dateFormatIndex;
                return;
            case 1:
                ((WatermarkEditFragment) this.target).locationMode = AppSettings.locationType;
                return;
            default:
                ((WatermarkEditFragment6) this.target).locationMode = AppSettings.locationType;
        }
    }
}
