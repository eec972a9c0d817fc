/*
 * Saves a typed note from a bottom sheet into a WatermarkEditorFragment. Blank input shows the
 * empty-field error and keeps the sheet open. Otherwise the trimmed text becomes savedNote, is put
 * at the front of the note list unless the matcher already reports it, and every entry with that
 * text is marked selected. The note data is then written back to the config, item row 4 shows the
 * note, and the preview refreshes before the dialog closes.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark11;

import java.util.ArrayList;
import java.util.Collections;

public final class NoteSaveListener2 implements View.OnClickListener {
    public final WatermarkEditorFragment owner;
    public final AppCompatEditText inputField;
    public final BottomSheetDialog dialog;

    public NoteSaveListener2(WatermarkEditorFragment owner, AppCompatEditText inputField, BottomSheetDialog dialog) {
        this.owner = owner;
        this.inputField = inputField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WatermarkEditorFragment owner = this.owner;
        AppCompatEditText inputField = this.inputField;
        BottomSheetDialog dialog = this.dialog;
        if (!TextUtils.isEmpty(inputField.getText().toString().trim())) {
            owner.savedNote = ModelUtils.getTrimmedText(inputField);
            owner.sheetOpen = false;
            WaterMark11.NoteData noteData = owner.watermarkConfig.getNoteData();
            ArrayList<WaterMark11.NoteData.NoteItem> noteList = noteData.getNoteList();
            WaterMark11.NoteData.NoteItem noteItem = new WaterMark11.NoteData.NoteItem();
            noteItem.setNoteStr(owner.savedNote);

            // The matcher's items are set to noteList, the same list the following steps modify.
            BaseWatermarkFragment.NoteFilter matcher = new BaseWatermarkFragment.NoteFilter<>(owner.watermarkConfig);
            matcher.items = noteList;
            if (!matcher.contains(owner.savedNote)) {
                // new note goes to the top of the list
                Collections.reverse(noteList);
                // Reverse, append, reverse places the note at index 0: [x, y] becomes [n, x, y].
                noteList.add(noteItem);
                Collections.reverse(noteList);
            }

            // Clearing every flag before the match loop leaves only the notes equal to savedNote
            // selected.
            for (WaterMark11.NoteData.NoteItem item : noteList) {
                item.setSelected(false);
            }
            for (int i = 0; i < noteList.size(); i++) {
                if (owner.savedNote.equals(noteList.get(i).getNoteStr())) {
                    noteList.get(i).setSelected(true);
                }
            }
            noteData.setNoteList(noteList);
            owner.watermarkConfig.setNoteData(noteData);
            // Row 4 of itemModels holds the note, and the position passed to updateItem must match
            // it.
            owner.itemModels.get(4).setValue(owner.savedNote);
            owner.itemAdapter.updateItem(owner.itemModels, 4);
            owner.refreshPreview();
            dialog.dismiss();
        } else {
            FieldError.show(owner.appContext, R.string.empty_field_error, inputField);
        }
    }
}
