/*
 * Handles the confirm tap of a bottom sheet where the user enters a list value, with mode choosing
 * the host fragment and the list. Mode 0 treats the host as a WatermarkSettingsFragment and
 * records a subject. Every other mode treats it as a WatermarkEditFragment2 and records a
 * supervisor. Each branch puts the value at the front of its stored list when it is missing,
 * selects the matching entries, writes the data back, updates the matching item row and refreshes
 * the preview.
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
import com.elveren.datetimestamp.models.watermark.WaterMark10;

import java.util.ArrayList;
import java.util.Collections;

public final class AddItemClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment host;
    public final AppCompatEditText editText;
    public final int mode;
    public final BottomSheetDialog dialog;

    public AddItemClickListener(BaseWatermarkFragment baseWatermarkFragment, AppCompatEditText appCompatEditText,
                                BottomSheetDialog bottomSheetDialog, int i) {

        this.mode = i;
        this.host = baseWatermarkFragment;
        this.editText = appCompatEditText;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {

        // Each branch casts host to one fragment class, so the mode given at construction must
        // match the host's real type or the cast throws ClassCastException.
        switch (mode) {
            case 0:
                WatermarkSettingsFragment settingsFragment = (WatermarkSettingsFragment) host;
                AppCompatEditText appCompatEditText = editText;
                BottomSheetDialog sheetDialog = dialog;
                // This branch runs only when the fragment already holds a savedSubject, and the
                // typed text then replaces it with no blank check. When savedSubject is null
                // nothing is stored, yet the sheet is still dismissed below.
                if (settingsFragment.savedSubject != null) {
                    settingsFragment.savedSubject = ModelUtils.getTrimmedText(appCompatEditText);
                    WaterMark10.SubjectData subjectData = settingsFragment.watermarkConfig.getSubjectData();
                    ArrayList<WaterMark10.SubjectData.SubjectItem> arrayList = settingsFragment.watermarkConfig
                            .getSubjectData().getSubjectsList();
                    WaterMark10.SubjectData.SubjectItem subjectItem = new WaterMark10.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(settingsFragment.savedSubject);
                    // The filter is given the same list that is edited below, so its contains
                    // check looks at the entries about to change.
                    BaseWatermarkFragment.SubjectFilter<WaterMark10.SubjectData.SubjectItem, ?> subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(
                            settingsFragment.watermarkConfig);
                    subjectFilter.items = arrayList;
                    // New entries go to the front of the list.
                    if (!subjectFilter.contains(settingsFragment.savedSubject)) {
                        // Reverse, append, reverse places the new item at index 0 and keeps the
                        // others in order: [A, B] turns into [B, A], then [B, A, C], then [C, A,
                        // B].
                        Collections.reverse(arrayList);
                        arrayList.add(subjectItem);
                        Collections.reverse(arrayList);
                    }
                    // Selection is rebuilt in two passes: every flag is cleared, then each entry
                    // whose text equals savedSubject is set. Either the entry just inserted or the
                    // one already present ends up selected.
                    for (WaterMark10.SubjectData.SubjectItem subject : arrayList) {
                        subject.setSelected(false);
                    }
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (settingsFragment.savedSubject.equals(arrayList.get(i).getSubjectStr())) {
                            arrayList.get(i).setSelected(true);
                        }
                    }
                    subjectData.setSubjectsList(arrayList);
                    settingsFragment.watermarkConfig.setSubjectData(subjectData);
                    // Row 0 of the item models shows the subject; the adapter is told to redraw
                    // that same index before the preview refresh.
                    settingsFragment.itemModels.get(0).setValue(settingsFragment.savedSubject);
                    settingsFragment.itemAdapter.updateItem(settingsFragment.itemModels, 0);
                    settingsFragment.refreshPreview();
                }
                // This sits outside the null check, so mode 0 closes the sheet in every case.
                sheetDialog.dismiss();
                break;
            default:
                WatermarkEditFragment2 editFragment = (WatermarkEditFragment2) host;
                AppCompatEditText appCompatEditText2 = editText;
                BottomSheetDialog sheetDialog2 = dialog;
                // trim() before the emptiness test makes whitespace-only input count as empty: "
                // " becomes "" and takes the error path, leaving the sheet open.
                if (!TextUtils.isEmpty(appCompatEditText2.getText().toString().trim())) {
                    editFragment.supervisorValue = ModelUtils.getTrimmedText(
                            appCompatEditText2);
                    editFragment.sheetOpen = false;
                    WaterMark1.SupervisorData supervisorData = editFragment.watermarkData.getSupervisorData();
                    ArrayList<WaterMark1.SupervisorData.SupervisorItem> arrayList3 = supervisorData
                            .getSupervisorList();
                    WaterMark1.SupervisorData.SupervisorItem supervisorItem = new WaterMark1.SupervisorData.SupervisorItem();
                    supervisorItem.setSupervisorStr(editFragment.supervisorValue);
                    BaseWatermarkFragment.SupervisorFilter<WaterMark1.SupervisorData.SupervisorItem, ?> supervisorFilter = new BaseWatermarkFragment.SupervisorFilter<>(
                            editFragment.watermarkData);
                    supervisorFilter.items = arrayList3;
                    // A supervisor that is not yet listed gets the same front insertion as in the
                    // subject branch.
                    if (!supervisorFilter.contains(editFragment.supervisorValue)) {
                        Collections.reverse(arrayList3);
                        arrayList3.add(supervisorItem);
                        Collections.reverse(arrayList3);
                    }
                    for (WaterMark1.SupervisorData.SupervisorItem supervisorItem2 : arrayList3) {
                        supervisorItem2.setSelected(false);
                    }
                    for (int i2 = 0; i2 < arrayList3.size(); i2++) {
                        if (editFragment.supervisorValue.equals(arrayList3.get(i2).getSupervisorStr())) {
                            arrayList3.get(i2).setSelected(true);
                        }
                    }
                    supervisorData.setSupervisorList(arrayList3);
                    editFragment.watermarkData.setSupervisorData(supervisorData);
                    editFragment.itemModels.get(7).setValue(editFragment.supervisorValue);
                    editFragment.itemAdapter.updateItem(editFragment.itemModels, 7);
                    editFragment.refreshPreview();
                    sheetDialog2.dismiss();
                } else {
                    // Blank input shows the empty-field error on the text field. Unlike mode 0,
                    // the sheet stays open and closes only after a successful save.
                    FieldError.show(editFragment.appContext, R.string.empty_field_error,
                            appCompatEditText2);
                }
                break;
        }

    }
}
