/*
 * Handles the save button of three bottom sheets, chosen by mode. Mode 0 applies a date format on
 * a WatermarkSheetFragment: it writes the formatted current time into row 2 and stores the index
 * in AppSettings. Mode 1 saves a name on a WatermarkEditFragment7, and any other mode saves a note
 * on a WatermarkEditFragment6. Both keep a history list on the watermark model, adding the value
 * at the front when it is absent and marking matching entries selected, then update one row and
 * refresh the preview. Every branch dismisses the sheet, even when nothing was saved.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.watermark.view.WaterMarkView;
import android.view.View;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import settings.AppSettings;

public final class SaveItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch; host must be the fragment class that the chosen branch casts to.
     */
    public final int mode;
    public final BaseWatermarkFragment host;
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WatermarkSheetFragment watermarkSheetFragment = (WatermarkSheetFragment) this.host;
                androidx.appcompat.app.AppCompatDialog dateFormatSheet = this.dialog;
                // dateFormatIndex is read when the button is tapped. For example, with
                // dateFormatIndex 2 the third entry of dateFormats formats the current moment for
                // row 2.
                watermarkSheetFragment.itemModels.get(2).setValue(WaterMarkView.formatCurrentTime(watermarkSheetFragment.dateFormats.get(watermarkSheetFragment.dateFormatIndex).getDateFormat()));
                for (int i = 0; i < watermarkSheetFragment.dateFormats.size(); i++) {
                    DateFormatModel dateFormatModel = watermarkSheetFragment.dateFormats.get(i);
                    watermarkSheetFragment.dateFormats.set(i, dateFormatModel);
                }
                watermarkSheetFragment.itemAdapter.updateItem(watermarkSheetFragment.itemModels, 2);
                // Saved to the static AppSettings after the row update, so the choice persists
                // beyond this sheet.
                AppSettings.dateFormatIndex = watermarkSheetFragment.dateFormatIndex;
                watermarkSheetFragment.refreshPreview();
                dateFormatSheet.dismiss();
                return;
            case 1:
                WatermarkEditFragment7 watermarkEditFragment7 = (WatermarkEditFragment7) this.host;
                androidx.appcompat.app.AppCompatDialog nameSheet = this.dialog;
                // A null savedName skips every model change, and sheetOpen keeps its value, yet
                // the sheet still closes below.
                if (watermarkEditFragment7.savedName != null) {
                    watermarkEditFragment7.sheetOpen = false;
                    WaterMark6.NameData nameData = watermarkEditFragment7.watermark.getNameData();
                    ArrayList<WaterMark6.NameData.NameItem> nameList = nameData.getNameList();
                    WaterMark6.NameData.NameItem nameItem = new WaterMark6.NameData.NameItem();
                    nameItem.setNameStr(watermarkEditFragment7.savedName);
                    // The filter is built from the watermark and then pointed at nameList, so
                    // contains checks this exact list.
                    BaseWatermarkFragment.NameFilter nameFilter = new BaseWatermarkFragment.NameFilter<>(watermarkEditFragment7.watermark);
                    nameFilter.items = nameList;
                    if (!nameFilter.contains(watermarkEditFragment7.savedName)) {
                        // puts the new item at the front of the list
                        Collections.reverse(nameList);
                        // With nameList [x] and name y, the steps give [x], then [x, y], then [y,
                        // x].
                        nameList.add(nameItem);
                        Collections.reverse(nameList);
                    }
                    // All flags are cleared before the matching loop, so after saving exactly the
                    // entries equal to savedName are selected.
                    Iterator<WaterMark6.NameData.NameItem> nameIterator = nameList.iterator();
                    while (nameIterator.hasNext()) {
                        nameIterator.next().setSelected(false);
                    }
                    for (int index = 0; index < nameList.size(); index++) {
                        if (watermarkEditFragment7.savedName.equals(nameList.get(index).getNameStr())) {
                            nameList.get(index).setSelected(true);
                        }
                    }
                    nameData.setNameList(nameList);
                    watermarkEditFragment7.watermark.setNameData(nameData);
                    // Row 5 is the row that shows the name in this host. The note branch uses row
                    // 8.
                    watermarkEditFragment7.itemModels.get(5).setValue(watermarkEditFragment7.savedName);
                    watermarkEditFragment7.itemAdapter.updateItem(watermarkEditFragment7.itemModels, 5);
                    watermarkEditFragment7.refreshPreview();
                }
                nameSheet.dismiss();
                return;
            default:
                WatermarkEditFragment6 watermarkEditFragment6 = (WatermarkEditFragment6) this.host;
                androidx.appcompat.app.AppCompatDialog noteSheet = this.dialog;
                // Works like the name branch, but on watermarkData. A null savedNote leaves the
                // model untouched and only closes the sheet.
                if (watermarkEditFragment6.savedNote != null) {
                    watermarkEditFragment6.sheetOpen = false;
                    WaterMark9.NoteData noteData = watermarkEditFragment6.watermarkData.getNoteData();
                    ArrayList<WaterMark9.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark9.NoteData.NoteItem noteItem = new WaterMark9.NoteData.NoteItem();
                    noteItem.setNoteStr(watermarkEditFragment6.savedNote);
                    BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter<>(watermarkEditFragment6.watermarkData);
                    noteFilter.items = noteList;
                    if (!noteFilter.contains(watermarkEditFragment6.savedNote)) {
                        // puts the new item at the front of the list
                        Collections.reverse(noteList);
                        noteList.add(noteItem);
                        Collections.reverse(noteList);
                    }
                    Iterator<WaterMark9.NoteData.NoteItem> noteIterator = noteList.iterator();
                    while (noteIterator.hasNext()) {
                        noteIterator.next().setSelected(false);
                    }
                    // Matching uses String.equals, so it is exact and case-sensitive.
                    for (int index = 0; index < noteList.size(); index++) {
                        if (watermarkEditFragment6.savedNote.equals(noteList.get(index).getNoteStr())) {
                            noteList.get(index).setSelected(true);
                        }
                    }
                    noteData.setNoteList(noteList);
                    watermarkEditFragment6.watermarkData.setNoteData(noteData);
                    watermarkEditFragment6.itemModels.get(8).setValue(watermarkEditFragment6.savedNote);
                    watermarkEditFragment6.itemAdapter.updateItem(watermarkEditFragment6.itemModels, 8);
                    watermarkEditFragment6.refreshPreview();
                }
                // Reached on both paths, so tapping save with no note still closes the sheet.
                noteSheet.dismiss();
                return;
        }
    }

    public SaveItemClickListener(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.host = baseWatermarkFragment;
        this.dialog = bottomSheetDialog;
    }
}
