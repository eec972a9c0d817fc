/*
 * Adds a typed subject to a WaterMark12 watermark when the save button is clicked. The trimmed
 * input is stored on the WatermarkEditFragment4, added to the subject list if the SubjectFilter
 * does not already contain it, marked as selected, written back into the watermark data and shown
 * in the first item row before the preview is refreshed. Empty input skips all of this and shows a
 * field error instead.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class SubjectAddListener implements View.OnClickListener {
    public final WatermarkEditFragment4 owner;
    public final AppCompatEditText input;
    public final ArrayList subjectItems;
    public final BottomSheetDialog dialog;

    public SubjectAddListener(WatermarkEditFragment4 watermarkEditFragment4, AppCompatEditText appCompatEditText, ArrayList arrayList, BottomSheetDialog sheetDialog) {
        this.owner = watermarkEditFragment4;
        this.input = appCompatEditText;
        this.subjectItems = arrayList;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment4 this$0 = this.owner;
        AppCompatEditText editText = this.input;
        ArrayList<WaterMark12.SubjectData.SubjectItem> arrayList = this.subjectItems;
        BottomSheetDialog sheetDialog = this.dialog;
        this$0.getClass();
        // The text is trimmed before the check, so whitespace-only input counts as empty; on that
        // path the dialog stays open so the entry can be corrected.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            this$0.savedSubject = ModelUtils.getTrimmedText(editText);
            this$0.sheetOpen = false;
            WaterMark12.SubjectData subjectData = this$0.watermarkData.getSubjectData();
            ArrayList<WaterMark12.SubjectData.SubjectItem> arrayList2 = this$0.watermarkData.getSubjectData().getSubjectsList();
            WaterMark12.SubjectData.SubjectItem subjectItem = new WaterMark12.SubjectData.SubjectItem();
            subjectItem.setSubjectStr(this$0.savedSubject);
            BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter(this$0.watermarkData);
            subjectFilter.items = arrayList2;
            // Put a new subject at the front of the list.
            if (!subjectFilter.contains(this$0.savedSubject)) {
                // Reverse, append, reverse puts the new item at index 0 and keeps the others in
                // order: [A, B] becomes [B, A], then [B, A, C], then [C, A, B].
                Collections.reverse(arrayList2);
                arrayList2.add(subjectItem);
                Collections.reverse(arrayList2);
            }
            // Every selection flag is cleared first so that only entries matching the saved
            // subject end up selected.
            for (WaterMark12.SubjectData.SubjectItem subjectItem2 : arrayList2) {
                subjectItem2.setSelected(false);
            }
            // Matches are looked up by index in the list passed to the constructor, and the flag
            // is set on the same index of the watermark's subject list.
            for (int i = 0; i < arrayList.size(); i++) {
                if (this$0.savedSubject.equals(arrayList.get(i).getSubjectStr())) {
                    arrayList2.get(i).setSelected(true);
                }
            }
            subjectData.setSubjectsList(arrayList2);
            this$0.watermarkData.setSubjectData(subjectData);
            // Row 0 of itemModels holds the subject; updateItem gets that same index so the
            // adapter knows which row changed.
            this$0.itemModels.get(0).setValue(this$0.savedSubject);
            this$0.itemAdapter.updateItem(this$0.itemModels, 0);
            this$0.refreshPreview();
            sheetDialog.dismiss();
            return;
        }
        FieldError.show(this$0.context6, R.string.empty_field_error, editText);
    }
}
