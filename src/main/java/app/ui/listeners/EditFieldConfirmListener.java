/*
 * Confirms a free-text field typed into a bottom sheet and stores it as the selected entry of a
 * watermark list. Mode 0 treats the editor as a WatermarkSettingsFragment and updates its
 * department list and row 4. Any other mode treats it as a WatermarkEditorFragment2 and updates
 * its note list and row 6. Both paths reject blank input with a field error; otherwise they add
 * the value to the front of the list unless the filter reports it, mark it selected, refresh the
 * preview and dismiss the dialog.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark4;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.ui.ModelUtils;

public final class EditFieldConfirmListener implements View.OnClickListener {

    /**
     * Picks the fragment type that onClick casts editor to, so the two must agree or the cast
     * throws.
     */
    public final int mode;
    public final BaseWatermarkFragment editor;
    public final AppCompatEditText textInput;
    public final BottomSheetDialog dialog;


    public EditFieldConfirmListener(BaseWatermarkFragment editor, AppCompatEditText appCompatEditText, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.editor = editor;
        this.textInput = appCompatEditText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WatermarkSettingsFragment fragment = (WatermarkSettingsFragment) editor;
                // Blank or whitespace-only text fails this check and falls to the error branch,
                // which leaves the dialog open and all state unchanged.
                if (!TextUtils.isEmpty(textInput.getText().toString().trim())) {
                    fragment.bottomSheetShowing = false;
                    fragment.savedDepartment = ModelUtils.getTrimmedText(textInput);
                    WaterMark10.DepartmentData departmentData = fragment.watermarkConfig.getDepartmentData();
                    ArrayList<WaterMark10.DepartmentData.DepartmentItem> departmentList = fragment.watermarkConfig.getDepartmentData()
                            .getDepartmentList();
                    WaterMark10.DepartmentData.DepartmentItem item = new WaterMark10.DepartmentData.DepartmentItem();
                    item.setDepartmentStr(fragment.savedDepartment);
                    // The filter is given the live list through items before contains is asked, so
                    // the check sees the entries as they are at this moment.
                    BaseWatermarkFragment.DepartmentFilter lookup = new BaseWatermarkFragment.DepartmentFilter<>(fragment.watermarkConfig);
                    lookup.items = departmentList;
                    if (!lookup.contains(fragment.savedDepartment)) {
                        // puts the new entry at the front
                        Collections.reverse(departmentList);
                        departmentList.add(item);
                        Collections.reverse(departmentList);
                    }
                    for (WaterMark10.DepartmentData.DepartmentItem departmentItem : departmentList) {
                        departmentItem.setSelected(false);
                    }
                    // Every entry is cleared first and then each entry with equal text is
                    // selected, so only entries matching the confirmed value end up marked.
                    for (int i = 0; i < departmentList.size(); i++) {
                        if (fragment.savedDepartment.equals(departmentList.get(i).getDepartmentStr())) {
                            departmentList.get(i).setSelected(true);
                        }
                    }
                    departmentData.setDepartmentList(departmentList);
                    fragment.watermarkConfig.setDepartmentData(departmentData);
                    // Row 4 of itemModels is the department row here; the same index is passed to
                    // the adapter along with the updated list.
                    fragment.itemModels.get(4).setValue(fragment.savedDepartment);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 4);
                    fragment.refreshPreview();
                    dialog.dismiss();
                } else {
                    FieldError.show(fragment.context, R.string.empty_field_error, textInput);
                }
                return;
            }
            default: {
                WatermarkEditorFragment2 fragment = (WatermarkEditorFragment2) editor;
                // Same flow for notes; this branch is taken for any mode other than 0.
                if (!TextUtils.isEmpty(textInput.getText().toString().trim())) {
                    fragment.sheetChanged = false;
                    fragment.noteValue = ModelUtils.getTrimmedText(textInput);
                    WaterMark4.NoteData noteData = fragment.watermark.getNoteData();
                    ArrayList<WaterMark4.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark4.NoteData.NoteItem item = new WaterMark4.NoteData.NoteItem();
                    item.setNoteStr(fragment.noteValue);
                    BaseWatermarkFragment.NoteFilter lookup = new BaseWatermarkFragment.NoteFilter<>(fragment.watermark);
                    lookup.items = noteList;
                    if (!lookup.contains(fragment.noteValue)) {
                        // Reverse, append, reverse inserts at the front: [X, Y] with Z becomes [Y,
                        // X], then [Y, X, Z], then [Z, X, Y].
                        Collections.reverse(noteList);
                        noteList.add(item);
                        Collections.reverse(noteList);
                    }
                    for (WaterMark4.NoteData.NoteItem noteItem : noteList) {
                        noteItem.setSelected(false);
                    }
                    for (int i = 0; i < noteList.size(); i++) {
                        if (fragment.noteValue.equals(noteList.get(i).getNoteStr())) {
                            noteList.get(i).setSelected(true);
                        }
                    }
                    noteData.setNoteList(noteList);
                    fragment.watermark.setNoteData(noteData);
                    // Row 6 of itemModels is the note row in this fragment.
                    fragment.itemModels.get(6).setValue(fragment.noteValue);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 6);
                    fragment.refreshPreview();
                    dialog.dismiss();
                } else {
                    FieldError.show(fragment.context, R.string.empty_field_error, textInput);
                }
                return;
            }
        }
    }
}
