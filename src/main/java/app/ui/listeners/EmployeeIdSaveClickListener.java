/*
 * Saves a trimmed, non-empty employee id from the edit text into the fragment's watermark config,
 * writes it to item row 3, updates the adapter, refreshes the preview and closes the sheet. Blank
 * or whitespace-only input shows an empty-field error and leaves the sheet open.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark10;


public final class EmployeeIdSaveClickListener implements View.OnClickListener {
    public final WatermarkSettingsFragment fragment;
    public final AppCompatEditText editText;
    public final BottomSheetDialog dialog;
    /**
     * The constructor fixes this at 3; it is the item model row that shows the id.
     */
    public final int itemIndex;

    public EmployeeIdSaveClickListener(WatermarkSettingsFragment watermarkSettingsFragment, AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog) {
        this.fragment = watermarkSettingsFragment;
        this.editText = appCompatEditText;
        this.dialog = bottomSheetDialog;
        this.itemIndex = 3;
    }

    @Override
    public final void onClick(View view) {
        WatermarkSettingsFragment watermarkSettingsFragment = this.fragment;
        AppCompatEditText appCompatEditText = this.editText;
        BottomSheetDialog sheetDialog = this.dialog;
        int i10 = this.itemIndex;
        watermarkSettingsFragment.getClass();
        // The text is trimmed before the emptiness check, so "   " counts as empty and " E42 " is
        // stored as "E42".
        if (!TextUtils.isEmpty(appCompatEditText.getText().toString().trim())) {

            // The sheet is dismissed before the data is written, but the rest of the save still
            // runs within this click.
            sheetDialog.dismiss();
            watermarkSettingsFragment.savedValue = appCompatEditText.getText().toString().trim();
            WaterMark10.EmployeeId employeeId = watermarkSettingsFragment.watermarkConfig.getEmployeeIdData();
            employeeId.setIdValue(watermarkSettingsFragment.savedValue);

            watermarkSettingsFragment.watermarkConfig.setEmployeeIdData(employeeId);
            watermarkSettingsFragment.itemModels.get(i10).setValue(watermarkSettingsFragment.savedValue);
            watermarkSettingsFragment.itemAdapter.updateItems(watermarkSettingsFragment.itemModels, i10);
            watermarkSettingsFragment.refreshPreview();
        } else {
            FieldError.show(watermarkSettingsFragment.appContext, R.string.empty_field_error, appCompatEditText);
        }
    }
}
