/*
 * Accepts trimmed text from a bottom sheet field and records it in a watermark's list of earlier
 * entries. Blank input is rejected with a field error. Otherwise the text is added at the front of
 * the list if the filter does not already hold it, every selected flag is cleared and matching
 * entries are marked selected. The list is then written back to the watermark, the item row is
 * updated and the preview is refreshed. Both branches follow the same steps on different model
 * types.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.ui.ModelUtils;

/**
 * Confirms text typed into a bottom sheet. Kind 0 saves a name on WatermarkEditFragment7 to row 5.
 * Any other kind saves a note on WatermarkEditFragment6 to row 8. The dialog closes only when the
 * text was accepted.
 */
public final class ConfirmInputClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment target;
    public final AppCompatEditText input;
    public final BottomSheetDialog dialog;
    public final int kind;

    public ConfirmInputClickListener(BaseWatermarkFragment target, AppCompatEditText input, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The counter is shared by both branches, but only one branch runs per click, so it starts
        // at 0 for whichever selection loop runs.
        int i = 0;
        switch (this.kind) {
            case 0: {
                BaseWatermarkFragment target = this.target;
                // Kind 0 requires the target to be a WatermarkEditFragment7; any other type throws
                // ClassCastException here.
                WatermarkEditFragment7 watermarkEditFragment7 = (WatermarkEditFragment7) target;
                AppCompatEditText editText = this.input;
                BottomSheetDialog dialog = this.dialog;
                // The only effect of this call is a NullPointerException if the target is null.
                watermarkEditFragment7.getClass();
                // Text that is empty or only whitespace fails here. For example, three spaces trim
                // to an empty string and lead to the error branch.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    // The stored name is the trimmed text, so the duplicate check and the
                    // selection below compare trimmed values.
                    watermarkEditFragment7.savedName = ModelUtils.getTrimmedText(editText);
                    watermarkEditFragment7.sheetOpen = false;
                    WaterMark6.NameData nameData = watermarkEditFragment7.watermark.getNameData();
                    ArrayList<WaterMark6.NameData.NameItem> nameList = nameData.getNameList();
                    WaterMark6.NameData.NameItem nameItem = new WaterMark6.NameData.NameItem();
                    nameItem.setNameStr(watermarkEditFragment7.savedName);
                    BaseWatermarkFragment.NameFilter nameFilter = new BaseWatermarkFragment.NameFilter<>(watermarkEditFragment7.watermark);
                    // The filter is given the live name list before contains is asked whether the
                    // name is already present.
                    nameFilter.items = nameList;
                    if (!nameFilter.contains(watermarkEditFragment7.savedName)) {
                        // Put the new entry at the front of the list
                        Collections.reverse(nameList);
                        nameList.add(nameItem);
                        Collections.reverse(nameList);
                    }
                    // All flags are cleared first, so afterwards only entries matching the new
                    // name stay selected.
                    Iterator<WaterMark6.NameData.NameItem> it = nameList.iterator();
                    while (it.hasNext()) {
                        it.next().setSelected(false);
                    }
                    // Every entry equal to the name is selected, not only the first. For example,
                    // list A, B with new name C becomes C, A, B with only C selected; with name B
                    // the list is unchanged and B is selected.
                    while (i < nameList.size()) {
                        if (watermarkEditFragment7.savedName.equals(nameList.get(i).getNameStr())) {
                            nameList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    // The list and the name data are written back explicitly instead of relying
                    // only on the in-place changes.
                    nameData.setNameList(nameList);
                    watermarkEditFragment7.watermark.setNameData(nameData);
                    // Row 5 shows the name. The same index goes to updateItem.
                    watermarkEditFragment7.itemModels.get(5).setValue(watermarkEditFragment7.savedName);
                    watermarkEditFragment7.itemAdapter.updateItem(watermarkEditFragment7.itemModels, 5);
                    // The preview is refreshed only after both the watermark and the row hold the
                    // new name.
                    watermarkEditFragment7.refreshPreview();
                    dialog.dismiss();
                } else {
                    // The dialog stays open on this path.
                    FieldError.show(watermarkEditFragment7.appContext, R.string.empty_field_error, editText);
                }
                return;
            }

            default: {
                BaseWatermarkFragment target2 = this.target;
                // Any kind other than 0 requires a WatermarkEditFragment6 target; otherwise the
                // cast throws ClassCastException.
                WatermarkEditFragment6 watermarkEditFragment6 = (WatermarkEditFragment6) target2;
                AppCompatEditText editText2 = this.input;
                BottomSheetDialog dialog2 = this.dialog;
                watermarkEditFragment6.getClass();
                // This uses the same blank check as the name branch: whitespace-only input shows
                // the field error instead of saving.
                if (!TextUtils.isEmpty(editText2.getText().toString().trim())) {
                    watermarkEditFragment6.savedNote = ModelUtils.getTrimmedText(editText2);
                    watermarkEditFragment6.sheetOpen = false;
                    WaterMark9.NoteData noteData = watermarkEditFragment6.watermarkData.getNoteData();
                    ArrayList<WaterMark9.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark9.NoteData.NoteItem noteItem = new WaterMark9.NoteData.NoteItem();
                    noteItem.setNoteStr(watermarkEditFragment6.savedNote);
                    BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(watermarkEditFragment6.watermarkData);
                    noteFilter.items = noteList;
                    if (!noteFilter.contains(watermarkEditFragment6.savedNote)) {
                        // Put the new entry at the front of the list
                        Collections.reverse(noteList);
                        noteList.add(noteItem);
                        Collections.reverse(noteList);
                    }
                    Iterator<WaterMark9.NoteData.NoteItem> it2 = noteList.iterator();
                    while (it2.hasNext()) {
                        it2.next().setSelected(false);
                    }
                    // As in the name branch, every note equal to the saved note is marked
                    // selected.
                    while (i < noteList.size()) {
                        if (watermarkEditFragment6.savedNote.equals(noteList.get(i).getNoteStr())) {
                            noteList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    noteData.setNoteList(noteList);
                    watermarkEditFragment6.watermarkData.setNoteData(noteData);
                    // Row 8 of itemModels holds the note, and the same index is passed to
                    // updateItem so the adapter is told about that row.
                    watermarkEditFragment6.itemModels.get(8).setValue(watermarkEditFragment6.savedNote);
                    watermarkEditFragment6.itemAdapter.updateItem(watermarkEditFragment6.itemModels, 8);
                    watermarkEditFragment6.refreshPreview();
                    dialog2.dismiss();
                } else {
                    FieldError.show(watermarkEditFragment6.appContext, R.string.empty_field_error, editText2);
                }
                return;
            }
        }
    }
}
