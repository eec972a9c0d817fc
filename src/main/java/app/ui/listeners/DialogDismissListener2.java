/*
 * When the dialog closes, copies a static AppSettings value into the fragment that opened it: kind
 * 0 copies locationType into locationMode, and any other kind copies dateFormatIndex. The target
 * must be the fragment class that matches its kind, or the cast throws.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import settings.AppSettings;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

/**
 * Copies the shared setting back to the fragment when its dialog is dismissed.
 */
public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {

    public final int kind;
    public final BaseWatermarkFragment target;

    public DialogDismissListener2(BaseWatermarkFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0: {
                ((WatermarkEditFragment5) this.target).locationMode = AppSettings.locationType;
                return;
            }
            default: {
                ((WatermarkEditFragment3) this.target).dateFormatIndex = AppSettings.dateFormatIndex;
                return;
            }
        }
    }
}
