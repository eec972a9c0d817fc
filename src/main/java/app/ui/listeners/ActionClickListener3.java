/*
 * Handles the save button of two bottom-sheet text editors, chosen by the kind given at
 * construction. Kind 0 saves an agenda entry into a WatermarkEditFragment4, and any other kind
 * saves a days text into a WatermarkEditorFragment2. Both paths reject blank input with
 * FieldError. Otherwise each writes the trimmed text into its watermark model, sets item row 5,
 * asks the adapter to redraw that row and refreshes the preview. The owner must be of the fragment
 * type that matches kind, or the cast in onClick throws ClassCastException.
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
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark4;

import java.util.ArrayList;
import java.util.Collections;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the agenda editor, every other value for the days
     * editor.
     */
    public final int kind;
    public final BaseWatermarkFragment owner;
    public final AppCompatEditText inputField;
    public final BottomSheetDialog dialog;

    public ActionClickListener3(BaseWatermarkFragment owner, AppCompatEditText inputField, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.inputField = inputField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                WatermarkEditFragment4 owner = (WatermarkEditFragment4) this.owner;
                AppCompatEditText inputField = this.inputField;
                BottomSheetDialog dialog = this.dialog;

                // Trimmed-empty check: input of only spaces counts as empty and goes to the error
                // branch, which leaves the dialog open.
                if (!TextUtils.isEmpty(inputField.getText().toString().trim())) {
                    owner.savedAgenda = ModelUtils.getTrimmedText(inputField);
                    owner.sheetOpen = false;
                    WaterMark12.AgendaData agendaData = owner.watermarkData.getAgendaData();
                    ArrayList<WaterMark12.AgendaData.AgendaItem> agendaList = owner.watermarkData.getAgendaData().getAgendaList();
                    WaterMark12.AgendaData.AgendaItem agendaItem = new WaterMark12.AgendaData.AgendaItem();
                    agendaItem.setAgendaStr(owner.savedAgenda);

                    BaseWatermarkFragment.AgendaFilter matcher = new BaseWatermarkFragment.AgendaFilter<>(owner.watermarkData);
                    matcher.items = agendaList;

                    // A new item is inserted only when the matcher does not report the text;
                    // otherwise the list keeps its length and the loops below just reselect.
                    if (!matcher.contains(owner.savedAgenda)) {
                        // new agenda goes to the top of the list
                        Collections.reverse(agendaList);
                        // Reverse, append, reverse puts the item at index 0 and keeps the rest in
                        // order: [a, b] becomes [b, a], then [b, a, n], then [n, a, b].
                        agendaList.add(agendaItem);
                        Collections.reverse(agendaList);

                    }

                    // Every flag is cleared first, so only entries whose text equals savedAgenda
                    // end up selected; if the list holds that text twice, both are selected.
                    for (WaterMark12.AgendaData.AgendaItem item : agendaList) {
                        item.setSelected(false);
                    }
                    for (int i = 0; i < agendaList.size(); i++) {
                        if (owner.savedAgenda.equals(agendaList.get(i).getAgendaStr())) {
                            agendaList.get(i).setSelected(true);
                        }
                    }
                    agendaData.setAgendaList(agendaList);
                    owner.watermarkData.setAgendaData(agendaData);

                    // Row 5 of itemModels gets the text, and updateItem refreshes that same
                    // position, so the two must stay aligned.
                    owner.itemModels.get(5).setValue(owner.savedAgenda);
                    owner.itemAdapter.updateItem(owner.itemModels, 5);
                    owner.refreshPreview();
                    dialog.dismiss();
                } else {
                    FieldError.show(owner.appContext, R.string.empty_field_error, inputField);
                }
                break;
            default:
                WatermarkEditorFragment2 owner1 = (WatermarkEditorFragment2) this.owner;
                AppCompatEditText inputField1 = this.inputField;
                BottomSheetDialog dialog1 = this.dialog;
                if (!TextUtils.isEmpty(inputField1.getText().toString().trim())) {
                    // Here the dialog is dismissed before the model is updated, and the text is
                    // trimmed directly rather than through ModelUtils.
                    dialog1.dismiss();
                    owner1.daysValue = inputField1.getText().toString().trim();
                    WaterMark4.DaysData daysData = owner1.watermark.getDaysData();
                    // The days text replaces the previous value outright; unlike the agenda
                    // branch, there is no list and no duplicate check.
                    daysData.setDaysStr(owner1.daysValue);
                    owner1.watermark.setDaysData(daysData);
                    owner1.itemModels.get(5).setValue(owner1.daysValue);
                    owner1.itemAdapter.updateItem(owner1.itemModels, 5);

                    owner1.refreshPreview();
                } else {
                    FieldError.show(owner1.context, R.string.empty_field_error, inputField1);
                }
                break;
        }
    }
}
