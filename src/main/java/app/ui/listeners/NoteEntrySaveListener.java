/*
 * Handles the note sheet's save tap. It checks the input, stores the trimmed text on the host, and
 * merges it into the host's note list with the selection flags. It then updates row 10 and
 * rebuilds the preview. Each instance is tied to one input and one sheet, given at construction.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark8;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.ui.ModelUtils;
import helpers.FieldError;

/**
 * Save button of the note sheet of WatermarkEditFragment3: the typed note becomes the one selected
 * note (a new one goes first) and the text of row 10. Blank input shows the error and keeps the
 * sheet open.
 */
public final class NoteEntrySaveListener implements View.OnClickListener {
    public final WatermarkEditFragment3 host;
    public final AppCompatEditText input;
    public final BottomSheetDialog sheet;

    public NoteEntrySaveListener(WatermarkEditFragment3 host, AppCompatEditText input,
                                 BottomSheetDialog sheet) {
        this.host = host;
        this.input = input;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Input made only of whitespace counts as empty. The early return leaves the sheet open
        // and the data unchanged.
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            FieldError.show(host.appContext, R.string.empty_field_error, input);
            return;
        }
        host.noteValue = ModelUtils.getTrimmedText(input);
        host.isEditingText = false;
        WaterMark8.NoteData noteData = host.watermarkData.getNoteData();
        ArrayList<WaterMark8.NoteData.NoteItem> noteList = noteData.getNoteList();
        BaseWatermarkFragment.NoteFilter noteFilter =
                new BaseWatermarkFragment.NoteFilter<>(host.watermarkData);
        noteFilter.items = noteList;
        if (!noteFilter.contains(host.noteValue)) {
            WaterMark8.NoteData.NoteItem item = new WaterMark8.NoteData.NoteItem();
            item.setNoteStr(host.noteValue);
            // Reverse, append and reverse again puts the new note first and keeps the others in
            // order. For example, [a, b] becomes [b, a], then [b, a, n], then [n, a, b].
            Collections.reverse(noteList);
            noteList.add(item);
            Collections.reverse(noteList);
        }
        // Every entry whose text equals the saved note is flagged, and all others are cleared, so
        // an old selection never stays beside the new one.
        for (WaterMark8.NoteData.NoteItem item : noteList) {
            item.setSelected(host.noteValue.equals(item.getNoteStr()));
        }
        noteData.setNoteList(noteList);
        host.watermarkData.setNoteData(noteData);
        // The note's text is row 10 of itemModels. The row is updated before refreshPreview so the
        // rebuilt stamp reads the new value.
        host.itemModels.get(10).setValue(host.noteValue);
        host.itemAdapter.updateItem(host.itemModels, 10);
        host.refreshPreview();
        // The sheet closes only here, after the data and the preview are updated; the blank-input
        // path returns before this.
        sheet.dismiss();
    }
}
