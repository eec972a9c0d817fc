/*
 * Applies a choice already made in a bottom-sheet list when its save button is tapped; the value
 * comes from a fragment field, not from a text field. Mode 0 saves the WatermarkEditorFragment
 * department into row 5, and mode 1 saves the WatermarkEditFragment2 note into row 8. Any other
 * mode formats the current time with the WatermarkEditorFragment3 date format picked by
 * dateFormatIndex and puts it into row 3. The list branches put a missing value at the front,
 * select it and write the list back. Every branch closes the sheet.
 */
package app.ui.listeners;

import app.watermark.view.WaterMarkView;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark11;

import java.util.ArrayList;
import java.util.Collections;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import settings.AppSettings;

/**
 * mode must match the class of host, since each branch casts host to a fixed fragment type.
 */
public final class ListSaveClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;
    public final BaseWatermarkFragment host;

    public ListSaveClickListener(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int i) {

        this.mode = i;
        this.host = baseWatermarkFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0:
                WatermarkEditorFragment editorFragment = (WatermarkEditorFragment) host;
                BottomSheetDialog sheetDialog = dialog;
                // A null savedDepartment skips the whole update, but the sheet is still dismissed
                // below.
                if (editorFragment.savedDepartment != null) {
                    editorFragment.sheetOpen = false;
                    WaterMark11.DepartmentData departmentData = editorFragment.watermarkConfig.getDepartmentData();
                    ArrayList<WaterMark11.DepartmentData.DepartmentItem> arrayList = editorFragment.watermarkConfig
                            .getDepartmentData().getDepartmentList();
                    WaterMark11.DepartmentData.DepartmentItem departmentItem = new WaterMark11.DepartmentData.DepartmentItem();
                    departmentItem.setDepartmentStr(editorFragment.savedDepartment);
                    BaseWatermarkFragment.DepartmentFilter<WaterMark11.DepartmentData.DepartmentItem, ?> departmentFilter = new BaseWatermarkFragment.DepartmentFilter<>(
                            editorFragment.watermarkConfig);
                    departmentFilter.items = arrayList;
                    // A department that the filter does not find is put at index 0 through
                    // reverse, append, reverse: [A, B] plus C gives [C, A, B].
                    if (!departmentFilter.contains(editorFragment.savedDepartment)) {
                        Collections.reverse(arrayList);
                        arrayList.add(departmentItem);
                        Collections.reverse(arrayList);
                    }
                    // Clearing every flag and then setting each entry equal to savedDepartment
                    // leaves the chosen department as the selected one.
                    for (WaterMark11.DepartmentData.DepartmentItem subject : arrayList) {
                        subject.setSelected(false);
                    }
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (editorFragment.savedDepartment.equals(arrayList.get(i).getDepartmentStr())) {
                            arrayList.get(i).setSelected(true);
                        }
                    }
                    departmentData.setDepartmentList(arrayList);
                    editorFragment.watermarkConfig.setDepartmentData(departmentData);
                    // Row 5 shows the department, and the adapter redraws that index.
                    editorFragment.itemModels.get(5).setValue(editorFragment.savedDepartment);
                    editorFragment.itemAdapter.updateItem(editorFragment.itemModels, 5);
                    editorFragment.refreshPreview();
                }
                // This runs even when savedDepartment is null, so mode 0 always closes the sheet.
                sheetDialog.dismiss();
                break;
            case 1:
                WatermarkEditFragment2 editFragment = (WatermarkEditFragment2) host;
                BottomSheetDialog sheetDialog2 = dialog;
                // Notes follow the same pattern: no update when noteValue is null, and the sheet
                // is dismissed either way.
                if (editFragment.noteValue != null) {
                    editFragment.sheetOpen = false;
                    WaterMark1.NoteData noteData = editFragment.watermarkData.getNoteData();
                    ArrayList<WaterMark1.NoteData.NoteItem> arrayList2 = noteData.getNoteList();
                    WaterMark1.NoteData.NoteItem noteItem = new WaterMark1.NoteData.NoteItem();
                    noteItem.setNoteStr(editFragment.noteValue);
                    BaseWatermarkFragment.NoteFilter<WaterMark1.NoteData.NoteItem, ?> noteFilter = new BaseWatermarkFragment.NoteFilter<>(
                            editFragment.watermarkData);
                    noteFilter.items = arrayList2;
                    // A new note goes to the front of the list; an existing note keeps its
                    // position and is only re-selected.
                    if (!noteFilter.contains(editFragment.noteValue)) {
                        Collections.reverse(arrayList2);
                        arrayList2.add(noteItem);
                        Collections.reverse(arrayList2);
                    }
                    for (WaterMark1.NoteData.NoteItem noteItem2 : arrayList2) {
                        noteItem2.setSelected(false);
                    }
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (editFragment.noteValue.equals(arrayList2.get(i2).getNoteStr())) {
                            arrayList2.get(i2).setSelected(true);
                        }
                    }
                    noteData.setNoteList(arrayList2);
                    editFragment.watermarkData.setNoteData(noteData);
                    // Row 8 holds the note.
                    editFragment.itemModels.get(8).setValue(editFragment.noteValue);
                    editFragment.itemAdapter.updateItem(editFragment.itemModels, 8);
                    editFragment.refreshPreview();
                }
                sheetDialog2.dismiss();
                break;
            default:
                WatermarkEditorFragment3 editorFragment3 = (WatermarkEditorFragment3) host;
                BottomSheetDialog sheetDialog3 = dialog;
                // dateFormatIndex must be a valid index into dateFormats, or get throws
                // IndexOutOfBoundsException. The current time, formatted with that pattern,
                // becomes the text of row 3.
                editorFragment3.itemModels.get(3).setValue(WaterMarkView.formatCurrentTime(editorFragment3.dateFormats.get(editorFragment3.dateFormatIndex).getDateFormat()));
                for (int i5 = 0; i5 < editorFragment3.dateFormats.size(); i5++) {
                    DateFormatModel dateFormat = editorFragment3.dateFormats.get(i5);
                    editorFragment3.dateFormats.set(i5, dateFormat);
                }
                editorFragment3.itemAdapter.updateItem(editorFragment3.itemModels, 3);
                // The chosen index is also stored in the static AppSettings.dateFormatIndex, where
                // any code reading AppSettings sees it after the sheet closes.
                AppSettings.dateFormatIndex = editorFragment3.dateFormatIndex;
                editorFragment3.refreshPreview();
                // This branch has no null guard; it always updates row 3 and closes the sheet.
                sheetDialog3.dismiss();
                break;
        }

    }
}
