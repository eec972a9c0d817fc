/*
 * Handles the save tap of a bottom sheet holding one text field, with mode choosing the host and
 * the list it edits. Mode 0 casts the host to WatermarkEditFragment2 and stores a subject in row
 * 1. Any other mode casts it to WatermarkSheetFragment and stores a personnel entry in row 5. Both
 * branches reject blank input with an error and keep the sheet open. Otherwise they put a missing
 * value at the front, select it, write the data back, refresh the row and preview, and close the
 * sheet.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark5;

import java.util.ArrayList;
import java.util.Collections;

public final class ItemSaveClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment host;
    public final AppCompatEditText editText;
    public final int mode;
    public final BottomSheetDialog dialog;

    public ItemSaveClickListener(BaseWatermarkFragment baseWatermarkFragment, AppCompatEditText appCompatEditText,
                                  BottomSheetDialog bottomSheetDialog, int i) {

        this.mode = i;
        this.host = baseWatermarkFragment;
        this.editText = appCompatEditText;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {

        // The cast in each branch ties the mode to the host's class; a mismatch throws
        // ClassCastException.
        switch (mode) {
            case 0:
                WatermarkEditFragment2 editFragment = (WatermarkEditFragment2) host;
                AppCompatEditText appCompatEditText = editText;
                BottomSheetDialog sheetDialog = dialog;
                // Whitespace-only text is blank after trim(): "  " becomes "", so it goes to the
                // error branch rather than being saved.
                if (!TextUtils.isEmpty(appCompatEditText.getText().toString().trim())) {
                    editFragment.subjectValue = ModelUtils.getTrimmedText(
                            appCompatEditText);
                    // The open flag is cleared only on this success path.
                    editFragment.sheetOpen = false;
                    WaterMark1.SubjectData subjectData = editFragment.watermarkData.getSubjectData();
                    ArrayList<WaterMark1.SubjectData.SubjectItem> arrayList = editFragment.watermarkData
                            .getSubjectData().getSubjectsList();
                    WaterMark1.SubjectData.SubjectItem subjectItem = new WaterMark1.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(editFragment.subjectValue);
                    BaseWatermarkFragment.SubjectFilter<WaterMark1.SubjectData.SubjectItem, ?> subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(editFragment.watermarkData);
                    subjectFilter.items = arrayList;
                    if (!subjectFilter.contains(editFragment.subjectValue)) {
                        // Reversing around the append inserts at the front: [X, Y] with a new Z
                        // ends as [Z, X, Y].
                        Collections.reverse(arrayList);
                        arrayList.add(subjectItem);
                        Collections.reverse(arrayList);
                    }
                    // All flags are cleared first, so after the loop below only the entries equal
                    // to subjectValue are selected.
                    for (WaterMark1.SubjectData.SubjectItem subject : arrayList) {
                        subject.setSelected(false);
                    }
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (editFragment.subjectValue.equals(arrayList.get(i).getSubjectStr())) {
                            arrayList.get(i).setSelected(true);
                        }
                    }
                    subjectData.setSubjectsList(arrayList);
                    editFragment.watermarkData.setSubjectData(subjectData);
                    // Index 1 is the subject row, and the same index is passed to updateItem so
                    // that row is redrawn.
                    editFragment.itemModels.get(1).setValue(editFragment.subjectValue);
                    editFragment.itemAdapter.updateItem(editFragment.itemModels, 1);
                    editFragment.refreshPreview();
                    // Dismissal happens only here, after the data and preview are updated.
                    sheetDialog.dismiss();
                } else {
                    // Mode 0 reports the error through appContext.
                    FieldError.show(editFragment.appContext, R.string.empty_field_error, appCompatEditText);
                }
                break;
            default:
                // Every mode other than 0 comes here, including negative values.
                WatermarkSheetFragment sheetFragment = (WatermarkSheetFragment) host;
                AppCompatEditText appCompatEditText2 = editText;
                BottomSheetDialog sheetDialog2 = dialog;
                if (!TextUtils.isEmpty(appCompatEditText2.getText().toString().trim())) {
                    sheetFragment.personnelValue = ModelUtils.getTrimmedText(
                            appCompatEditText2);
                    sheetFragment.sheetOpen = false;
                    WaterMark5.PersonnelData personnelData = sheetFragment.watermarkData.getPersonnelData();
                    ArrayList<WaterMark5.PersonnelData.PersonnelItem> arrayList2 = personnelData
                            .getPersonnelList();
                    WaterMark5.PersonnelData.PersonnelItem personnelItem = new WaterMark5.PersonnelData.PersonnelItem();
                    personnelItem.setPersonnelStr(sheetFragment.personnelValue);
                    BaseWatermarkFragment.PersonnelFilter<WaterMark5.PersonnelData.PersonnelItem, ?> personnelFilter = new BaseWatermarkFragment.PersonnelFilter<>(sheetFragment.watermarkData);
                    personnelFilter.items = arrayList2;
                    // A personnel value that is not yet listed goes to the front through the same
                    // reverse, append, reverse steps.
                    if (!personnelFilter.contains(sheetFragment.personnelValue)) {
                        Collections.reverse(arrayList2);
                        arrayList2.add(personnelItem);
                        Collections.reverse(arrayList2);
                    }
                    for (WaterMark5.PersonnelData.PersonnelItem personnelItem2 : arrayList2) {
                        personnelItem2.setSelected(false);
                    }
                    for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                        if (sheetFragment.personnelValue.equals(arrayList2.get(i2).getPersonnelStr())) {
                            arrayList2.get(i2).setSelected(true);
                        }
                    }
                    personnelData.setPersonnelList(arrayList2);
                    sheetFragment.watermarkData.setPersonnelData(personnelData);
                    // Row 5 holds the personnel value.
                    sheetFragment.itemModels.get(5).setValue(sheetFragment.personnelValue);
                    sheetFragment.itemAdapter.updateItem(sheetFragment.itemModels, 5);
                    sheetFragment.refreshPreview();
                    sheetDialog2.dismiss();
                } else {
                    // This host reports the error through its context3 field instead of
                    // appContext.
                    FieldError.show(sheetFragment.context3, R.string.empty_field_error, appCompatEditText2);
                }
                break;
        }

    }
}
