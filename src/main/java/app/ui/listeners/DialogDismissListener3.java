/*
 * When a dialog is dismissed, copies a global setting back into the owning fragment, with the
 * setting chosen by kind.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import settings.AppSettings;

public final class DialogDismissListener3 implements DialogInterface.OnDismissListener {
    public final int kind;

    public final BaseWatermarkFragment owner;

    public DialogDismissListener3(BaseWatermarkFragment baseWatermarkFragment, int i) {
        this.kind = i;
        this.owner = baseWatermarkFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind 0 casts the owner to WatermarkEditFragment and restores its dateFormatIndex. Any
        // other kind casts it to WatermarkEditFragment7 and restores areaType, so the owner must
        // be of the matching class or the cast throws.
        switch (this.kind) {
            case 0:
                ((WatermarkEditFragment) this.owner).dateFormatIndex = AppSettings.dateFormatIndex;
                return;
            default:
                ((WatermarkEditFragment7) this.owner).areaType = AppSettings.areaMode;
                return;
        }
    }
}
