/*
 * One click listener class for four actions chosen by code. Code 0 stores the saved note of a
 * WatermarkSettingsFragment in its note list, selects it, updates row 7, redraws the preview and
 * closes the sheet. Code 1 only resets sheetOpen on a WatermarkEditFragment2 and closes the sheet.
 * Code 2 also clears the background bitmap and logo URI of a WatermarkEditFragment7. Other codes
 * set the rating stars and store a value in a RatingState, which is why target and dialog are
 * typed as Object.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.binding.OptionGridBinding;
import state.RatingState;

public final class DialogSaveClickListener implements View.OnClickListener {
    /**
     * Cast in onClick to whatever the action code needs; passing the wrong pair of objects for a
     * code throws ClassCastException.
     */
    public final Object target;
    public final Object dialog;
    public final int action;

    public DialogSaveClickListener(int action, Object target, Object dialog) {
        this.action = action;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                    WatermarkSettingsFragment baseFragment = (WatermarkSettingsFragment) this.target;
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;

                    // Without a saved note the list is left alone, yet the sheet still closes.
                    if (baseFragment.savedNote != null) {
                        baseFragment.bottomSheetShowing = false;

                        WaterMark10.NoteData noteData = baseFragment.watermarkConfig.getNoteData();
                        ArrayList<WaterMark10.NoteData.NoteItem> noteList = noteData.getNoteList();
                        WaterMark10.NoteData.NoteItem newItem = new WaterMark10.NoteData.NoteItem();
                        newItem.setNoteStr(baseFragment.savedNote);
                        BaseWatermarkFragment.NoteFilter<WaterMark10.NoteData.NoteItem, ?> noteFilter = new BaseWatermarkFragment.NoteFilter<>(baseFragment.watermarkConfig);
                        noteFilter.items = noteList;

                        // Example of the insert below: [a, b] reversed is [b, a], appending n
                        // gives [b, a, n], and reversing again gives [n, a, b].
                        if (!noteFilter.contains(baseFragment.savedNote)) {
                            // insert the new note at the front of the list
                            Collections.reverse(noteList);
                            noteList.add(newItem);
                            Collections.reverse(noteList);
                        }

                        // Flags are cleared on all items before matching ones are set, so after
                        // saving only entries equal to the note are selected.
                        for (WaterMark10.NoteData.NoteItem item : noteList) {
                            item.setSelected(false);
                        }

                        for (int i = 0; i < noteList.size(); i++) {
                            if (baseFragment.savedNote.equals(noteList.get(i).getNoteStr())) {
                                noteList.get(i).setSelected(true);
                            }
                        }

                        noteData.setNoteList(noteList);
                        baseFragment.watermarkConfig.setNoteData(noteData);
                        baseFragment.itemModels.get(7).setValue(baseFragment.savedNote);
                        baseFragment.itemAdapter.refreshItem(baseFragment.itemModels, 7);
                        baseFragment.refreshPreview();
                    }

                    bottomSheetDialog.dismiss();
                    break;
                }
            case 1: {
                    WatermarkEditFragment2 targetDialog = (WatermarkEditFragment2) this.target;
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;

                    targetDialog.sheetOpen = false;
                    bottomSheetDialog.dismiss();
                    break;
                }
            case 2: {
                    WatermarkEditFragment7 targetDialog = (WatermarkEditFragment7) this.target;
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.dialog;

                    targetDialog.backgroundBitmap = null;
                    targetDialog.logoUri = null;
                    targetDialog.sheetOpen = false;
                    bottomSheetDialog.dismiss();
                    break;
                }
            // In the default branch the fields hold a rating view instead: target must be an
            // OptionGridBinding and dialog a RatingState.
            default: {
                    OptionGridBinding binding = (OptionGridBinding) this.target;
                    RatingState state = (RatingState) this.dialog;

                    // This branch closes no dialog; it only updates the star display through
                    // AppUtils and the stored rating value.
                    AppUtils.setRatingStars(binding, 3);
                    state.value = 4;
                    break;
                }
        }
    }
}
