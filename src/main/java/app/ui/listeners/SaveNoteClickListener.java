/*
 * Saves the note typed in the sheet. Non-empty text from ModelUtils.getTrimmedText becomes the
 * host's noteValue, is put at the front of the watermark's note list if the filter does not
 * already contain it, and becomes the selected entry. Item 15 then shows it, the preview refreshes
 * and the sheet closes. Empty text changes nothing and instead shows an empty-field error on the
 * text field.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Save click listener for the note field.
 * Adds the entered note to the front of the list if missing, selects it and refreshes the preview.
 */
public final class SaveNoteClickListener implements View.OnClickListener {

    public final WatermarkEditFragment host;
    public final AppCompatEditText textField;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SaveNoteClickListener(WatermarkEditFragment host, AppCompatEditText textField, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.host = host;
        this.textField = textField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WatermarkEditFragment host = this.host;
        AppCompatEditText textField = this.textField;
        com.google.android.material.bottomsheet.BottomSheetDialog dialog = this.dialog;
        if (!TextUtils.isEmpty(ModelUtils.getTrimmedText(textField))) {
            host.sheetOpen = false;

            // Read again through the same helper rather than reused from the check above.
            host.noteValue = ModelUtils.getTrimmedText(textField);


            WaterMark2.NoteData noteData = host.waterMark.getNoteData();
            ArrayList<WaterMark2.NoteData.NoteItem> noteList = noteData.getNoteList();
            WaterMark2.NoteData.NoteItem noteItem = new WaterMark2.NoteData.NoteItem();
            noteItem.setNoteStr(host.noteValue);


            BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(host.waterMark);
            // items is set to noteList before contains is called, so the check runs over this
            // list.
            noteFilter.items = noteList;

            if (!noteFilter.contains(host.noteValue)) {
                // Reverse, append, reverse puts the new item at index 0 and keeps the others in
                // order: [b, c] becomes [c, b], then [c, b, a], then [a, b, c].
                Collections.reverse(noteList);
                noteList.add(noteItem);
                Collections.reverse(noteList);
            }


            // All flags are cleared first, so only entries equal to noteValue end up
            // selected. Equal duplicates would all be selected.
            for (WaterMark2.NoteData.NoteItem item : noteList) {
                item.setSelected(false);
            }

            for (int i = 0; i < noteList.size(); i++) {

                if (host.noteValue.equals(noteList.get(i).getNoteStr())) {
                    noteList.get(i).setSelected(true);
                }
            }


            // The edited list is set back on its NoteData, and the NoteData back on the watermark.
            noteData.setNoteList(noteList);
            host.waterMark.setNoteData(noteData);

            // Index 15 is the note row as this listener uses it; updateItem gets the whole list
            // together with that index.
            host.itemModels.get(15).setValue(host.noteValue);

            host.itemAdapter.updateItem(host.itemModels, 15);
            host.refreshPreview();

            dialog.dismiss();
        } else {
            FieldError.show(host.context2, R.string.empty_field_error, textField);
        }
    }
}
