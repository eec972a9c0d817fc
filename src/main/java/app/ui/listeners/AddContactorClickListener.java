/*
 * Takes a name typed into a bottom sheet and stores it as the selected contactor on the host
 * fragment's watermark. On a click the text is trimmed. Empty text shows a field error and leaves
 * the sheet open. Otherwise the name is added to the contactor list unless an equal entry exists,
 * and only matching entries are marked selected. The list is written back, item model 12 and its
 * adapter row are updated, the preview is refreshed and the sheet is dismissed.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import app.camera.ui.ModelUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class AddContactorClickListener implements View.OnClickListener {
    /**
     * Fragment whose contractorName, sheetOpen, waterMark, itemModels and itemAdapter are read and
     * changed on each confirmed click.
     */
    public final WatermarkEditFragment host;
    public final AppCompatEditText editText;
    public final BottomSheetDialog dialog;

    public AddContactorClickListener(WatermarkEditFragment watermarkEditFragment, AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog) {
        this.host = watermarkEditFragment;
        this.editText = appCompatEditText;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment watermarkEditFragment = this.host;
        AppCompatEditText appCompatEditText = this.editText;
        BottomSheetDialog sheetDialog = this.dialog;
        // Checks the trimmed text, so input made only of spaces counts as empty and goes to the
        // error call at the end.
        if (!TextUtils.isEmpty(appCompatEditText.getText().toString().trim())) {
            watermarkEditFragment.contractorName = ModelUtils.getTrimmedText(appCompatEditText);
            watermarkEditFragment.sheetOpen = false;
            WaterMark2.ContactorData contactorData = watermarkEditFragment.waterMark.getContactorData();
            ArrayList<WaterMark2.ContactorData.ContactorItem> contactorList = contactorData.getContactorList();
            WaterMark2.ContactorData.ContactorItem contactorItem = new WaterMark2.ContactorData.ContactorItem();
            contactorItem.setContactorStr(watermarkEditFragment.contractorName);
            String contactor = watermarkEditFragment.contractorName;
            // Linear search by exact, case-sensitive string equality that skips null entries, so
            // typing a name already in the list reuses that entry and adds no copy.
            Iterator<WaterMark2.ContactorData.ContactorItem> iterator = contactorList.iterator();
            boolean found = false;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                WaterMark2.ContactorData.ContactorItem existing = iterator.next();
                if (existing != null && existing.getContactorStr().equals(contactor)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // puts the new item at the front of the list
                Collections.reverse(contactorList);
                contactorList.add(contactorItem);
                Collections.reverse(contactorList);
            }
            // All selected flags are cleared first, so after the next loop only entries equal to
            // the new name are selected; with [A, B] and name B, A ends false and B true.
            Iterator<WaterMark2.ContactorData.ContactorItem> selectionIterator = contactorList.iterator();
            while (selectionIterator.hasNext()) {
                selectionIterator.next().setSelected(false);
            }
            for (int index = 0; index < contactorList.size(); index++) {
                if (watermarkEditFragment.contractorName.equals(contactorList.get(index).getContactorStr())) {
                    contactorList.get(index).setSelected(true);
                }
            }
            // The list goes back on the ContactorData it came from, and that object then goes back
            // on the watermark.
            contactorData.setContactorList(contactorList);
            watermarkEditFragment.waterMark.setContactorData(contactorData);
            // Index 12 addresses the contactor row, and the same index is used for the model and
            // for the adapter update.
            watermarkEditFragment.itemModels.get(12).setValue(watermarkEditFragment.contractorName);
            watermarkEditFragment.itemAdapter.updateItem(watermarkEditFragment.itemModels, 12);
            watermarkEditFragment.refreshPreview();
            sheetDialog.dismiss();
            return;
        }
        // Reached only when the trimmed text is empty, so the sheet stays open.
        FieldError.show(watermarkEditFragment.context2, R.string.empty_field_error, appCompatEditText);
    }
}
