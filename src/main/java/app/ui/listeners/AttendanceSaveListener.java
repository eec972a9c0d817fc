/*
 * Saves the text typed into a bottom-sheet field as the attendance value of WatermarkEditFragment4
 * when its button is clicked. A non-blank entry goes, in order, to the fragment's
 * savedLocationMode, the watermark's attendance data, list row 7 and the preview, and then the
 * sheet closes. A blank entry shows a field error and leaves the sheet open.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

public final class AttendanceSaveListener implements View.OnClickListener {

    public final WatermarkEditFragment4 owner;

    public final AppCompatEditText editText;

    /**
     * Row of itemModels that shows the attendance value. The constructor fixes it at 7, so the
     * fragment's list must hold at least eight rows.
     */
    public final int slotIndex;

    public final BottomSheetDialog sheet;

    public AttendanceSaveListener(WatermarkEditFragment4 watermarkEditFragment4, AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog) {
        this.owner = watermarkEditFragment4;
        this.editText = appCompatEditText;
        this.slotIndex = 7;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment4 watermarkEditFragment4 = this.owner;
        AppCompatEditText appCompatEditText = this.editText;
        int i = this.slotIndex;
        BottomSheetDialog sheetDialog = this.sheet;
        watermarkEditFragment4.getClass();
        // Whitespace alone counts as empty. For example, "  " trims to "" and takes the error
        // branch, so the stored value stays as it was.
        if (!TextUtils.isEmpty(appCompatEditText.getText().toString().trim())) {
            String trimmedText = ModelUtils.getTrimmedText(appCompatEditText);
            watermarkEditFragment4.savedLocationMode = trimmedText;
            // The attendance data is fetched, changed and set back so that the watermark model
            // holds the new value before the row and preview are refreshed.
            WaterMark12.AttendanceData attendanceData = watermarkEditFragment4.watermarkData.getAttendanceData();
            attendanceData.setAttendanceValue(watermarkEditFragment4.savedLocationMode);
            watermarkEditFragment4.watermarkData.setAttendanceData(attendanceData);
            ItemModel itemModel = watermarkEditFragment4.itemModels.get(i);
            itemModel.setValue(watermarkEditFragment4.savedLocationMode);
            watermarkEditFragment4.itemAdapter.updateItem(watermarkEditFragment4.itemModels, i);
            watermarkEditFragment4.refreshPreview();
            sheetDialog.dismiss();
        } else {
            FieldError.show(watermarkEditFragment4.context6, R.string.empty_field_error, appCompatEditText);
        }
    }
}
