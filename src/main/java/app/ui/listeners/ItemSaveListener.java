/*
 * Saves text typed into a bottom sheet as a list entry, selects it and closes the sheet; action 0
 * writes an agenda entry into a WatermarkEditorFragment's watermark config and any other action a
 * workshop entry into a WatermarkEditFragment4's watermark data. Both branches trim the input,
 * reject empty text with a field error, insert a new entry at the head of the list unless the text
 * is already present, mark every matching entry selected, write the list back and refresh row 3
 * and the preview.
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
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark12;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Saves the text typed into a bottom sheet as a list entry and selects it.
 *
 * <ul>
 *   <li>action 0 &mdash; agenda entry of {@code WatermarkEditorFragment}</li>
 *   <li>any other value &mdash; workshop entry of {@code WatermarkEditFragment4}</li>
 * </ul>
 *
 * <p>The adapter item index is always 3.
 */
public final class ItemSaveListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed as the shared base fragment and cast per branch, so action must match the concrete
     * fragment passed in, or onClick throws ClassCastException.
     */
    public final BaseWatermarkFragment helper;
    public final AppCompatEditText editText;
    /**
     * Set to 3 by the constructor; callers cannot choose another row.
     */
    public final int position;
    public final BottomSheetDialog dialog;

    public ItemSaveListener(final BaseWatermarkFragment helper, final AppCompatEditText editText, final BottomSheetDialog dialog, final int action) {
        this.action = action;
        this.helper = helper;
        this.editText = editText;
        this.position = 3;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                WatermarkEditorFragment fragment = (WatermarkEditorFragment) this.helper;
                AppCompatEditText editText2 = this.editText;
                int itemIndex = this.position;
                BottomSheetDialog sheetDialog = this.dialog;
                // The text is trimmed before the empty test, so a space-only entry is rejected and
                // the sheet stays open.
                if (!TextUtils.isEmpty(editText2.getText().toString().trim())) {
                    // sheetOpen is cleared only on a successful save; on the error path it keeps
                    // its value.
                    fragment.sheetOpen = false;
                    fragment.savedAgenda = ModelUtils.getTrimmedText(editText2);
                    WaterMark11.AgendaData agendaData = fragment.watermarkConfig.getAgendaData();
                    ArrayList<WaterMark11.AgendaData.AgendaItem> agendaList = fragment.watermarkConfig.getAgendaData().getAgendaList();
                    WaterMark11.AgendaData.AgendaItem newItem = new WaterMark11.AgendaData.AgendaItem();
                    newItem.setAgendaStr(fragment.savedAgenda);
                    BaseWatermarkFragment.AgendaFilter agendaFilter = new BaseWatermarkFragment.AgendaFilter<>(fragment.watermarkConfig);
                    agendaFilter.items = agendaList;
                    // New entries are inserted at the top of the list.
                    if (!agendaFilter.contains(fragment.savedAgenda)) {
                        // Reverse, append, reverse inserts at index 0: [X, Y] becomes [Y, X], then
                        // [Y, X, N], then [N, X, Y].
                        Collections.reverse(agendaList);
                        agendaList.add(newItem);
                        Collections.reverse(agendaList);
                    }
                    // All entries are deselected and then every entry equal to the saved text is
                    // selected, so typing an existing entry reselects it without adding a copy.
                    Iterator<WaterMark11.AgendaData.AgendaItem> iterator = agendaList.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setSelected(false);
                    }
                    for (int index = 0; index < agendaList.size(); index++) {
                        if (fragment.savedAgenda.equals(agendaList.get(index).getAgendaStr())) {
                            agendaList.get(index).setSelected(true);
                        }
                    }
                    agendaData.setAgendaList(agendaList);
                    fragment.watermarkConfig.setAgendaData(agendaData);
                    // Row 3 shows the agenda text; its model is updated before the adapter row is
                    // refreshed and the preview redrawn.
                    fragment.itemModels.get(itemIndex).setValue(fragment.savedAgenda);
                    fragment.itemAdapter.updateItem(fragment.itemModels, itemIndex);
                    fragment.refreshPreview();
                    sheetDialog.dismiss();
                } else {
                    FieldError.show(fragment.appContext, R.string.empty_field_error, editText2);
                }
                return;
            }

            default: {
                WatermarkEditFragment4 fragment = (WatermarkEditFragment4) this.helper;
                AppCompatEditText editText3 = this.editText;
                int itemIndex = this.position;
                BottomSheetDialog sheetDialog = this.dialog;
                if (!TextUtils.isEmpty(editText3.getText().toString().trim())) {
                    fragment.savedWorkshop = ModelUtils.getTrimmedText(editText3);
                    fragment.sheetOpen = false;
                    WaterMark12.WorkshopData workshopData = fragment.watermarkData.getWorkshopData();
                    ArrayList<WaterMark12.WorkshopData.WorkshopItem> workshopList = fragment.watermarkData.getWorkshopData().getWorkshopList();
                    WaterMark12.WorkshopData.WorkshopItem newItem = new WaterMark12.WorkshopData.WorkshopItem();
                    newItem.setWorkshopStr(fragment.savedWorkshop);
                    String workshopStr = fragment.savedWorkshop;
                    // Unlike the agenda branch, which uses AgendaFilter, the presence test here is
                    // a linear search by exact string equality that skips null items; e.g. saving
                    // "Lab" when the list holds "lab" adds a new entry because the case differs.
                    Iterator<WaterMark12.WorkshopData.WorkshopItem> searchIterator = workshopList.iterator();
                    boolean found;
                    while (true) {
                        if (!searchIterator.hasNext()) {
                            found = false;
                            break;
                        }
                        Object next = searchIterator.next();
                        if (next != null && ((WaterMark12.WorkshopData.WorkshopItem) next).getWorkshopStr().equals(workshopStr)) {
                            found = true;
                            break;
                        }
                    }
                    // New entries are inserted at the top of the list.
                    if (!found) {
                        Collections.reverse(workshopList);
                        workshopList.add(newItem);
                        Collections.reverse(workshopList);
                    }
                    Iterator<WaterMark12.WorkshopData.WorkshopItem> iterator = workshopList.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().setSelected(false);
                    }
                    for (int index = 0; index < workshopList.size(); index++) {
                        if (fragment.savedWorkshop.equals(workshopList.get(index).getWorkshopStr())) {
                            workshopList.get(index).setSelected(true);
                        }
                    }
                    workshopData.setWorkshopList(workshopList);
                    fragment.watermarkData.setWorkshopData(workshopData);
                    // Row 3 shows the workshop text; its model is updated before the adapter row
                    // is refreshed and the preview redrawn.
                    fragment.itemModels.get(itemIndex).setValue(fragment.savedWorkshop);
                    fragment.itemAdapter.updateItem(fragment.itemModels, itemIndex);
                    fragment.refreshPreview();
                    sheetDialog.dismiss();
                    // Returns on success so the field error below runs only for empty input.
                    return;
                }
                FieldError.show(fragment.appContext, R.string.empty_field_error, editText3);
                return;
            }
        }
    }
}
