/*
 * Save button handler for three bottom sheet dialogs that add a text value to a watermark list and
 * select it. Each mode casts target and extra to its own types, takes the value, puts it at the
 * front of its list when the list's filter does not already contain it, marks matching items
 * selected, writes the list back to the watermark, updates one row of the fragment's item list,
 * redraws the preview and closes the dialog.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class SaveDialogClickListener implements View.OnClickListener {
    /**
     * 0 saves a name on a WatermarkSettingsFragment, 1 a note on a WatermarkEditFragment5, any
     * other value a subject on a WatermarkEditFragment6.
     */
    public final int mode;
    /**
     * An AppCompatEditText holding the typed text for mode 0 and the default mode; an ArrayList of
     * note items for mode 1.
     */
    public final Object extra;
    public final BaseWatermarkFragment target;
    /**
     * Dismissed only after a successful save in the edit-text modes; mode 1 always dismisses it.
     */
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        int i2 = this.mode;
        switch (i2) {
            case 0:
                WatermarkSettingsFragment wsfRef = (WatermarkSettingsFragment) this.target;
                AppCompatEditText cetRef = (AppCompatEditText) this.extra;
                BottomSheetDialog rdRef = this.dialog;
                // getClass() only throws NullPointerException when the fragment is null.
                wsfRef.getClass();
                // Text that is empty after trimming keeps the dialog open and shows
                // empty_field_error on the field through FieldError.
                if (!TextUtils.isEmpty(cetRef.getText().toString().trim())) {
                    wsfRef.bottomSheetShowing = false;
                    wsfRef.savedName = ModelUtils.getTrimmedText(cetRef);
                    WaterMark10.NameData nDRef = wsfRef.watermarkConfig.getNameData();
                    ArrayList<WaterMark10.NameData.NameItem> names = wsfRef.watermarkConfig.getNameData().getNameList();
                    WaterMark10.NameData.NameItem nRef = new WaterMark10.NameData.NameItem();
                    nRef.setNameStr(wsfRef.savedName);
                    BaseWatermarkFragment.NameFilter nameFilter = new BaseWatermarkFragment.NameFilter(wsfRef.watermarkConfig);
                    // The filter is pointed at the same list that is edited below.
                    nameFilter.items = names;
                    // A new entry goes to the front of the list
                    if (!nameFilter.contains(wsfRef.savedName)) {
                        // Reverse, append, reverse puts the new item first: [A, B] becomes [B, A],
                        // then [B, A, N], then [N, A, B].
                        Collections.reverse(names);
                        names.add(nRef);
                        Collections.reverse(names);
                    }
                    // Every item is cleared, then each one whose text equals the saved name is
                    // selected, so equal texts all end up selected.
                    for (WaterMark10.NameData.NameItem name : names) {
                        name.setSelected(false);
                    }
                    for (int i4 = 0; i4 < names.size(); i4++) {
                        if (wsfRef.savedName.equals(names.get(i4).getNameStr())) {
                            names.get(i4).setSelected(true);
                        }
                    }
                    nDRef.setNameList(names);
                    wsfRef.watermarkConfig.setNameData(nDRef);
                    // Row 2 of itemModels holds the name, and updateItem receives the same index
                    // 2.
                    wsfRef.itemModels.get(2).setValue(wsfRef.savedName);
                    wsfRef.itemAdapter.updateItem(wsfRef.itemModels, 2);
                    wsfRef.refreshPreview();
                    rdRef.dismiss();
                    return;
                }
                FieldError.show(wsfRef.appContext, R.string.empty_field_error, cetRef);
                return;
            case 1:
                WatermarkEditFragment5 wefRef = (WatermarkEditFragment5) this.target;
                ArrayList finalNotesRef = (ArrayList) this.extra;
                BottomSheetDialog dRef = this.dialog;
                // Mode 1 takes the note from the fragment's savedNote, not from an edit text; a
                // null savedNote skips every update but still dismisses the dialog.
                if (wefRef.savedNote != null) {
                    wefRef.editingActive = false;
                    WaterMark7.NoteData nDRef2 = wefRef.watermark.getNoteData();
                    ArrayList<WaterMark7.NoteData.NoteItem> noteItemsRef = nDRef2.getNoteList();
                    WaterMark7.NoteData.NoteItem nRef2 = new WaterMark7.NoteData.NoteItem();
                    nRef2.setNoteStr(wefRef.savedNote);
                    BaseWatermarkFragment.NoteFilter noteFilter = new BaseWatermarkFragment.NoteFilter(wefRef.watermark);
                    noteFilter.items = wefRef.watermark.getNoteData().getNoteList();
                    // A new entry goes to the front of the list
                    if (!noteFilter.contains(wefRef.savedNote)) {
                        Collections.reverse(noteItemsRef);
                        noteItemsRef.add(nRef2);
                        Collections.reverse(noteItemsRef);
                    }
                    for (WaterMark7.NoteData.NoteItem item : noteItemsRef) {
                        item.setSelected(false);
                    }
                    // The match is tested in finalNotesRef but the item at the same index in the
                    // note list is selected, so the two lists must line up and finalNotesRef must
                    // not be longer.
                    for (int i5 = 0; i5 < finalNotesRef.size(); i5++) {
                        if (wefRef.savedNote.equals(((WaterMark7.NoteData.NoteItem) finalNotesRef.get(i5)).getNoteStr())) {
                            noteItemsRef.get(i5).setSelected(true);
                        }
                    }
                    nDRef2.setNoteList(noteItemsRef);
                    wefRef.watermark.setNoteData(nDRef2);
                    // Row 10 of itemModels shows the note.
                    wefRef.itemModels.get(10).setValue(wefRef.savedNote);
                    wefRef.itemAdapter.updateItem(wefRef.itemModels, 10);
                    wefRef.refreshPreview();
                }
                dRef.dismiss();
                return;
            default:
                WatermarkEditFragment6 wefRef2 = (WatermarkEditFragment6) this.target;
                AppCompatEditText cetRef2 = (AppCompatEditText) this.extra;
                BottomSheetDialog rdRef2 = this.dialog;
                wefRef2.getClass();
                // Same empty check as mode 0; savedSubject is stored trimmed via
                // ModelUtils.getTrimmedText.
                if (!TextUtils.isEmpty(cetRef2.getText().toString().trim())) {
                    wefRef2.savedSubject = ModelUtils.getTrimmedText(cetRef2);
                    wefRef2.sheetOpen = false;
                    WaterMark9.SubjectData sDRef = wefRef2.watermarkData.getSubjectData();
                    ArrayList<WaterMark9.SubjectData.SubjectItem> subjectsRef = wefRef2.watermarkData.getSubjectData().getSubjectsList();
                    WaterMark9.SubjectData.SubjectItem sRef = new WaterMark9.SubjectData.SubjectItem();
                    sRef.setSubjectStr(wefRef2.savedSubject);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter(wefRef2.watermarkData);
                    subjectFilter.items = subjectsRef;
                    // A new entry goes to the front of the list
                    if (!subjectFilter.contains(wefRef2.savedSubject)) {
                        Collections.reverse(subjectsRef);
                        subjectsRef.add(sRef);
                        Collections.reverse(subjectsRef);
                    }
                    for (WaterMark9.SubjectData.SubjectItem subject : subjectsRef) {
                        subject.setSelected(false);
                    }
                    for (int i6 = 0; i6 < subjectsRef.size(); i6++) {
                        if (wefRef2.savedSubject.equals(subjectsRef.get(i6).getSubjectStr())) {
                            subjectsRef.get(i6).setSelected(true);
                        }
                    }
                    sDRef.setSubjectsList(subjectsRef);
                    wefRef2.watermarkData.setSubjectData(sDRef);
                    // Row 0 of itemModels shows the subject.
                    wefRef2.itemModels.get(0).setValue(wefRef2.savedSubject);
                    wefRef2.itemAdapter.updateItem(wefRef2.itemModels, 0);
                    wefRef2.refreshPreview();
                    rdRef2.dismiss();
                    return;
                }
                FieldError.show(wefRef2.appContext, R.string.empty_field_error, cetRef2);
                return;
        }
    }

    /**
     * Argument order is target, extra, dialog, mode; extra is stored untyped and cast inside
     * onClick.
     */
    public SaveDialogClickListener(BaseWatermarkFragment target, Object extra, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
        this.dialog = dialog;
    }
}
