/*
 * Handles the save button of three bottom sheets chosen by caseId, each casting target and view to
 * its own types and dismissing the sheet on success. Case 0 stores MoreActivity's focus mode
 * choice in shared preferences; case 1 saves a department entry for WatermarkEditorFragment; every
 * other value saves a note entry for WatermarkEditFragment2. The two text cases share one flow:
 * reject blank input, put the trimmed text at the front of the list if absent, mark matching
 * entries selected, write the list back into the watermark data, update one editor row and redraw
 * the preview.
 */
package com.elveren.datetimestamp.ui.activities;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.listeners.WatermarkEditFragment2;
import app.ui.listeners.WatermarkEditorFragment;
import app.camera.ui.ModelUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark11;

import java.util.ArrayList;
import java.util.Collections;

public final class SheetSaveClickListener implements View.OnClickListener {
    private final int caseId;

    private final Object target;
    private final View view;
    private final BottomSheetDialog sheet;

    /**
     * Parameter order is target, view, sheet, caseId; view is an ImageView in case 0 and an
     * AppCompatEditText otherwise.
     */
    public SheetSaveClickListener(Object obj, View view, BottomSheetDialog bottomSheetDialog, int i) {
        this.caseId = i;
        this.target = obj;
        this.view = view;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            case 0:
                MoreActivity moreActivity = (MoreActivity) this.target;
                ImageView imageView = (ImageView) this.view;
                BottomSheetDialog dialog = this.sheet;
                int i = MoreActivity.INIT_VALUE;
                moreActivity.getClass();
                // Visibility 0 is View.VISIBLE: a visible image means auto focus, stored as
                // camera_focus true; otherwise manual, stored as false.
                if (imageView.getVisibility() == 0) {
                    // Mode 0 is Context.MODE_PRIVATE; the flag lives in the MARK_CAMERA_PREFS
                    // file, and the focusModeText label below mirrors it.
                    SharedPreferences sharedPref = moreActivity.getSharedPreferences("MARK_CAMERA_PREFS", 0);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putBoolean("camera_focus", true).apply();
                    editor.apply();
                    moreActivity.binding.focusModeText.setText(moreActivity.getResources().getString(R.string.auto));
                } else {
                    SharedPreferences sharedPref2 = moreActivity.getSharedPreferences("MARK_CAMERA_PREFS", 0);
                    SharedPreferences.Editor editor2 = sharedPref2.edit();
                    editor2.putBoolean("camera_focus", false).apply();
                    editor2.apply();
                    moreActivity.binding.focusModeText.setText(moreActivity.getResources().getString(R.string.manual));
                }
                // The sheet closes in both branches, after the label has been updated.
                dialog.dismiss();

                return;

            case 1:
                WatermarkEditorFragment watermarkEditorFragment = (WatermarkEditorFragment) this.target;
                AppCompatEditText appCompatEditText = (AppCompatEditText) this.view;
                BottomSheetDialog dialog2 = this.sheet;
                watermarkEditorFragment.getClass();
                // Whitespace-only input counts as empty and shows the field error instead, leaving
                // the sheet open and saving nothing.
                if (!TextUtils.isEmpty(appCompatEditText.getText().toString().trim())) {
                    // sheetOpen is cleared only on a successful save.
                    watermarkEditorFragment.sheetOpen = false;
                    watermarkEditorFragment.savedDepartment = ModelUtils.getTrimmedText(appCompatEditText);
                    WaterMark11.DepartmentData tempDepartmentData = watermarkEditorFragment.watermarkConfig.getDepartmentData();
                    ArrayList<WaterMark11.DepartmentData.DepartmentItem> departmentList = watermarkEditorFragment.watermarkConfig.getDepartmentData().getDepartmentList();
                    WaterMark11.DepartmentData.DepartmentItem departmentItem = new WaterMark11.DepartmentData.DepartmentItem();
                    departmentItem.setDepartmentStr(watermarkEditorFragment.savedDepartment);
                    // The filter is pointed at the department list just read, so contains checks
                    // the current entries.
                    BaseWatermarkFragment.DepartmentFilter limitedDepartment = new BaseWatermarkFragment.DepartmentFilter<>(watermarkEditorFragment.watermarkConfig);
                    limitedDepartment.items = departmentList;
                    // New entries go to the top of the list
                    if (!limitedDepartment.contains(watermarkEditorFragment.savedDepartment)) {
                        // Reverse, append, reverse puts the new item first and keeps the rest in
                        // order: [A, B] becomes [B, A], then [B, A, N], then [N, A, B].
                        Collections.reverse(departmentList);
                        departmentList.add(departmentItem);
                        Collections.reverse(departmentList);
                    }
                    // Every entry is cleared first and then each entry whose text equals the saved
                    // value is marked, so several entries with the same text would all end up
                    // selected.
                    for (WaterMark11.DepartmentData.DepartmentItem item : departmentList) {
                        item.setSelected(false);
                    }
                    for (int i2 = 0; i2 < departmentList.size(); i2++) {
                        if (watermarkEditorFragment.savedDepartment.equals(departmentList.get(i2).getDepartmentStr())) {
                            departmentList.get(i2).setSelected(true);
                        }
                    }
                    // The edited list is set back on the department data, and that data on the
                    // watermark config, so the config holds the change whether or not the getters
                    // returned copies.
                    tempDepartmentData.setDepartmentList(departmentList);
                    watermarkEditorFragment.watermarkConfig.setDepartmentData(tempDepartmentData);
                    // Row 5 of itemModels receives the department text and only that row is
                    // refreshed in the adapter, then the watermark preview is redrawn.
                    watermarkEditorFragment.itemModels.get(5).setValue(watermarkEditorFragment.savedDepartment);
                    watermarkEditorFragment.itemAdapter.refreshItem(watermarkEditorFragment.itemModels, 5);
                    watermarkEditorFragment.refreshPreview();
                    dialog2.dismiss();
                } else {
                    // FieldError.show reports the empty_field_error string against the edit text.
                    helpers.FieldError.show(watermarkEditorFragment.appContext, R.string.empty_field_error, appCompatEditText);
                }

                return;
            default:
                WatermarkEditFragment2 watermarkEditFragment2 = (WatermarkEditFragment2) this.target;
                AppCompatEditText appCompatEditText2 = (AppCompatEditText) this.view;
                BottomSheetDialog dialog3 = this.sheet;
                watermarkEditFragment2.getClass();
                if (!TextUtils.isEmpty(appCompatEditText2.getText().toString().trim())) {
                    // Same flow as case 1 for notes: the list again goes through reverse, append,
                    // reverse, and row 8 of itemModels receives the note text.
                    watermarkEditFragment2.sheetOpen = false;
                    watermarkEditFragment2.noteValue = ModelUtils.getTrimmedText(appCompatEditText2);
                    WaterMark1.NoteData notesTempData = watermarkEditFragment2.watermarkData.getNoteData();
                    ArrayList<WaterMark1.NoteData.NoteItem> noteList = notesTempData.getNoteList();
                    WaterMark1.NoteData.NoteItem noteItem = new WaterMark1.NoteData.NoteItem();
                    noteItem.setNoteStr(watermarkEditFragment2.noteValue);
                    BaseWatermarkFragment.NoteFilter limitedNotes = new BaseWatermarkFragment.NoteFilter<>(watermarkEditFragment2.watermarkData);
                    limitedNotes.items = noteList;
                    // New entries go to the top of the list
                    if (!limitedNotes.contains(watermarkEditFragment2.noteValue)) {
                        Collections.reverse(noteList);
                        noteList.add(noteItem);
                        Collections.reverse(noteList);
                    }
                    for (WaterMark1.NoteData.NoteItem item2 : noteList) {
                        item2.setSelected(false);
                    }
                    // As with departments, only entries equal to noteValue end up selected.
                    for (int i3 = 0; i3 < noteList.size(); i3++) {
                        if (watermarkEditFragment2.noteValue.equals(noteList.get(i3).getNoteStr())) {
                            noteList.get(i3).setSelected(true);
                        }
                    }
                    notesTempData.setNoteList(noteList);
                    watermarkEditFragment2.watermarkData.setNoteData(notesTempData);
                    watermarkEditFragment2.itemModels.get(8).setValue(watermarkEditFragment2.noteValue);
                    watermarkEditFragment2.itemAdapter.refreshItem(watermarkEditFragment2.itemModels, 8);
                    watermarkEditFragment2.refreshPreview();
                    dialog3.dismiss();
                } else {
                    // A blank note leaves the sheet open with the empty field error on the edit
                    // text.
                    helpers.FieldError.show(watermarkEditFragment2.context4, R.string.empty_field_error, appCompatEditText2);
                }
        }
    }
}
