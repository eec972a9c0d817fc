/*
 * Reads the pick from the owner's supervisorValue and writes it through the fragment's
 * watermarkData supervisor list, then row 6 of itemModels via itemAdapter, then the preview.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark5;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Close button of the supervisor sheet of the shift-report editor (WatermarkSheetFragment, row 6),
 * which keeps the entry picked from its list: the picked entry goes first in the list and becomes
 * the only selected one; with nothing picked the sheet just closes.
 */
public final class SheetCloseClickListener implements View.OnClickListener {
    public final BaseWatermarkFragment owner;
    public final BottomSheetDialog dialog;
    public final int kind;

    public SheetCloseClickListener(BaseWatermarkFragment owner, BottomSheetDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The owner must be a WatermarkSheetFragment; any other owner throws here before the
        // dialog is dismissed.
        WatermarkSheetFragment fragment = (WatermarkSheetFragment) owner;
        if (fragment.supervisorValue != null) {
            fragment.sheetOpen = false;
            WaterMark5.SupervisorData supervisorData = fragment.watermarkData.getSupervisorData();
            ArrayList<WaterMark5.SupervisorData.SupervisorItem> supervisors = supervisorData.getSupervisorList();
            WaterMark5.SupervisorData.SupervisorItem supervisorItem = new WaterMark5.SupervisorData.SupervisorItem();
            supervisorItem.setSupervisorStr(fragment.supervisorValue);
            BaseWatermarkFragment.SupervisorFilter<WaterMark5.SupervisorData.SupervisorItem, WaterMark5> filter =
                    new BaseWatermarkFragment.SupervisorFilter<>(fragment.watermarkData);
            filter.items = supervisors;
            // The filter searches the list it was given, so a value already present is only
            // re-selected and never added twice.
            if (!filter.contains(fragment.supervisorValue)) {
                // Reverse, append and reverse puts the new item at index 0 and keeps the rest in
                // order: [A, B] becomes [B, A], then [B, A, C], then [C, A, B].
                Collections.reverse(supervisors);
                supervisors.add(supervisorItem);
                Collections.reverse(supervisors);
            }
            for (WaterMark5.SupervisorData.SupervisorItem item : supervisors) {
                // Each item is set or cleared by exact string match, so an earlier pick loses its
                // selection.
                item.setSelected(fragment.supervisorValue.equals(item.getSupervisorStr()));
            }
            supervisorData.setSupervisorList(supervisors);
            fragment.watermarkData.setSupervisorData(supervisorData);
            fragment.itemModels.get(6).setValue(fragment.supervisorValue);
            fragment.itemAdapter.updateItem(fragment.itemModels, 6);
            fragment.refreshPreview();
        }
        // Reached on both paths, so closing with no pick leaves data and rows unchanged.
        dialog.dismiss();
    }
}
