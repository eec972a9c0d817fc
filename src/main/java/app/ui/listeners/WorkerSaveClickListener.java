/*
 * Commits the worker name held in the owning fragment's workerValue. If a name is set, it is added
 * to the front of the watermark worker list unless an equal entry exists, and made the only
 * selected entry. It is then written back, shown in row 14, and the preview is redrawn. The sheet
 * is dismissed in every case, so without a pending name it simply closes.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class WorkerSaveClickListener implements View.OnClickListener {
    public final WatermarkEditFragment owner;
    public final AppCompatEditText editText;
    public final BottomSheetDialog dialog;

    public WorkerSaveClickListener(WatermarkEditFragment fragment, AppCompatEditText editText, BottomSheetDialog bottomSheetDialog) {
        this.owner = fragment;
        this.editText = editText;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(final View view) {
        WatermarkEditFragment fragment = this.owner;
        final BottomSheetDialog dialog = this.dialog;

        // A null workerValue skips every change, including the sheetOpen reset, but the dismiss
        // below still runs.
        if (fragment.workerValue != null) {
            fragment.sheetOpen = false;
            WaterMark2.WorkerData workerData = fragment.waterMark.getWorkerData();
            ArrayList<WaterMark2.WorkerData.WorkerItem> workerList = workerData.getWorkerList();
            WaterMark2.WorkerData.WorkerItem workerItem = new WaterMark2.WorkerData.WorkerItem();
            workerItem.setWorkerStr(fragment.workerValue);

            Iterator<WaterMark2.WorkerData.WorkerItem> iterator = workerList.iterator();
            boolean exists = false;

            // Stops at the first non-null entry with equal text; null entries are passed over.
            while (iterator.hasNext()) {
                WaterMark2.WorkerData.WorkerItem existingItem = iterator.next();
                if (existingItem != null && existingItem.getWorkerStr().equals(fragment.workerValue)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                // insert the new worker at the front of the list
                Collections.reverse(workerList);
                workerList.add(workerItem);
                Collections.reverse(workerList);
            }

            // All flags are cleared first, so saving b into [a (selected), b] leaves [a, b
            // (selected)] with only b selected.
            for (WaterMark2.WorkerData.WorkerItem item : workerList) {
                item.setSelected(false);
            }

            for (int i = 0; i < workerList.size(); i++) {
                if (fragment.workerValue.equals(workerList.get(i).getWorkerStr())) {
                    workerList.get(i).setSelected(true);
                }
            }

            workerData.setWorkerList(workerList);
            fragment.waterMark.setWorkerData(workerData);
            // Row 14 takes the same name as the list entry.
            fragment.itemModels.get(14).setValue(fragment.workerValue);
            fragment.itemAdapter.refreshItem(fragment.itemModels, 14);
            fragment.refreshPreview();
        }

        dialog.dismiss();
    }
}
