/*
 * Saves the expert name already chosen in a bottom sheet into the watermark data of its editor
 * fragment. When a name is saved, it adds a new entry at the head of the stored list unless an
 * equal one exists. It then marks only matching entries as selected, writes the list back, updates
 * editor row 4 and refreshes the preview. With no saved name it only closes the sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SaveExpertNameClickListener implements View.OnClickListener {
    public final WatermarkEditFragment4 owner;
    public final int itemIndex;
    public final BottomSheetDialog dialog;

    public SaveExpertNameClickListener(WatermarkEditFragment4 fragment, BottomSheetDialog sheetDialog) {
        this.owner = fragment;
        // Fixed at 4, the editor row that shows the expert name.
        this.itemIndex = 4;
        this.dialog = sheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment4 editFragment = this.owner;
        int i = this.itemIndex;
        BottomSheetDialog dialog = this.dialog;
        if (editFragment.savedExpertName != null) {
            editFragment.sheetOpen = false;
            WaterMark12.ExpertNameData nameData = editFragment.watermarkData.getExpertNameData();
            ArrayList<WaterMark12.ExpertNameData.ExpertNameItem> itemArrayList = editFragment.watermarkData.getExpertNameData().getExpertNameList();
            WaterMark12.ExpertNameData.ExpertNameItem expertNameItem = new WaterMark12.ExpertNameData.ExpertNameItem();
            expertNameItem.setExpertNameStr(editFragment.savedExpertName);
            // The saved name is compared by exact, case-sensitive equality; null entries in the
            // list are skipped by the loop below.
            String email = editFragment.savedExpertName;
            Iterator<WaterMark12.ExpertNameData.ExpertNameItem> it = itemArrayList.iterator();
            boolean isFound = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                WaterMark12.ExpertNameData.ExpertNameItem expertNameItem1 = it.next();
                if (expertNameItem1 != null && expertNameItem1.getExpertNameStr().equals(email)) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                // Put the new entry at the top of the list.
                Collections.reverse(itemArrayList);
                // Example: stored names [X, Y] and a new name Z give [Y, X], then [Y, X, Z], then
                // [Z, X, Y].
                itemArrayList.add(expertNameItem);
                Collections.reverse(itemArrayList);
            }
            for (WaterMark12.ExpertNameData.ExpertNameItem expertNameItem2 : itemArrayList) {
                expertNameItem2.setSelected(false);
            }
            // Selection goes by text, not by position, so the matching entry is flagged wherever
            // it sits after the reorder.
            for (int x = 0; x < itemArrayList.size(); x++) {
                if (editFragment.savedExpertName.equals(itemArrayList.get(x).getExpertNameStr())) {
                    itemArrayList.get(x).setSelected(true);
                }
            }
            nameData.setExpertNameList(itemArrayList);
            editFragment.watermarkData.setExpertNameData(nameData);
            editFragment.itemModels.get(i).setValue(editFragment.savedExpertName);
            editFragment.itemAdapter.updateItem(editFragment.itemModels, i);
            editFragment.refreshPreview();
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
    }
}
