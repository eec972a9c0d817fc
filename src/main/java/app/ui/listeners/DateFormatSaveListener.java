/*
 * Confirms the date format chosen in a bottom sheet. It formats the current time with the pattern
 * at owner.dateFormatIndex, shows the result in item row 2, stores the index in AppSettings and
 * refreshes the preview before closing the dialog.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;

import settings.AppSettings;

public final class DateFormatSaveListener implements View.OnClickListener {
    public final WatermarkEditFragment4 owner;
    public final BottomSheetDialog dialog;

    public DateFormatSaveListener(WatermarkEditFragment4 owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WatermarkEditFragment4 owner = this.owner;
        BottomSheetDialog dialog = this.dialog;
        ItemModel itemModel = owner.itemModels.get(2);
        // dateFormatIndex must be a valid index into dateFormats, or get throws
        // IndexOutOfBoundsException; the row shows a sample of the current time, not the pattern
        // itself.
        String str = owner.dateFormats.get(owner.dateFormatIndex).getDateFormat();
        itemModel.setValue(WaterMarkView.formatCurrentTime(str));

        for (int i = 0; i < owner.dateFormats.size(); i++) {
            DateFormatModel dateFormat = owner.dateFormats.get(i);
            owner.dateFormats.set(i, dateFormat);
        }
        owner.itemAdapter.updateItem(owner.itemModels, 2);
        // Writes the chosen index into a static AppSettings field, where it outlives this listener
        // and fragment.
        AppSettings.dateFormatIndex = owner.dateFormatIndex;
        owner.refreshPreview();
        dialog.dismiss();
    }
}
