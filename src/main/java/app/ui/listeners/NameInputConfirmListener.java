/*
 * Confirms a name typed in a bottom sheet for a WatermarkEditFragment6. Non-blank trimmed text
 * becomes the saved name and is placed at the front of the WaterMark9 name list if the filter does
 * not already contain it. The name is then marked selected, shown in the item row and the preview
 * is refreshed before the dialog closes. Blank text shows a field error instead.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark9;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.ui.ModelUtils;

public final class NameInputConfirmListener implements View.OnClickListener {
    public final WatermarkEditFragment6 owner;
    public final AppCompatEditText input;
    public final int index;
    public final BottomSheetDialog dialog;

    public NameInputConfirmListener(WatermarkEditFragment6 fragment, AppCompatEditText input, BottomSheetDialog dialog) {
        this.owner = fragment;
        this.input = input;
        // The constructor fixes the row index at 2, so the name is always written to itemModels
        // position 2.
        this.index = 2;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment6 fragment = this.owner;
        AppCompatEditText input = this.input;
        int index = this.index;
        BottomSheetDialog dialog = this.dialog;
        fragment.getClass();
        // Whitespace-only input trims to empty and goes to the error branch, which leaves the
        // dialog open.
        if (!TextUtils.isEmpty(input.getText().toString().trim())) {
            fragment.savedName = ModelUtils.getTrimmedText(input);
            fragment.sheetOpen = false;
            WaterMark9.NameData nameData = fragment.watermarkData.getNameData();
            ArrayList<WaterMark9.NameData.NameItem> nameList = nameData.getNameList();
            WaterMark9.NameData.NameItem nameItem = new WaterMark9.NameData.NameItem();
            nameItem.setNameStr(fragment.savedName);
            BaseWatermarkFragment.NameFilter nameFilter = new BaseWatermarkFragment.NameFilter<>(fragment.watermarkData);
            nameFilter.items = nameList;
            if (!nameFilter.contains(fragment.savedName)) {
                // Put the new entry at the front of the list
                Collections.reverse(nameList);
                nameList.add(nameItem);
                Collections.reverse(nameList);
            }
            Iterator<WaterMark9.NameData.NameItem> it = nameList.iterator();
            // Clearing every flag first means only entries equal to savedName end selected; there
            // can be more than one if the list holds duplicates.
            while (it.hasNext()) {
                it.next().setSelected(false);
            }
            for (int i = 0; i < nameList.size(); i++) {
                if (fragment.savedName.equals(nameList.get(i).getNameStr())) {
                    nameList.get(i).setSelected(true);
                }
            }
            nameData.setNameList(nameList);
            fragment.watermarkData.setNameData(nameData);
            // itemModels must have at least three entries, or get(2) throws
            // IndexOutOfBoundsException.
            fragment.itemModels.get(index).setValue(fragment.savedName);
            fragment.itemAdapter.updateItem(fragment.itemModels, index);
            fragment.refreshPreview();
            dialog.dismiss();
        } else {
            FieldError.show(fragment.appContext, R.string.empty_field_error, input);
        }
    }
}
