/*
 * Saves the trimmed note typed in a bottom sheet into a WatermarkEditFragment5's note list and
 * marks it selected. It then shows the note in row 10 of the item list, refreshes the preview and
 * closes the sheet. Blank input shows an error on the field and leaves the sheet open.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class NoteSaveClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final AppCompatEditText input;
    public final WatermarkEditFragment5 fragment;

    @Override
    public final void onClick(View view) {
        // The text is trimmed before the emptiness check, so input made only of spaces counts as
        // empty.
        if (!TextUtils.isEmpty(this.input.getText().toString().trim())) {
            this.fragment.savedNote = ModelUtils.getTrimmedText(this.input);
            this.fragment.editingActive = false;
            WaterMark7.NoteData obtainNoteDate = this.fragment.watermark.getNoteData();
            ArrayList<WaterMark7.NoteData.NoteItem> obtainNoteList = obtainNoteDate.getNoteList();
            WaterMark7.NoteData.NoteItem arItemNoteModel = new WaterMark7.NoteData.NoteItem();
            arItemNoteModel.setNoteStr(this.fragment.savedNote);
            BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(this.fragment.watermark);
            noteFilter.items = this.fragment.watermark.getNoteData().getNoteList();
            boolean useArItem;
            useArItem = noteFilter.contains(this.fragment.savedNote);
            if (!useArItem) {
                // Reverse, append and reverse insert a new note at index 0 with the rest in order:
                // [A, B] gives [N, A, B].
                Collections.reverse(obtainNoteList);
                obtainNoteList.add(arItemNoteModel);
                Collections.reverse(obtainNoteList);
            }

            for(WaterMark7.NoteData.NoteItem noteItem : obtainNoteList) {
                noteItem.setSelected(false);
            }

            // Matching walks the notes list given to the constructor, but it selects the entry at
            // the same index in obtainNoteList. Both lists must therefore hold the same items in
            // the same order; a longer notes list makes get throw IndexOutOfBoundsException.
            for(int index = 0; index < this.notes.size(); ++index) {
                if (this.fragment.savedNote.equals(((WaterMark7.NoteData.NoteItem) this.notes.get(index)).getNoteStr())) {
                    obtainNoteList.get(index).setSelected(true);
                }
            }

            obtainNoteDate.setNoteList(obtainNoteList);
            this.fragment.watermark.setNoteData(obtainNoteDate);
            // Row 10 of this fragment's item list shows the note.
            this.fragment.itemModels.get(10).setValue(this.fragment.savedNote);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, 10);
            this.fragment.refreshPreview();
            this.dialog.dismiss();
        } else {
            FieldError.show(this.fragment.context, R.string.empty_field_error, this.input);
        }
    }

    /**
     * Raw list whose elements are cast to NoteItem when matching; an element of any other type
     * throws ClassCastException.
     */
    public final ArrayList notes;

    public NoteSaveClickListener(WatermarkEditFragment5 fragment, AppCompatEditText input, ArrayList notes, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.notes = notes;
        this.dialog = dialog;
    }
}
