/*
 * Click handler for two bottom sheets, picked by action code. Code 0 saves the pending note of a
 * WatermarkEditorFragment3 into its watermark's note list, selects it, updates list row 7 and
 * redraws the preview. Any other code clears the background bitmap and logo URI of a
 * WatermarkEditFragment7. Both paths dismiss the sheet at the end.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark3;

import java.util.ArrayList;
import java.util.Collections;

public final class DialogActionClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment target;
    public final BottomSheetDialog dialog;
    /**
     * The value 0 picks the note branch and every other value the default branch, so target must
     * be of the fragment type that branch casts to.
     */
    public final int action;

    public DialogActionClickListener(final BaseWatermarkFragment baseWatermarkFragment, final BottomSheetDialog bottomSheetDialog, int action) {
        this.action = action;
        this.target = baseWatermarkFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                    WatermarkEditorFragment3 baseFragment = (WatermarkEditorFragment3) this.target;
                    BottomSheetDialog bottomSheetDialog = this.dialog;

                    // With no pending note nothing is stored, but the sheet is still dismissed
                    // below.
                    if (baseFragment.noteText != null) {
                        baseFragment.sheetOpen = false;

                        WaterMark3.NoteData noteData = baseFragment.watermark.getNoteData();
                        ArrayList<WaterMark3.NoteData.NoteItem> noteList = noteData.getNoteList();
                        WaterMark3.NoteData.NoteItem noteItem = new WaterMark3.NoteData.NoteItem();
                        noteItem.setNoteStr(baseFragment.noteText);
                        BaseWatermarkFragment.NoteFilter<WaterMark3.NoteData.NoteItem, ?> filter = new BaseWatermarkFragment.NoteFilter<>(baseFragment.watermark);
                        filter.items = noteList;

                        // A note that the filter reports as present is not added again, so the
                        // list keeps its order and only the selection changes.
                        if (!filter.contains(baseFragment.noteText)) {
                            // insert the new note at the front of the list
                            Collections.reverse(noteList);
                            noteList.add(noteItem);
                            Collections.reverse(noteList);
                        }

                        // All flags are cleared, then each item whose text equals the note is
                        // selected; for a new note that is the entry just placed at index 0.
                        for (WaterMark3.NoteData.NoteItem item : noteList) {
                            item.setSelected(false);
                        }

                        for (int i = 0; i < noteList.size(); i++) {
                            if (baseFragment.noteText.equals(noteList.get(i).getNoteStr())) {
                                noteList.get(i).setSelected(true);
                            }
                        }

                        noteData.setNoteList(noteList);
                        baseFragment.watermark.setNoteData(noteData);
                        // Row 7 of itemModels shows the note; the adapter is told about row 7
                        // before the preview is rebuilt.
                        baseFragment.itemModels.get(7).setValue(baseFragment.noteText);
                        baseFragment.itemAdapter.refreshItem(baseFragment.itemModels, 7);
                        baseFragment.refreshPreview();
                    }

                    bottomSheetDialog.dismiss();
                    break;
                }
            default: {
                    WatermarkEditFragment7 addressFragment = (WatermarkEditFragment7) this.target;
                    BottomSheetDialog dialogInstance = this.dialog;

                    // The image and its URI are cleared together and sheetOpen is reset, so the
                    // fragment holds no picked logo after the sheet closes.
                    addressFragment.backgroundBitmap = null;
                    addressFragment.logoUri = null;
                    addressFragment.sheetOpen = false;
                    dialogInstance.dismiss();
                    break;
                }
        }
    }
}
