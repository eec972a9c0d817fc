/*
 * Saves a value chosen in a bottom sheet into one of three watermark configurations, with caseId
 * choosing the fragment type and field: 0 for a shift, 1 for a second custom text, any other value
 * for a subject. Each branch records the value on the fragment and adds it at the head of the
 * stored list when no equal entry exists. It then clears every selected flag, selects entries with
 * matching text and writes the list back into the watermark. Finally it updates one row of the
 * item adapter and refreshes the preview before dismissing the sheet. Branch 0 takes its value
 * from the fragment and an item list passed in. The others read an edit text and show an
 * empty-field error when it is blank.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SaveMultiFieldClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 falls to the subject branch, which casts the target to
     * WatermarkEditFragment5.
     */
    public final int caseId;
    public final BaseWatermarkFragment target;
    /**
     * Must be an ArrayList of shift items for branch 0 and an AppCompatEditText otherwise; the
     * cast in onClick throws if the type does not match caseId.
     */
    public final Object arg;
    public final BottomSheetDialog dialog;

    public SaveMultiFieldClickListener(BaseWatermarkFragment baseWatermarkFragment, Object obj, BottomSheetDialog sheetDialog, int i) {
        this.caseId = i;
        this.target = baseWatermarkFragment;
        this.arg = obj;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                WatermarkEditFragment2 fragment = (WatermarkEditFragment2) this.target;
                ArrayList<WaterMark1.ShiftData.ShiftItem> itemList = (ArrayList<WaterMark1.ShiftData.ShiftItem>) this.arg;
                BottomSheetDialog dialog = this.dialog;
                // A null shift means nothing was picked, so the data is left alone and only the
                // sheet is closed.
                if (fragment.shiftValue != null) {
                    fragment.sheetOpen = false;
                    WaterMark1.ShiftData shiftData = fragment.watermarkData.getShiftData();
                    ArrayList<WaterMark1.ShiftData.ShiftItem> shiftList = shiftData.getShiftList();
                    WaterMark1.ShiftData.ShiftItem newItem = new WaterMark1.ShiftData.ShiftItem();
                    newItem.setShiftStr(fragment.shiftValue);
                    String shift = fragment.shiftValue;
                    Iterator<WaterMark1.ShiftData.ShiftItem> iterator = shiftList.iterator();
                    boolean exists = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        WaterMark1.ShiftData.ShiftItem item4 = iterator.next();
                        // Matching is exact and case-sensitive; null entries are skipped and the
                        // loop stops at the first hit.
                        if (item4 != null && item4.getShiftStr().equals(shift)) {
                            exists = true;
                            break;
                        }
                    }
                    if (!exists) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(itemList);
                        itemList.add(newItem);
                        Collections.reverse(itemList);
                    }
                    for (WaterMark1.ShiftData.ShiftItem item : shiftList) {
                        item.setSelected(false);
                    }
                    for (int j = 0; j < itemList.size(); j++) {
                        if (fragment.shiftValue.equals(itemList.get(j).getShiftStr())) {
                            shiftList.get(j).setSelected(true);
                        }
                    }
                    shiftData.setShiftList(shiftList);
                    fragment.watermarkData.setShiftData(shiftData);
                    // Row 5 of this editor shows the shift; this branch calls updateItems, while
                    // the other branches call updateItem.
                    fragment.itemModels.get(5).setValue(fragment.shiftValue);
                    fragment.itemAdapter.updateItems(fragment.itemModels, 5);
                    fragment.refreshPreview();
                    dialog.dismiss();
                }
                dialog.dismiss();
                return;
            case 1:
                WatermarkEditorFragment2 fragment2 = (WatermarkEditorFragment2) this.target;
                AppCompatEditText editText = (AppCompatEditText) this.arg;
                BottomSheetDialog dialog2 = this.dialog;
                fragment2.getClass();
                // Trimming first means input of only spaces counts as empty and goes to the error
                // path below.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    fragment2.sheetChanged = false;
                    fragment2.custom2Value = ModelUtils.getTrimmedText(editText);
                    WaterMark4.CustomData2 customData2 = fragment2.watermark.getCustomData2();
                    ArrayList<WaterMark4.CustomData2.CustomItem> customList = customData2.getCustomList();
                    WaterMark4.CustomData2.CustomItem newCustomItem = new WaterMark4.CustomData2.CustomItem();
                    newCustomItem.setCustomStr(fragment2.custom2Value);
                    // This filter is built from the custom data itself rather than the whole
                    // watermark, and its items field is set to the list to search.
                    BaseWatermarkFragment.CustomFilter filter = new BaseWatermarkFragment.CustomFilter<>(fragment2.watermark.getCustomData2());
                    filter.items = customList;
                    if (!filter.contains(fragment2.custom2Value)) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(customList);
                        // Example: with [P, Q] stored and R typed, the list becomes [R, P, Q].
                        customList.add(newCustomItem);
                        Collections.reverse(customList);
                    }
                    for (WaterMark4.CustomData2.CustomItem item2 : customList) {
                        item2.setSelected(false);
                    }
                    for (int k = 0; k < customList.size(); k++) {
                        if (fragment2.custom2Value.equals(customList.get(k).getCustomStr())) {
                            customList.get(k).setSelected(true);
                        }
                    }
                    customData2.setCustomList(customList);
                    fragment2.watermark.setCustomData2(customData2);
                    // Row 8 of this editor shows the second custom text.
                    fragment2.itemModels.get(8).setValue(fragment2.custom2Value);
                    fragment2.itemAdapter.updateItem(fragment2.itemModels, 8);
                    fragment2.refreshPreview();
                    dialog2.dismiss();
                    return;
                }
                // The sheet is not dismissed here, so the user can correct the input.
                FieldError.show(fragment2.context, R.string.empty_field_error, editText);
                return;
            default:
                WatermarkEditFragment5 fragment3 = (WatermarkEditFragment5) this.target;
                AppCompatEditText editText2 = (AppCompatEditText) this.arg;
                BottomSheetDialog dialog3 = this.dialog;
                if (!TextUtils.isEmpty(editText2.getText().toString().trim())) {
                    // The trimmed subject is kept on the fragment, and the editing flag is
                    // cleared, before the list is touched.
                    fragment3.savedSubject = ModelUtils.getTrimmedText(editText2);
                    fragment3.editingActive = false;
                    WaterMark7.SubjectData topicData = fragment3.watermark.getSubjectData();
                    ArrayList<WaterMark7.SubjectData.SubjectItem> topics = fragment3.watermark.getSubjectData().getSubjectsList();
                    WaterMark7.SubjectData.SubjectItem newTopic = new WaterMark7.SubjectData.SubjectItem();
                    newTopic.setSubjectStr(fragment3.savedSubject);
                    BaseWatermarkFragment.SubjectFilter filter2 = new BaseWatermarkFragment.SubjectFilter<>(fragment3.watermark);
                    filter2.items = topics;
                    // contains is asked about the subject text against the list just assigned to
                    // the filter.
                    if (!filter2.contains(fragment3.savedSubject)) {
                        // Put the new entry at the top of the list.
                        Collections.reverse(topics);
                        topics.add(newTopic);
                        Collections.reverse(topics);
                    }
                    for (WaterMark7.SubjectData.SubjectItem topic : topics) {
                        topic.setSelected(false);
                    }
                    for (int m = 0; m < topics.size(); m++) {
                        if (fragment3.savedSubject.equals(topics.get(m).getSubjectStr())) {
                            topics.get(m).setSelected(true);
                        }
                    }
                    topicData.setSubjectsList(topics);
                    fragment3.watermark.setSubjectData(topicData);
                    // Row 0 of this editor shows the subject.
                    fragment3.itemModels.get(0).setValue(fragment3.savedSubject);
                    fragment3.itemAdapter.updateItem(fragment3.itemModels, 0);
                    fragment3.refreshPreview();
                    dialog3.dismiss();
                    return;
                }
                FieldError.show(fragment3.context, R.string.empty_field_error, editText2);
                return;
        }
    }
}
