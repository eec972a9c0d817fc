/*
 * Confirms one line of text typed into a bottom sheet and records it as the selected entry of a
 * list in the owner's watermark. Mode 0 handles a subject for WatermarkEditFragment, mode 1 a
 * third custom value for WatermarkEditorFragment2, mode 2 a note for WatermarkEditFragment7, and
 * any other mode a company name for WatermarkEditFragment5. Each branch rejects text that is empty
 * once trimmed. Otherwise it puts the text at the front of its list if absent, selects it, writes
 * the list back, updates one item row and refreshes the preview. A mode not matching the owner's
 * type makes the cast throw ClassCastException.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;

public final class MultiConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseWatermarkFragment owner;
    public final AppCompatEditText input;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WatermarkEditFragment editor = (WatermarkEditFragment) owner;
                AppCompatEditText inputField = input;
                BottomSheetDialog dialog = sheet;

                // The check trims, so input made only of spaces counts as empty and goes to
                // FieldError.show.
                if (!TextUtils.isEmpty(inputField.getText().toString().trim())) {
                    // This branch dismisses before updating the data, while the other branches
                    // dismiss only after the preview is refreshed.
                    dialog.dismiss();
                    // The stored value is the untrimmed text: typing ' Site A ' passes the trimmed
                    // check but keeps its spaces in subjectValue, in the list and in row 1.
                    editor.subjectValue = String.valueOf(inputField.getText());
                    editor.sheetOpen = false;
                    WaterMark2.SubjectData subjectData = editor.waterMark.getSubjectData();
                    ArrayList<WaterMark2.SubjectData.SubjectItem> subjectItems = editor.waterMark.getSubjectData().getSubjectsList();
                    WaterMark2.SubjectData.SubjectItem subjectItem = new WaterMark2.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(editor.subjectValue);
                    // Presence is decided by SubjectFilter.contains over the list assigned to
                    // items, so a subject already present is not added again.
                    BaseWatermarkFragment.SubjectFilter subjects = new BaseWatermarkFragment.SubjectFilter<>(editor.waterMark);
                    subjects.items = subjectItems;
                    if (!subjects.contains(editor.subjectValue)) {
                        // Reverse, append, reverse puts the new subject at index 0: [A, B] becomes
                        // [B, A], then [B, A, N], then [N, A, B].
                        Collections.reverse(subjectItems);
                        subjectItems.add(subjectItem);
                        Collections.reverse(subjectItems);
                    }

                    // Mark all items as unselected
                    for (WaterMark2.SubjectData.SubjectItem subjectCursor : subjectItems) {
                        subjectCursor.setSelected(false);
                    }

                    // Find the selected item and mark it as selected
                    for (int index = 0; index < subjectItems.size(); index++) {
                        if (editor.subjectValue.equals(subjectItems.get(index).getSubjectStr())) {
                            subjectItems.get(index).setSelected(true);
                        }
                    }
                    subjectData.setSubjectsList(subjectItems);
                    editor.waterMark.setSubjectData(subjectData);
                    // Row 1 shows the subject; the row is refreshed through updateItem before the
                    // preview is redrawn.
                    editor.itemModels.get(1).setValue(editor.subjectValue);
                    editor.itemAdapter.updateItem(editor.itemModels, 1);
                    editor.refreshPreview();
                } else {
                    FieldError.show(editor.context2, R.string.empty_field_error, inputField);
                }
                break;
            }
            case 1: {
                WatermarkEditorFragment2 editorFragment2 = (WatermarkEditorFragment2) owner;
                AppCompatEditText inputField = input;
                BottomSheetDialog sheetView = sheet;

                if (!TextUtils.isEmpty(inputField.getText().toString().trim())) {
                    // Clears sheetChanged before storing the value returned by
                    // ModelUtils.getTrimmedText as custom3Value.
                    editorFragment2.sheetChanged = false;
                    editorFragment2.custom3Value = ModelUtils.getTrimmedText(inputField);
                    WaterMark4.CustomData3 customData3 = editorFragment2.watermark.getCustomData3();
                    ArrayList<WaterMark4.CustomData3.CustomItem> customItems = customData3.getCustomList();
                    WaterMark4.CustomData3.CustomItem customItem = new WaterMark4.CustomData3.CustomItem();
                    customItem.setCustomStr(editorFragment2.custom3Value);
                    // CustomFilter is built over getCustomData3, and its items are set to the same
                    // list that may be appended to next, so contains is asked about that list.
                    BaseWatermarkFragment.CustomFilter customFilter = new BaseWatermarkFragment.CustomFilter<>(editorFragment2.watermark.getCustomData3());
                    customFilter.items = customItems;
                    if (!customFilter.contains(editorFragment2.custom3Value)) {
                        // New custom values go to the front, ahead of older ones, by the same
                        // reverse, append, reverse steps.
                        Collections.reverse(customItems);
                        customItems.add(customItem);
                        Collections.reverse(customItems);
                    }

                    // Mark all items as unselected
                    for (WaterMark4.CustomData3.CustomItem customItemCursor : customItems) {
                        customItemCursor.setSelected(false);
                    }

                    // Select the appropriate custom item
                    for (int index = 0; index < customItems.size(); index++) {
                        if (editorFragment2.custom3Value.equals(customItems.get(index).getCustomStr())) {
                            customItems.get(index).setSelected(true);
                        }
                    }
                    customData3.setCustomList(customItems);
                    editorFragment2.watermark.setCustomData3(customData3);
                    // Row 9 of the editor list displays the third custom value.
                    editorFragment2.itemModels.get(9).setValue(editorFragment2.custom3Value);
                    editorFragment2.itemAdapter.updateItem(editorFragment2.itemModels, 9);
                    editorFragment2.refreshPreview();
                    sheetView.dismiss();
                } else {
                    // On empty input the sheet stays open and FieldError.show reports the
                    // empty_field_error string against the field.
                    FieldError.show(editorFragment2.context, R.string.empty_field_error, inputField);
                }
                break;
            }
            case 2: {
                WatermarkEditFragment7 fragment = (WatermarkEditFragment7) owner;
                AppCompatEditText inputField = input;
                BottomSheetDialog sheetInstance = sheet;

                if (!TextUtils.isEmpty(inputField.getText().toString().trim())) {
                    // The note is read through ModelUtils.getTrimmedText and held in savedNote
                    // before sheetOpen is cleared.
                    fragment.savedNote = ModelUtils.getTrimmedText(inputField);
                    fragment.sheetOpen = false;
                    WaterMark6.NoteData noteData = fragment.watermark.getNoteData();
                    ArrayList<WaterMark6.NoteData.NoteItem> noteItems = noteData.getNoteList();
                    WaterMark6.NoteData.NoteItem noteItem = new WaterMark6.NoteData.NoteItem();
                    noteItem.setNoteStr(fragment.savedNote);
                    // NoteFilter is built over the watermark and given noteItems as its items
                    // before contains is asked whether savedNote is present.
                    BaseWatermarkFragment.NoteFilter noteFilterInstance = new BaseWatermarkFragment.NoteFilter<>(fragment.watermark);
                    noteFilterInstance.items = noteItems;
                    if (!noteFilterInstance.contains(fragment.savedNote)) {
                        Collections.reverse(noteItems);
                        noteItems.add(noteItem);
                        Collections.reverse(noteItems);
                    }

                    // Mark all items as unselected
                    for (WaterMark6.NoteData.NoteItem noteItemCursor : noteItems) {
                        noteItemCursor.setSelected(false);
                    }

                    // Mark the appropriate selected note
                    for (int i = 0; i < noteItems.size(); i++) {
                        if (fragment.savedNote.equals(noteItems.get(i).getNoteStr())) {
                            noteItems.get(i).setSelected(true);
                        }
                    }

                    noteData.setNoteList(noteItems);
                    fragment.watermark.setNoteData(noteData);
                    // Row 7 holds the note text in this editor.
                    fragment.itemModels.get(7).setValue(fragment.savedNote);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 7);
                    fragment.refreshPreview();
                    sheetInstance.dismiss();
                } else {
                    // Unlike the other branches, this one sets the error directly on the field
                    // from the app's resources and moves focus to the field, so the user can
                    // retype at once.
                    inputField.setError(fragment.appContext.getResources().getString(R.string.empty_field_error));
                    inputField.requestFocus();
                }
                break;
            }
            default: {
                WatermarkEditFragment5 editor = (WatermarkEditFragment5) owner;
                AppCompatEditText input = this.input;
                BottomSheetDialog sheet = this.sheet;
                // Blank input falls through to FieldError.show with the editor's context, and the
                // sheet stays open.
                if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                    editor.savedCompany = ModelUtils.getTrimmedText(input);
                    editor.editingActive = false;
                    WaterMark7.CompanyNameData companyNameData = editor.watermark.getCompanyNameData();
                    ArrayList<WaterMark7.CompanyNameData.CompanyNameItem> allCompanies = editor.watermark.getCompanyNameData().getCompanyNameList();
                    WaterMark7.CompanyNameData.CompanyNameItem newItem = new WaterMark7.CompanyNameData.CompanyNameItem();
                    newItem.setNameStr(editor.savedCompany);

                    // Check if the item is in all companies, if not add
                    boolean check = false;
                    String s = editor.savedCompany;
                    // Null entries are skipped, and the first name equal to savedCompany ends the
                    // search.
                    for (WaterMark7.CompanyNameData.CompanyNameItem item : allCompanies) {
                        if (item != null) {
                            if (item.getNameStr().equals(s)) {
                                check = true;
                                break;
                            }
                        }
                    }
                    if (!check) {
                        // When the name is absent, the new company is inserted at index 0 by
                        // reversing the list, appending and reversing back.
                        Collections.reverse(allCompanies);
                        allCompanies.add(newItem);
                        Collections.reverse(allCompanies);
                    }

                    // Mark all items as unselected
                    for (WaterMark7.CompanyNameData.CompanyNameItem item : allCompanies) {
                        item.setSelected(false);
                    }

                    // Select the appropriate item
                    for (int index = 0; index < allCompanies.size(); index++) {
                        if (editor.savedCompany.equals(allCompanies.get(index).getNameStr())) {
                            allCompanies.get(index).setSelected(true);
                        }
                    }

                    companyNameData.setCompanyNameList(allCompanies);
                    editor.watermark.setCompanyNameData(companyNameData);
                    // Row 2 shows the company name.
                    editor.itemModels.get(2).setValue(editor.savedCompany);
                    editor.itemAdapter.updateItem(editor.itemModels, 2);
                    editor.refreshPreview();
                    sheet.dismiss();
                } else {
                    FieldError.show(editor.context, R.string.empty_field_error, input);
                }
                break;
            }
        }
    }


    /**
     * The four fields are fixed at construction, so one listener always handles the same field,
     * sheet and branch.
     */
    public MultiConfirmClickListener(BaseWatermarkFragment owner, AppCompatEditText input, BottomSheetDialog sheet, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
        this.sheet = sheet;
    }
}
