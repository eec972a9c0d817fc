/*
 * Handles the confirm button of three bottom sheets, picked by kind. Kind 0 discards the pending
 * cover bitmap and logo uri of WatermarkEditFragment and closes the sheet. Kind 1 and any other
 * kind each take a typed value, add it to the front of a watermark list when it is not there yet,
 * mark it as selected, show it in a list row and redraw the preview. Custom values of
 * WatermarkEditorFragment2 go to row 8 and subjects of WatermarkEditFragment5 go to row 0.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SelectionConfirmListener2 implements View.OnClickListener {
    /**
     * 0 cancels the logo sheet, 1 saves a custom value, and anything else saves a subject. The
     * owner must be the matching class or the cast throws.
     */
    public final int kind;

    public final BaseWatermarkFragment owner;

    public final BottomSheetDialog sheet;


    public SelectionConfirmListener2(BaseWatermarkFragment baseWatermarkFragment, BottomSheetDialog bottomSheetDialog, int i) {
        this.kind = i;
        this.owner = baseWatermarkFragment;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.kind) {
            case 0:
                WatermarkEditFragment watermarkEditFragment = (WatermarkEditFragment) this.owner;
                BottomSheetDialog sheetDialog = this.sheet;
                // Both pending values are dropped before dismissing, so nothing picked in the
                // sheet is kept.
                watermarkEditFragment.coverBitmap = null;
                watermarkEditFragment.logoUri = null;
                watermarkEditFragment.sheetOpen = false;
                sheetDialog.dismiss();
                return;
            case 1:
                WatermarkEditorFragment2 watermarkEditorFragment2 = (WatermarkEditorFragment2) this.owner;
                BottomSheetDialog sheetDialog2 = this.sheet;
                // A null custom2Value leaves the list unchanged, but the sheet still closes.
                if (watermarkEditorFragment2.custom2Value != null) {
                    // Cleared only when a value is saved.
                    watermarkEditorFragment2.sheetChanged = false;
                    WaterMark4.CustomData2 customData2 = watermarkEditorFragment2.watermark.getCustomData2();
                    ArrayList<WaterMark4.CustomData2.CustomItem> customList = customData2.getCustomList();
                    WaterMark4.CustomData2.CustomItem customItem = new WaterMark4.CustomData2.CustomItem();
                    customItem.setCustomStr(watermarkEditorFragment2.custom2Value);
                    // The filter is built from CustomData2 and then given the list to check. A
                    // missing value is inserted at index 0 by reverse, add, reverse, so [A, B]
                    // becomes [C, A, B].
                    BaseWatermarkFragment.CustomFilter customFilter = new BaseWatermarkFragment.CustomFilter<>(watermarkEditorFragment2.watermark.getCustomData2());
                    customFilter.items = customList;
                    if (!customFilter.contains(watermarkEditorFragment2.custom2Value)) {
                        Collections.reverse(customList);
                        customList.add(customItem);
                        Collections.reverse(customList);
                    }
                    // All entries are deselected, then those whose text equals custom2Value are
                    // selected.
                    Iterator<WaterMark4.CustomData2.CustomItem> it = customList.iterator();
                    while (it.hasNext()) {
                        it.next().setSelected(false);
                    }
                    while (i < customList.size()) {
                        if (watermarkEditorFragment2.custom2Value.equals(customList.get(i).getCustomStr())) {
                            customList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    customData2.setCustomList(customList);
                    watermarkEditorFragment2.watermark.setCustomData2(customData2);
                    // Row 8 shows the custom value, and the adapter refreshes that row from the
                    // list.
                    watermarkEditorFragment2.itemModels.get(8).setValue(watermarkEditorFragment2.custom2Value);
                    watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, 8);
                    watermarkEditorFragment2.refreshPreview();
                }
                sheetDialog2.dismiss();
                return;
            default:
                WatermarkEditFragment5 watermarkEditFragment5 = (WatermarkEditFragment5) this.owner;
                BottomSheetDialog sheetDialog3 = this.sheet;
                // Same flow for subjects: a null savedSubject skips saving, and editingActive is
                // cleared only when a subject is saved.
                if (watermarkEditFragment5.savedSubject != null) {
                    watermarkEditFragment5.editingActive = false;
                    WaterMark7.SubjectData subjectData = watermarkEditFragment5.watermark.getSubjectData();
                    ArrayList<WaterMark7.SubjectData.SubjectItem> subjectsList = watermarkEditFragment5.watermark.getSubjectData().getSubjectsList();
                    WaterMark7.SubjectData.SubjectItem subjectItem = new WaterMark7.SubjectData.SubjectItem();
                    subjectItem.setSubjectStr(watermarkEditFragment5.savedSubject);
                    BaseWatermarkFragment.SubjectFilter subjectFilter = new BaseWatermarkFragment.SubjectFilter<>(watermarkEditFragment5.watermark);
                    subjectFilter.items = subjectsList;
                    // A new subject goes to index 0, so [M, P] becomes [S, M, P]. A subject
                    // already present is not added twice.
                    if (!subjectFilter.contains(watermarkEditFragment5.savedSubject)) {
                        Collections.reverse(subjectsList);
                        subjectsList.add(subjectItem);
                        Collections.reverse(subjectsList);
                    }
                    Iterator<WaterMark7.SubjectData.SubjectItem> it2 = subjectsList.iterator();
                    while (it2.hasNext()) {
                        it2.next().setSelected(false);
                    }
                    while (i < subjectsList.size()) {
                        if (watermarkEditFragment5.savedSubject.equals(subjectsList.get(i).getSubjectStr())) {
                            subjectsList.get(i).setSelected(true);
                        }
                        i++;
                    }
                    subjectData.setSubjectsList(subjectsList);
                    watermarkEditFragment5.watermark.setSubjectData(subjectData);
                    // Row 0 of the list shows the subject.
                    watermarkEditFragment5.itemModels.get(0).setValue(watermarkEditFragment5.savedSubject);
                    watermarkEditFragment5.itemAdapter.updateItem(watermarkEditFragment5.itemModels, 0);
                    watermarkEditFragment5.refreshPreview();
                }
                sheetDialog3.dismiss();
                return;
        }
    }
}
