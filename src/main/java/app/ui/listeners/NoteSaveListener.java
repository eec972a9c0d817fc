/*
 * Confirms the note bottom sheet of WatermarkEditorFragment. When a note has been entered, it is
 * added to the front of the watermark's note list if not already present, marked as selected, and
 * shown in row 4 and the preview. The sheet closes whether or not a note was saved.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark11;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class NoteSaveListener implements View.OnClickListener {

    public final WatermarkEditorFragment owner;

    public final BottomSheetDialog sheet;


    public NoteSaveListener(WatermarkEditorFragment watermarkEditorFragment, BottomSheetDialog bottomSheetDialog) {
        this.owner = watermarkEditorFragment;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditorFragment watermarkEditorFragment = this.owner;
        BottomSheetDialog sheetDialog = this.sheet;
        // A null savedNote means nothing was entered, so the list is left as it is and only the
        // sheet is dismissed.
        if (watermarkEditorFragment.savedNote != null) {
            watermarkEditorFragment.sheetOpen = false;
            WaterMark11.NoteData noteData = watermarkEditorFragment.watermarkConfig.getNoteData();
            ArrayList<WaterMark11.NoteData.NoteItem> noteList = noteData.getNoteList();
            WaterMark11.NoteData.NoteItem noteItem = new WaterMark11.NoteData.NoteItem();
            noteItem.setNoteStr(watermarkEditorFragment.savedNote);
            BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(watermarkEditorFragment.watermarkConfig);
            noteFilter.items = noteList;
            // NoteFilter.contains, run over the current list, keeps duplicates out. The reverse,
            // add, reverse sequence places a new note at index 0, so [X, Y] becomes [N, X, Y].
            if (!noteFilter.contains(watermarkEditorFragment.savedNote)) {
                Collections.reverse(noteList);
                noteList.add(noteItem);
                Collections.reverse(noteList);
            }
            // All notes are deselected first, so that only entries equal to savedNote end up
            // selected.
            Iterator<WaterMark11.NoteData.NoteItem> it = noteList.iterator();
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
            for (int i = 0; i < noteList.size(); i++) {
                if (watermarkEditorFragment.savedNote.equals(noteList.get(i).getNoteStr())) {
                    noteList.get(i).setSelected(true);
                }
            }
            noteData.setNoteList(noteList);
            watermarkEditorFragment.watermarkConfig.setNoteData(noteData);
            watermarkEditorFragment.itemModels.get(4).setValue(watermarkEditorFragment.savedNote);
            watermarkEditorFragment.itemAdapter.updateItem(watermarkEditorFragment.itemModels, 4);
            watermarkEditorFragment.refreshPreview();
        }
        sheetDialog.dismiss();
    }
}
