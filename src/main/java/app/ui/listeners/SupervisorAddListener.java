/*
 * Saves a typed supervisor name into a WaterMark2 watermark held by a WatermarkEditFragment. When
 * the trimmed input is not empty it becomes supervisorValue, is put at the front of the supervisor
 * list unless the SupervisorFilter already contains it, every entry with that text is marked
 * selected, and the list is written back before row 13 and the preview are refreshed. Empty input
 * shows a field error and keeps the sheet open.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class SupervisorAddListener implements View.OnClickListener {
    public final WatermarkEditFragment owner;
    public final AppCompatEditText input;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public SupervisorAddListener(WatermarkEditFragment watermarkEditFragment, AppCompatEditText appCompatEditText, com.google.android.material.bottomsheet.BottomSheetDialog sheetDialog) {
        this.owner = watermarkEditFragment;
        this.input = appCompatEditText;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment this$0 = this.owner;
        AppCompatEditText editText = this.input;
        BottomSheetDialog sheetDialog = this.dialog;
        this$0.getClass();
        // Checks the trimmed text, the same value that is stored as the name.
        if (!TextUtils.isEmpty(ModelUtils.getTrimmedText(editText))) {
            this$0.supervisorValue = ModelUtils.getTrimmedText(editText);
            // sheetOpen is cleared before the list work, while the dialog itself is dismissed only
            // at the end of the success path.
            this$0.sheetOpen = false;
            WaterMark2.SupervisorData supervisorData = this$0.waterMark.getSupervisorData();
            ArrayList<WaterMark2.SupervisorData.SupervisorItem> arrayList = supervisorData.getSupervisorList();
            WaterMark2.SupervisorData.SupervisorItem supervisorItem = new WaterMark2.SupervisorData.SupervisorItem();
            supervisorItem.setSupervisorStr(this$0.supervisorValue);
            BaseWatermarkFragment.SupervisorFilter supervisorFilter = new BaseWatermarkFragment.SupervisorFilter(this$0.waterMark);
            supervisorFilter.items = arrayList;
            // Put a new supervisor at the front of the list.
            if (!supervisorFilter.contains(this$0.supervisorValue)) {
                // Example: [A, B] plus C becomes [B, A], then [B, A, C], then [C, A, B], so the
                // newest name is first.
                Collections.reverse(arrayList);
                arrayList.add(supervisorItem);
                Collections.reverse(arrayList);
            }
            // Every flag is reset and then each entry whose text equals supervisorValue is set, so
            // picking an existing name again reselects it instead of adding it twice.
            for (WaterMark2.SupervisorData.SupervisorItem supervisorItem2 : arrayList) {
                supervisorItem2.setSelected(false);
            }
            for (int i = 0; i < arrayList.size(); i++) {
                if (this$0.supervisorValue.equals(arrayList.get(i).getSupervisorStr())) {
                    arrayList.get(i).setSelected(true);
                }
            }
            supervisorData.setSupervisorList(arrayList);
            this$0.waterMark.setSupervisorData(supervisorData);
            // Row 13 of itemModels shows the supervisor; the same index goes to updateItem so the
            // adapter is told which row changed.
            this$0.itemModels.get(13).setValue(this$0.supervisorValue);
            this$0.itemAdapter.updateItem(this$0.itemModels, 13);
            this$0.refreshPreview();
            sheetDialog.dismiss();
            return;
        }
        // Uses context2 to resolve the message and flags the edit text itself; nothing in the
        // watermark data is changed on this path.
        FieldError.show(this$0.context2, R.string.empty_field_error, editText);
    }
}
