/*
 * Save handler for the worker sheet. Non-blank input becomes the selected worker: it is added at
 * the front of the worker list if not already there, shown in row 14, and the preview is redrawn
 * before the sheet closes. Blank input shows an error and leaves everything unchanged.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import helpers.FieldError;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.WaterMark2;

import java.util.ArrayList;
import java.util.Collections;

public final class WorkerSaveListener implements View.OnClickListener
{
    public final WatermarkEditFragment owner;
    public final AppCompatEditText inputField;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public WorkerSaveListener(WatermarkEditFragment owner, AppCompatEditText inputField,
                 com.google.android.material.bottomsheet.BottomSheetDialog dialog)
    {
        this.owner = owner;
        this.inputField = inputField;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        WatermarkEditFragment fragment = owner;
        AppCompatEditText editText = inputField;
        BottomSheetDialog dialog = this.dialog;

        // Whitespace-only text counts as empty and takes the error branch.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())){
            fragment.workerValue = app.camera.ui.ModelUtils.getTrimmedText(editText);
            fragment.sheetOpen = false;
            WaterMark2.WorkerData workerData = fragment.waterMark.getWorkerData();
            ArrayList<WaterMark2.WorkerData.WorkerItem> workers = workerData.getWorkerList();
            WaterMark2.WorkerData.WorkerItem additionWorker = new WaterMark2.WorkerData.WorkerItem();
            additionWorker.setWorkerStr(fragment.workerValue);
            String nameEntered = fragment.workerValue;
            boolean workerFound = false;
            // Exact, case-sensitive match: "Ann" and "ann" count as different workers, so both can
            // be in the list.
            for (WaterMark2.WorkerData.WorkerItem worker : workers) {
                if (worker != null && worker.getWorkerStr().equals(nameEntered)) {
                    workerFound = true;
                    break;
                }
            }
            if (!workerFound) {
                // Reverse, append and reverse again to put the new worker first
                Collections.reverse(workers);
                workers.add(additionWorker);
                Collections.reverse(workers);
            }

            // Every worker is deselected before the match is selected, so only entries equal to
            // the new name stay selected.
            for (WaterMark2.WorkerData.WorkerItem worker : workers) {
                worker.setSelected(false);
            }

            // Example: with [Ann, Bob] and input Cy the list becomes [Cy, Ann, Bob] and only Cy is
            // selected; input Bob keeps [Ann, Bob] with Bob selected.
            for (int index = 0; index < workers.size(); index++) {
                if (fragment.workerValue.equals(workers.get(index).getWorkerStr()))
                    workers.get(index).setSelected(true);
            }

            workerData.setWorkerList(workers);
            fragment.waterMark.setWorkerData(workerData);
            // Row 14 is the worker row in the item list.
            fragment.itemModels.get(14).setValue(fragment.workerValue);
            fragment.itemAdapter.updateItem(fragment.itemModels, 14);
            fragment.refreshPreview();
            // Dismiss comes last and only on success, so a blank entry keeps the sheet open.
            dialog.dismiss();
        }else{
            FieldError.show(fragment.appContext, R.string.empty_field_error, editText);
        }
    }
}
