/*
 * Handles the save tap of the attendance bottom sheet. It checks the text field and writes the
 * trimmed text into the attendance data of the owning fragment's watermark config. It then updates
 * list row 6, redraws the preview and closes the sheet.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark11;

import app.camera.ui.ModelUtils;

public final class AttendanceSaveClickListener implements View.OnClickListener {
    public final WatermarkEditorFragment owner;
    public final AppCompatEditText editText;
    public final int fieldIndex;
    public final BottomSheetDialog dialog;

    public AttendanceSaveClickListener(WatermarkEditorFragment fragment, AppCompatEditText editText, BottomSheetDialog bottomSheetDialog) {
        this.owner = fragment;
        this.editText = editText;
        // The row index is fixed at 6 and the constructor takes no index, so every instance
        // updates row 6 of itemModels.
        this.fieldIndex = 6;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(final View view) {
        WatermarkEditorFragment fragment = this.owner;
        AppCompatEditText editText = this.editText;
        final int fieldIdx = this.fieldIndex;
        final BottomSheetDialog dialog = this.dialog;

        fragment.getClass();
        Editable text = editText.getText();

        // The text is trimmed before the emptiness check, so input of only spaces is rejected.
        // Rejected input gets the empty-field message on the field, and the sheet stays open.
        if (!TextUtils.isEmpty(text.toString().trim())) {
            fragment.sheetOpen = false;
            String trimmedText = ModelUtils.getTrimmedText(editText);
            // The attendance object is changed and then handed back to setAttendanceData before
            // any row or preview update.
            WaterMark11.AttendanceData data = fragment.watermarkConfig.getAttendanceData();
            data.setAttendanceValue(trimmedText);

            fragment.watermarkConfig.setAttendanceData(data);
            // The row value is set and the adapter told about row 6 before refreshPreview, and the
            // sheet is dismissed only after all of that has run.
            fragment.itemModels.get(fieldIdx).setValue(trimmedText);
            fragment.itemAdapter.updateItem(fragment.itemModels, fieldIdx);
            fragment.refreshPreview();
            dialog.dismiss();
        } else {
            FieldError.show(fragment.appContext, R.string.empty_field_error, editText);
        }
    }
}
