/*
 * Save handler for two text sheets, chosen by action code. Code 0 checks the note field of a
 * WatermarkEditorFragment3 and stores the trimmed note. It adds the note to the front of the
 * watermark note list unless the filter reports it, selects it, updates row 7, redraws the preview
 * and closes the sheet; empty input shows the empty-field error instead. Any other code writes the
 * field's text into the items data of a WatermarkEditFragment7 and row 6.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.models.watermark.WaterMark6;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.ui.ModelUtils;

public final class TextInputSaveClickListener implements View.OnClickListener {
    /**
     * The value 0 picks the note sheet and any other value the items sheet; owner must be the
     * matching fragment type.
     */
    public final int action;
    public final BaseWatermarkFragment owner;
    public final AppCompatEditText editText;
    public final BottomSheetDialog dialog;

    public TextInputSaveClickListener(BaseWatermarkFragment fragment, AppCompatEditText editText, BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.owner = fragment;
        this.editText = editText;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                    WatermarkEditorFragment3 fragment = (WatermarkEditorFragment3) this.owner;
                    AppCompatEditText editText = this.editText;
                    final BottomSheetDialog dialog = this.dialog;

                    fragment.getClass();
                    Editable text = editText.getText();
                    // Emptiness is checked on the trimmed text, so input of only spaces is rejected. The
                    // note that gets stored is the result of getTrimmedText.
                    if (!TextUtils.isEmpty(ModelUtils.getTrimmedText(editText))) {
                        // getTrimmedText is called again to store the note; the check above used
                        // the same call on the same field.
                        fragment.noteText = ModelUtils.getTrimmedText(editText);
                        fragment.sheetOpen = false;

                        WaterMark3.NoteData noteData = fragment.watermark.getNoteData();
                        ArrayList<WaterMark3.NoteData.NoteItem> noteList = noteData.getNoteList();
                        WaterMark3.NoteData.NoteItem noteItem = new WaterMark3.NoteData.NoteItem();
                        noteItem.setNoteStr(fragment.noteText);
                        BaseWatermarkFragment.NoteFilter<WaterMark3.NoteData.NoteItem, ?> noteFilter = new BaseWatermarkFragment.NoteFilter<>(fragment.watermark);
                        noteFilter.items = noteList;

                        // If the filter reports the note as present, the list keeps its order and
                        // only the selection changes below.
                        if (!noteFilter.contains(fragment.noteText)) {
                            // insert the new note at the front of the list
                            Collections.reverse(noteList);
                            noteList.add(noteItem);
                            Collections.reverse(noteList);
                        }

                        // Clearing every flag before marking equal entries leaves only the saved
                        // note selected.
                        for (WaterMark3.NoteData.NoteItem item : noteList) {
                            item.setSelected(false);
                        }

                        for (int i = 0; i < noteList.size(); i++) {
                            WaterMark3.NoteData.NoteItem item = noteList.get(i);
                            if (fragment.noteText.equals(item.getNoteStr())) {
                                item.setSelected(true);
                            }
                        }

                        noteData.setNoteList(noteList);
                        fragment.watermark.setNoteData(noteData);
                        // Row 7 of itemModels is the note row in this fragment.
                        fragment.itemModels.get(7).setValue(fragment.noteText);
                        fragment.itemAdapter.refreshItem(fragment.itemModels, 7);
                        fragment.refreshPreview();
                        dialog.dismiss();
                    } else {
                        FieldError.show(fragment.context7, R.string.empty_field_error, editText);
                    }
                    return;
                }
            default: {
                    WatermarkEditFragment7 fragment = (WatermarkEditFragment7) this.owner;
                    AppCompatEditText editText = this.editText;
                    final BottomSheetDialog dialog = this.dialog;

                    fragment.getClass();
                    Editable text = editText.getText();
                    // This branch checks the raw text, not a trimmed one, so input of only spaces
                    // is accepted and stored as typed; empty input does nothing, shows no error
                    // and leaves the sheet open.
                    if (!TextUtils.isEmpty(text)) {
                        // The sheet is dismissed before the data changes, whereas the note branch
                        // dismisses last.
                        dialog.dismiss();
                        // String.valueOf gives the editable's full text, untrimmed.
                        fragment.sizeValue = String.valueOf(editText.getText());
                        WaterMark6.ItemsData itemsData = fragment.watermark.getItemsData();
                        itemsData.setItemsValue(fragment.sizeValue);
                        fragment.watermark.setItemsData(itemsData);
                        // Row 6 of itemModels shows the items value.
                        fragment.itemModels.get(6).setValue(fragment.sizeValue);
                        fragment.itemAdapter.refreshItem(fragment.itemModels, 6);
                        fragment.refreshPreview();
                    }
                    return;
                }
        }
    }
}
