/*
 * Saves a text entry from a bottom sheet into one of four watermark configurations, with caseId
 * choosing the fragment, data list and editor row. Each branch checks the input and records the
 * value on the fragment. It adds the value to the stored list when no entry matches, clears every
 * selected flag and then selects the entries whose text equals the value. It then writes the list
 * back into the config, updates one row of the item adapter, refreshes the preview and dismisses
 * the sheet. Branches 0, 2 and the default read an edit text and show an empty-field error when it
 * is blank. Branch 1 uses the fragment's already saved subject and an item list passed in.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.models.watermark.WaterMark8;

import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SaveEntryClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for typed subject text, 1 for a subject picked from a list,
     * 2 for a note, and any other value for a salesperson name.
     */
    public final int caseId;
    public final BaseWatermarkFragment target;
    /**
     * Its type depends on caseId: an AppCompatEditText for 0, 2 and the default branch, and an
     * ArrayList of subject items for 1. A mismatch throws ClassCastException at the cast in
     * onClick.
     */
    public final Object arg;
    public final BottomSheetDialog dialog;

    public SaveEntryClickListener(BaseWatermarkFragment fragment, Object arg, BottomSheetDialog dialog, int i) {
        this.caseId = i;
        this.target = fragment;
        this.arg = arg;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                WatermarkSettingsFragment fragment = (WatermarkSettingsFragment) target;
                AppCompatEditText editText = (AppCompatEditText) arg;
                BottomSheetDialog sheetDialog = this.dialog;
                fragment.getClass();
                // Input of only spaces, such as three blanks, trims to an empty string, so nothing
                // is saved and the error below is shown instead.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    fragment.bottomSheetShowing = false;
                    fragment.savedSubject = ModelUtils.getTrimmedText(editText);
                    WaterMark10.SubjectData subjectData = fragment.watermarkConfig.getSubjectData();
                    ArrayList<WaterMark10.SubjectData.SubjectItem> itemsList = fragment.watermarkConfig.getSubjectData().getSubjectsList();
                    WaterMark10.SubjectData.SubjectItem subjectItem = new WaterMark10.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(fragment.savedSubject);
                    // The filter's items field is set to the stored list, so contains is asked
                    // about the new text against that list.
                    BaseWatermarkFragment.SubjectFilter filter = new BaseWatermarkFragment.SubjectFilter<>(fragment.watermarkConfig);
                    filter.items = itemsList;
                    if (!filter.contains(fragment.savedSubject)) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(itemsList);
                        // Example: with stored entries [A, B], reversing gives [B, A], adding C
                        // gives [B, A, C], and reversing again leaves [C, A, B].
                        itemsList.add(subjectItem);
                        Collections.reverse(itemsList);
                    }
                    // Clearing every flag first ensures that only entries whose text equals the
                    // new subject end up selected, so an earlier choice does not stay marked.
                    for (WaterMark10.SubjectData.SubjectItem subject : itemsList) {
                        subject.setSelected(false);
                    }
                    for (int i = 0; i < itemsList.size(); i++) {
                        if (fragment.savedSubject.equals(itemsList.get(i).getSubjectStr())) {
                            itemsList.get(i).setSelected(true);
                        }
                    }
                    // Writing the list back through the setters leaves the config holding the
                    // reordered list with its new selection.
                    subjectData.setSubjectsList(itemsList);
                    fragment.watermarkConfig.setSubjectData(subjectData);
                    // Row 0 of this editor shows the subject; updateItem gets the whole model list
                    // plus that index.
                    fragment.itemModels.get(0).setValue(fragment.savedSubject);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 0);
                    fragment.refreshPreview();
                    sheetDialog.dismiss();
                    return;
                }
                // The sheet is not dismissed on this path, so the user can correct the text.
                FieldError.show(fragment.appContext, R.string.empty_field_error, editText);
                return;
            case 1:
                WatermarkEditFragment4 fragment2 = (WatermarkEditFragment4) target;
                ArrayList<WaterMark12.SubjectData.SubjectItem> itemList2 = (ArrayList<WaterMark12.SubjectData.SubjectItem>) arg;
                BottomSheetDialog dialog2 = this.dialog;
                // With no subject saved on the fragment, the data is left unchanged and the sheet
                // is only closed below.
                if (fragment2.savedSubject != null) {
                    fragment2.sheetOpen = false;
                    WaterMark12.SubjectData subjectData2 = fragment2.watermarkData.getSubjectData();
                    ArrayList<WaterMark12.SubjectData.SubjectItem> subjectList2 = fragment2.watermarkData.getSubjectData().getSubjectsList();
                    WaterMark12.SubjectData.SubjectItem newSubject = new WaterMark12.SubjectData.SubjectItem();
                    newSubject.setSubjectStr(fragment2.savedSubject);
                    BaseWatermarkFragment.SubjectFilter filter2 = new BaseWatermarkFragment.SubjectFilter<>(fragment2.watermarkData);
                    filter2.items = subjectList2;
                    if (!filter2.contains(fragment2.savedSubject)) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(subjectList2);
                        subjectList2.add(newSubject);
                        Collections.reverse(subjectList2);
                    }
                    for (WaterMark12.SubjectData.SubjectItem item : subjectList2) {
                        item.setSelected(false);
                    }
                    for (int j = 0; j < itemList2.size(); j++) {
                        if (fragment2.savedSubject.equals(itemList2.get(j).getSubjectStr())) {
                            subjectList2.get(j).setSelected(true);
                        }
                    }
                    subjectData2.setSubjectsList(subjectList2);
                    fragment2.watermarkData.setSubjectData(subjectData2);
                    fragment2.itemModels.get(0).setValue(fragment2.savedSubject);
                    fragment2.itemAdapter.updateItem(fragment2.itemModels, 0);
                    fragment2.refreshPreview();
                }
                // Reached on both paths, so the sheet always closes in this branch.
                dialog2.dismiss();
                return;
            case 2:
                WatermarkSheetFragment fragment3 = (WatermarkSheetFragment) target;
                AppCompatEditText editText2 = (AppCompatEditText) arg;
                BottomSheetDialog dialog3 = this.dialog;
                fragment3.getClass();
                // The same blank check as branch 0 applies here: whitespace-only input goes to the
                // error path.
                if (!TextUtils.isEmpty(editText2.getText().toString().trim())) {
                    fragment3.sheetOpen = false;
                    // The note is stored on the fragment first, because the existence check and
                    // the selection loop below both compare against it.
                    fragment3.noteValue = ModelUtils.getTrimmedText(editText2);
                    WaterMark5.NoteData noteData = fragment3.watermarkData.getNoteData();
                    ArrayList<WaterMark5.NoteData.NoteItem> noteList = noteData.getNoteList();
                    WaterMark5.NoteData.NoteItem newNote = new WaterMark5.NoteData.NoteItem();
                    newNote.setNoteStr(fragment3.noteValue);
                    BaseWatermarkFragment.NoteFilter filter3 = new BaseWatermarkFragment.NoteFilter<>(fragment3.watermarkData);
                    filter3.items = noteList;
                    if (!filter3.contains(fragment3.noteValue)) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(noteList);
                        noteList.add(newNote);
                        Collections.reverse(noteList);
                    }
                    for (WaterMark5.NoteData.NoteItem item2 : noteList) {
                        item2.setSelected(false);
                    }
                    for (int k = 0; k < noteList.size(); k++) {
                        if (fragment3.noteValue.equals(noteList.get(k).getNoteStr())) {
                            noteList.get(k).setSelected(true);
                        }
                    }
                    noteData.setNoteList(noteList);
                    fragment3.watermarkData.setNoteData(noteData);
                    // Row 7 of this editor shows the note.
                    fragment3.itemModels.get(7).setValue(fragment3.noteValue);
                    fragment3.itemAdapter.updateItem(fragment3.itemModels, 7);
                    fragment3.refreshPreview();
                    dialog3.dismiss();
                    return;
                }
                // The sheet stays open on empty input.
                FieldError.show(fragment3.context3, R.string.empty_field_error, editText2);
                return;
            default:
                WatermarkEditFragment3 fragment4 = (WatermarkEditFragment3) target;
                AppCompatEditText editText3 = (AppCompatEditText) arg;
                BottomSheetDialog dialog4 = this.dialog;
                fragment4.getClass();
                if (!TextUtils.isEmpty(editText3.getText().toString().trim())) {
                    fragment4.salespersonValue = ModelUtils.getTrimmedText(editText3);
                    fragment4.isEditingText = false;
                    WaterMark8.SalesPersonDetailsData salesPersonDetailsData = fragment4.watermarkData.getSalesPersonDetailsData();
                    ArrayList<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> personList = fragment4.watermarkData.getSalesPersonDetailsData().getSalesPersonList();
                    WaterMark8.SalesPersonDetailsData.SalesPersonsItem newPerson = new WaterMark8.SalesPersonDetailsData.SalesPersonsItem();
                    newPerson.setSalesPersonsStr(fragment4.salespersonValue);
                    String personName = fragment4.salespersonValue;
                    // This branch uses no filter object. The loop does an exact, case-sensitive
                    // match, skips null entries and stops at the first hit.
                    boolean exists = false;
                    Iterator<WaterMark8.SalesPersonDetailsData.SalesPersonsItem> it = personList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        WaterMark8.SalesPersonDetailsData.SalesPersonsItem item3 = it.next();
                        if (item3 != null && item3.getSalesPersonsStr().equals(personName)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(personList);
                        // For stored names [X, Y] and a new name Z, the list becomes [Z, X, Y].
                        personList.add(newPerson);
                        Collections.reverse(personList);
                    }
                    for (WaterMark8.SalesPersonDetailsData.SalesPersonsItem sp : personList) {
                        sp.setSelected(false);
                    }
                    for (int l = 0; l < personList.size(); l++) {
                        if (fragment4.salespersonValue.equals(personList.get(l).getSalesPersonsStr())) {
                            personList.get(l).setSelected(true);
                        }
                    }
                    salesPersonDetailsData.setSalesPersonList(personList);
                    fragment4.watermarkData.setSalesPersonDetailsData(salesPersonDetailsData);
                    // Row 8 of this editor shows the salesperson.
                    fragment4.itemModels.get(8).setValue(fragment4.salespersonValue);
                    fragment4.itemAdapter.updateItem(fragment4.itemModels, 8);
                    fragment4.refreshPreview();
                    dialog4.dismiss();
                    return;
                }
                FieldError.show(fragment4.appContext, R.string.empty_field_error, editText3);
                return;
        }
    }
}
