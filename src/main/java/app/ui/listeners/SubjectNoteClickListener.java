/*
 * Applies a chosen subject or note to a watermark and closes the bottom sheet. Kind 0 takes
 * WatermarkSheetFragment's subjectValue into WaterMark5 subject data and row 0. Any other kind
 * takes WatermarkEditFragment3's noteValue into WaterMark8 note data and row 10. A new value is
 * placed at the front of its list, matching entries are marked selected and the row and preview
 * are updated. A null value only dismisses the sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.models.watermark.WaterMark8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SubjectNoteClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment target;
    public final BottomSheetDialog dialog;
    public final int kind;

    public SubjectNoteClickListener(BaseWatermarkFragment target, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only one branch runs per click, so the selection loop in either branch starts from 0.
        int i = 0;
        switch (this.kind ) {
            case 0: {
                BaseWatermarkFragment target = this.target;
                // Kind 0 needs a WatermarkSheetFragment target; any other type throws
                // ClassCastException on this cast.
                WatermarkSheetFragment watermarkSheetFragment = (WatermarkSheetFragment) target;
                BottomSheetDialog dialog = this.dialog;
                // A null subject skips all model changes, but the dismiss below still runs.
                if (watermarkSheetFragment.subjectValue != null) {
                    watermarkSheetFragment.sheetOpen = false;
                    WaterMark5.SubjectData subjectData = watermarkSheetFragment.watermarkData.getSubjectData();
                    // The subject data and its list come from separate getSubjectData calls; the
                    // list is then set back on the first object.
                    ArrayList<WaterMark5.SubjectData.SubjectItem> subjectsList = watermarkSheetFragment.watermarkData.getSubjectData().getSubjectsList();
                    WaterMark5.SubjectData.SubjectItem subjectItem = new WaterMark5.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(watermarkSheetFragment.subjectValue);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(watermarkSheetFragment.watermarkData);
                    subjectFilter.items = subjectsList;
                    // The filter is handed the live subject list before contains decides whether
                    // the value must be added.
                    if (!subjectFilter.contains(watermarkSheetFragment.subjectValue)) {
                        // Put the new entry at the front of the list
                        Collections.reverse(subjectsList);
                        subjectsList.add(subjectItem);
                        Collections.reverse(subjectsList);
                    }
                    Iterator<WaterMark5.SubjectData.SubjectItem> it = subjectsList.iterator();
                    while (it.hasNext()) it.next().setSelected(false);
                    // For example, subjects P, Q with value R become R, P, Q with only R selected;
                    // with value Q the order is kept and Q is selected.
                    while (i < subjectsList.size()) {
                        if (watermarkSheetFragment.subjectValue.equals(subjectsList.get(i).getSubjectStr())) {
                            subjectsList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    subjectData.setSubjectsList(subjectsList);
                    watermarkSheetFragment.watermarkData.setSubjectData(subjectData);
                    // Row 0 holds the subject, and the same index is passed to updateItem.
                    watermarkSheetFragment.itemModels.get(0).setValue(watermarkSheetFragment.subjectValue);
                    watermarkSheetFragment.itemAdapter.updateItem(watermarkSheetFragment.itemModels, 0);
                    watermarkSheetFragment.refreshPreview();
                }
                dialog.dismiss();
                return;
            }

            default: {
                BaseWatermarkFragment target2 = this.target;
                // Every kind other than 0 needs a WatermarkEditFragment3 target.
                WatermarkEditFragment3 watermarkEditFragment3 = (WatermarkEditFragment3) target2;
                BottomSheetDialog dialog2 = this.dialog;
                if (watermarkEditFragment3.noteValue != null) {
                    // This branch clears isEditingText, where kind 0 clears sheetOpen instead.
                    watermarkEditFragment3.isEditingText = false;
                    WaterMark8.NoteData noteData = watermarkEditFragment3.watermarkData.getNoteData();
                    ArrayList<WaterMark8.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark8.NoteData.NoteItem noteItem = new WaterMark8.NoteData.NoteItem();
                    noteItem.setNoteStr(watermarkEditFragment3.noteValue);
                    BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(watermarkEditFragment3.watermarkData);
                    noteFilter.items = noteList;
                    if (!noteFilter.contains(watermarkEditFragment3.noteValue)) {
                        // Put the new entry at the front of the list
                        Collections.reverse(noteList);
                        noteList.add(noteItem);
                        Collections.reverse(noteList);
                    }
                    Iterator<WaterMark8.NoteData.NoteItem> it2 = noteList.iterator();
                    while (it2.hasNext())
                        it2.next().setSelected(false);
                    // All flags were cleared just before, so each note equal to noteValue ends
                    // selected, duplicates included.
                    while (i < noteList.size()) {
                        if (watermarkEditFragment3.noteValue.equals(noteList.get(i).getNoteStr())) {
                            noteList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    noteData.setNoteList(noteList);
                    watermarkEditFragment3.watermarkData.setNoteData(noteData);
                    // Row 10 holds the note here; itemModels needs at least eleven entries, or get
                    // throws IndexOutOfBoundsException.
                    watermarkEditFragment3.itemModels.get(10).setValue(watermarkEditFragment3.noteValue);
                    watermarkEditFragment3.itemAdapter.updateItem(watermarkEditFragment3.itemModels, 10);
                    watermarkEditFragment3.refreshPreview();
                }
                 dialog2.dismiss();
            }

        }
    }
}
