/*
 * Applies a value already picked in a bottom sheet list to a watermark and closes the sheet. Kind
 * 0 stores WatermarkSheetFragment's noteValue in WaterMark5 note data and row 7. Any other kind
 * stores WatermarkEditFragment3's salespersonValue in WaterMark8 salesperson data and row 8. Each
 * branch adds a new value at the front of its list, marks matching entries selected and refreshes
 * the preview. A null value only closes the sheet.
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

public final class SelectItemClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment target;
    public final BottomSheetDialog dialog;
    public final int kind;

    public SelectItemClickListener(BaseWatermarkFragment target, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The counter starts at 0 for whichever branch runs, since each click runs only one
        // branch.
        int i = 0;
        switch (this.kind) {
            case 0: {
                BaseWatermarkFragment target = this.target;
                // Kind 0 requires a WatermarkSheetFragment target, otherwise the cast throws
                // ClassCastException.
                WatermarkSheetFragment watermarkSheetFragment = (WatermarkSheetFragment) target;
                BottomSheetDialog dialog = this.dialog;
                // With no note chosen nothing is stored, but the dialog below is still dismissed.
                if (watermarkSheetFragment.noteValue != null) {
                    watermarkSheetFragment.sheetOpen = false;
                    WaterMark5.NoteData noteData = watermarkSheetFragment.watermarkData.getNoteData();
                    ArrayList<WaterMark5.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark5.NoteData.NoteItem noteItem = new WaterMark5.NoteData.NoteItem();
                    noteItem.setNoteStr(watermarkSheetFragment.noteValue);
                    BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(watermarkSheetFragment.watermarkData);
                    noteFilter.items = noteList;
                    // The filter receives the live note list, and a note it reports as present is
                    // not added a second time.
                    if (!noteFilter.contains(watermarkSheetFragment.noteValue)) {
                        // Put the new entry at the front of the list
                        Collections.reverse(noteList);
                        noteList.add(noteItem);
                        Collections.reverse(noteList);
                    }
                    Iterator<WaterMark5.NoteData.NoteItem> it = noteList.iterator();
                    while (it.hasNext()) {
                        it.next().setSelected(false);
                    }
                    // After all flags are cleared, each entry equal to noteValue is selected. For
                    // example, notes X, Y with value Z become Z, X, Y with Z selected.
                    while (i < noteList.size()) {
                        if (watermarkSheetFragment.noteValue.equals(noteList.get(i).getNoteStr())) {
                            noteList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    noteData.setNoteList(noteList);
                    watermarkSheetFragment.watermarkData.setNoteData(noteData);
                    // Row 7 holds the note in this fragment, and the same index is given to
                    // updateItem.
                    watermarkSheetFragment.itemModels.get(7).setValue(watermarkSheetFragment.noteValue);
                    watermarkSheetFragment.itemAdapter.updateItem(watermarkSheetFragment.itemModels, 7);
                    watermarkSheetFragment.refreshPreview();
                }
                dialog.dismiss();
                return;
            }
            default: {
                BaseWatermarkFragment target2 = this.target;
                // Any kind except 0 requires a WatermarkEditFragment3 target.
                WatermarkEditFragment3 watermarkEditFragment3 = (WatermarkEditFragment3) target2;
                BottomSheetDialog dialog2 = this.dialog;
                String selectedSalesPersonItem = watermarkEditFragment3.salespersonValue;
                if (selectedSalesPersonItem != null) {
                    // The placeholder entry is cleared instead of being stored
                    if (selectedSalesPersonItem.equals("John Doe")) {
                        watermarkEditFragment3.salespersonValue = null;
                        // This return comes before dialog2.dismiss, so the sheet is not closed for
                        // the placeholder name.
                        return;
                    }

                    watermarkEditFragment3.isEditingText = false;
                    WaterMark8.SalesPersonDetailsData salesPersonDetailsData = watermarkEditFragment3.watermarkData.getSalesPersonDetailsData();
                    // The details object and its list come from two separate
                    // getSalesPersonDetailsData calls; the list is later set back on the first
                    // object.
                    ArrayList<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> salesPersonList2 = watermarkEditFragment3.watermarkData
                            .getSalesPersonDetailsData().getSalesPersonList();
                    WaterMark8.SalesPersonDetailsData.SalesPersonsItem salesPersonsItem = new WaterMark8.SalesPersonDetailsData.SalesPersonsItem();
                    salesPersonsItem.setSalesPersonsStr(watermarkEditFragment3.salespersonValue);

                    String selected = watermarkEditFragment3.salespersonValue;
                    boolean found = false;
                    // The duplicate check is done inline: null entries are skipped, and the loop
                    // stops at the first entry whose text equals the selected name.
                    for (WaterMark8.SalesPersonDetailsData.SalesPersonsItem candidate : salesPersonList2) {
                        if (candidate != null && candidate.getSalesPersonsStr().equals(selected)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        // Put the new entry at the front of the list
                        Collections.reverse(salesPersonList2);
                        salesPersonList2.add(salesPersonsItem);
                        Collections.reverse(salesPersonList2);
                    }
                    Iterator<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> it2 = salesPersonList2.iterator();
                    while (it2.hasNext()) {
                        it2.next().setSelected(false);
                    }
                    // Each entry equal to salespersonValue ends selected, duplicates included.
                    while (i < salesPersonList2.size()) {
                        if (watermarkEditFragment3.salespersonValue.equals(salesPersonList2.get(i).getSalesPersonsStr())) {
                            salesPersonList2.get(i).setSelected(true);
                        }
                        i++;
                    }
                    salesPersonDetailsData.setSalesPersonList(salesPersonList2);
                    watermarkEditFragment3.watermarkData.setSalesPersonDetailsData(salesPersonDetailsData);
                    // Row 8 shows the salesperson, and the same index goes to updateItem.
                    watermarkEditFragment3.itemModels.get(8).setValue(watermarkEditFragment3.salespersonValue);
                    watermarkEditFragment3.itemAdapter.updateItem(watermarkEditFragment3.itemModels, 8);
                    watermarkEditFragment3.refreshPreview();

                }
                // This is reached both with a stored value and with a null one; only the
                // placeholder case returns earlier.
                dialog2.dismiss();
                return;
            }
        }
    }
}
