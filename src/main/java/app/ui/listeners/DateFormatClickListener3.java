/*
 * Handles two unrelated sheet buttons, chosen by mode. Mode 0 applies the date format chosen in a
 * WatermarkEditorFragment: it formats the current time with the entry at dateFormatIndex, puts the
 * result in row 7, stores the index in AppSettings, refreshes the preview and dismisses the sheet.
 * Any other mode cancels a WatermarkEditFragment6 sheet: it clears the picked bitmap and photo
 * URI, marks the sheet closed and dismisses it without saving.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.app.AppCompatDialog;
import app.watermark.view.WaterMarkView;
import android.view.View;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.DateFormatModel;

import settings.AppSettings;

public final class DateFormatClickListener3 implements View.OnClickListener {
    public final int mode;
    public final BaseWatermarkFragment host;
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WatermarkEditorFragment watermarkEditorFragment = (WatermarkEditorFragment) this.host;
                AppCompatDialog sheetDialog = this.dialog;
                // dateFormatIndex must be a valid index into dateFormats, or get throws. The time
                // is formatted when the button is tapped, so the row shows the moment of
                // confirmation.
                watermarkEditorFragment.itemModels.get(7).setValue(WaterMarkView.formatCurrentTime(watermarkEditorFragment.dateFormats.get(watermarkEditorFragment.dateFormatIndex).getDateFormat()));
                for (int i = 0; i < watermarkEditorFragment.dateFormats.size(); i++) {
                    DateFormatModel dateFormatModel = watermarkEditorFragment.dateFormats.get(i);
                    watermarkEditorFragment.dateFormats.set(i, dateFormatModel);
                }
                watermarkEditorFragment.itemAdapter.updateItem(watermarkEditorFragment.itemModels, 7);
                // The index is stored in the static AppSettings, so the choice outlives this
                // fragment.
                AppSettings.dateFormatIndex = watermarkEditorFragment.dateFormatIndex;
                watermarkEditorFragment.refreshPreview();
                sheetDialog.dismiss();
                return;
            default:
                WatermarkEditFragment6 watermarkEditFragment6 = (WatermarkEditFragment6) this.host;
                AppCompatDialog cancelledSheet = this.dialog;
                watermarkEditFragment6.selectedBitmap = null;
                watermarkEditFragment6.photoUri = null;
                watermarkEditFragment6.sheetOpen = false;
                cancelledSheet.dismiss();
                return;
        }
    }

    public DateFormatClickListener3(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.host = baseWatermarkFragment;
        this.dialog = bottomSheetDialog;
    }
}
