/*
 * Saves a subject or department choice from a bottom sheet into the owner's watermark data. The
 * kind code picks the owner type and list: kind 0 treats the target as a WatermarkEditFragment3
 * with WaterMark8 subjects, any other value as a WatermarkEditFragment6 with WaterMark9
 * departments. Both paths put the value at the front of its list when the filter reports it
 * absent, reselect matching entries, write the list back, update one item row and refresh the
 * preview. The dialog is dismissed in both paths, even when there is no value to save.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;


public final class SubjectDepartmentSaveListener implements View.OnClickListener {
    /**
     * Must agree with the target's runtime type, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final BaseWatermarkFragment target;
    public final BottomSheetDialog dialog;

    public SubjectDepartmentSaveListener(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog sheetDialog, int i) {
        kind = i;
        target = baseWatermarkFragment;
        dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // 0: subject sheet, otherwise department sheet.
        switch (kind) {
            case 0: {
                WatermarkEditFragment3 watermarkEditFragment3 = (WatermarkEditFragment3) this.target;
                BottomSheetDialog sheetDialog = this.dialog;
                // A null subjectValue skips every update; the sheet still closes below, so nothing
                // is saved.
                if (watermarkEditFragment3.subjectValue != null) {
                    watermarkEditFragment3.isEditingText = false;
                    WaterMark8.SubjectData subjectData = watermarkEditFragment3.watermarkData.getSubjectData();
                    ArrayList<WaterMark8.SubjectData.SubjectItem> arrayList = watermarkEditFragment3.watermarkData.getSubjectData().getSubjectsList();
                    WaterMark8.SubjectData.SubjectItem subjectItem = new WaterMark8.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(watermarkEditFragment3.subjectValue);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter(watermarkEditFragment3.watermarkData);
                    subjectFilter.items = arrayList;
                    // Put a new subject at the front of the list.
                    if (!subjectFilter.contains(watermarkEditFragment3.subjectValue)) {
                        // With [Math, Art] and the new value Music: reverse gives [Art, Math], add
                        // gives [Art, Math, Music], and reverse again gives [Music, Art, Math].
                        Collections.reverse(arrayList);
                        arrayList.add(subjectItem);
                        Collections.reverse(arrayList);
                    }
                    for (WaterMark8.SubjectData.SubjectItem subjectItem2 : arrayList) {
                        subjectItem2.setSelected(false);
                    }
                    // Each item whose text equals the value is selected, so duplicate strings in
                    // the list would all be marked.
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (watermarkEditFragment3.subjectValue.equals(arrayList.get(i).getSubjectStr())) {
                            arrayList.get(i).setSelected(true);
                        }
                    }
                    subjectData.setSubjectsList(arrayList);
                    watermarkEditFragment3.watermarkData.setSubjectData(subjectData);
                    // The subject sits in row 0 of itemModels, and the adapter is refreshed at
                    // that same index.
                    watermarkEditFragment3.itemModels.get(0).setValue(watermarkEditFragment3.subjectValue);
                    watermarkEditFragment3.itemAdapter.updateItem(watermarkEditFragment3.itemModels, 0);
                    watermarkEditFragment3.refreshPreview();
                }
                sheetDialog.dismiss();
                return;
            }
            default: {
                WatermarkEditFragment6 watermarkEditFragment6 = (WatermarkEditFragment6) this.target;
                BottomSheetDialog sheetDialog2 = this.dialog;
                // Same null guard as the subject branch: without a saved department nothing
                // changes, but the dialog is still dismissed.
                if (watermarkEditFragment6.savedDepartment != null) {
                    watermarkEditFragment6.sheetOpen = false;
                    WaterMark9.DepartmentData departmentData = watermarkEditFragment6.watermarkData.getDepartmentData();
                    ArrayList<WaterMark9.DepartmentData.DepartmentItem> arrayList2 = watermarkEditFragment6.watermarkData.getDepartmentData().getDepartmentList();
                    WaterMark9.DepartmentData.DepartmentItem departmentItem = new WaterMark9.DepartmentData.DepartmentItem();
                    departmentItem.setDepartmentStr(watermarkEditFragment6.savedDepartment);
                    BaseWatermarkFragment.DepartmentFilter departmentFilter = new BaseWatermarkFragment.DepartmentFilter(watermarkEditFragment6.watermarkData);
                    departmentFilter.items = arrayList2;
                    // Put a new department at the front of the list.
                    if (!departmentFilter.contains(watermarkEditFragment6.savedDepartment)) {
                        Collections.reverse(arrayList2);
                        arrayList2.add(departmentItem);
                        Collections.reverse(arrayList2);
                    }
                    // Clearing every flag first leaves only departments whose text matches
                    // savedDepartment selected after the next loop.
                    for (WaterMark9.DepartmentData.DepartmentItem departmentItem2 : arrayList2) {
                        departmentItem2.setSelected(false);
                    }
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (watermarkEditFragment6.savedDepartment.equals(arrayList2.get(i2).getDepartmentStr())) {
                            arrayList2.get(i2).setSelected(true);
                        }
                    }
                    departmentData.setDepartmentList(arrayList2);
                    watermarkEditFragment6.watermarkData.setDepartmentData(departmentData);
                    // The department lives in row 3, so setValue and updateItem both use index 3;
                    // the index must stay in step with the fragment's item layout.
                    watermarkEditFragment6.itemModels.get(3).setValue(watermarkEditFragment6.savedDepartment);
                    watermarkEditFragment6.itemAdapter.updateItem(watermarkEditFragment6.itemModels, 3);
                    watermarkEditFragment6.refreshPreview();
                }
                sheetDialog2.dismiss();
                return;
            }
        }
    }
}
