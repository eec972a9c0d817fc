/*
 * Confirms a value picked or typed in a bottom sheet for one of two watermark lists, chosen by
 * kind. Kind 0 handles the custom list of a WatermarkEditorFragment2 and updates item row 7. Any
 * other kind handles the transport mode list of a WatermarkEditFragment5 and updates row 3. Both
 * paths add the value at the top of the list when it is new, make it the only selected value, push
 * it to the item adapter and refresh the preview.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import java.util.ArrayList;
import java.util.Collections;

public final class ModeInputClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseWatermarkFragment host;
    public final BottomSheetDialog sheet;

    public ModeInputClickListener(BaseWatermarkFragment host, BottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.host = host;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WatermarkEditorFragment2 fragment = (WatermarkEditorFragment2) this.host;
                BottomSheetDialog sheet = this.sheet;
                // A null value skips every update, but the sheet is still dismissed below.
                if (fragment.custom1Value != null) {
                    fragment.sheetChanged = false;
                    WaterMark4.CustomData1 customData1 = fragment.watermark.getCustomData1();
                    ArrayList<WaterMark4.CustomData1.CustomItem> customList = customData1.getCustomList();
                    WaterMark4.CustomData1.CustomItem item = new WaterMark4.CustomData1.CustomItem();
                    item.setCustomStr(fragment.custom1Value);
                    // The filter is given customList as its items right after construction and
                    // before contains is called.
                    BaseWatermarkFragment.CustomFilter matcher =
                            new BaseWatermarkFragment.CustomFilter<>(fragment.watermark.getCustomData1());
                    matcher.items = customList;
                    // New entries are placed at the top of the list
                    if (!matcher.contains(fragment.custom1Value)) {
                        // Reverse, append, reverse inserts at index 0: [a, b] becomes [b, a], then
                        // [b, a, x], then [x, a, b].
                        Collections.reverse(customList);
                        customList.add(item);
                        Collections.reverse(customList);
                    }
                    // Clearing all flags first leaves only entries equal to custom1Value selected;
                    // if the same string appears twice, both copies are marked.
                    for (WaterMark4.CustomData1.CustomItem customItem : customList) {
                        customItem.setSelected(false);
                    }
                    for (int i = 0; i < customList.size(); i++) {
                        if (fragment.custom1Value.equals(customList.get(i).getCustomStr())) {
                            customList.get(i).setSelected(true);
                        }
                    }
                    customData1.setCustomList(customList);
                    fragment.watermark.setCustomData1(customData1);
                    // Row 7 of itemModels shows the custom value, and updateItem is given the same
                    // index.
                    fragment.itemModels.get(7).setValue(fragment.custom1Value);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 7);
                    fragment.refreshPreview();
                }
                sheet.dismiss();
                break;
            }
            default: {
                WatermarkEditFragment5 fragment = (WatermarkEditFragment5) this.host;
                BottomSheetDialog sheet = this.sheet;
                // Same flow as kind 0, but the presence check is a stream match that skips null
                // entries and compares strings exactly.
                if (fragment.savedTransport != null) {
                    fragment.editingActive = false;
                    WaterMark7.TransportModeData transportModeData = fragment.watermark.getTransportModeData();
                    ArrayList<WaterMark7.TransportModeData.TransportModeItem> transportModeList =
                            fragment.watermark.getTransportModeData().getTransportModeList();
                    WaterMark7.TransportModeData.TransportModeItem item = new WaterMark7.TransportModeData.TransportModeItem();
                    item.setModeStr(fragment.savedTransport);
                    String transportMode = fragment.savedTransport;
                    boolean exists = transportModeList.stream()
                            .anyMatch(modeItem -> modeItem != null && modeItem.getModeStr().equals(transportMode));
                    // New entries are placed at the top of the list
                    if (!exists) {
                        Collections.reverse(transportModeList);
                        transportModeList.add(item);
                        Collections.reverse(transportModeList);
                    }
                    // All entries are deselected before the matching one is marked, so an earlier
                    // selection does not survive.
                    for (WaterMark7.TransportModeData.TransportModeItem modeItem : transportModeList) {
                        modeItem.setSelected(false);
                    }
                    for (int i = 0; i < transportModeList.size(); i++) {
                        if (fragment.savedTransport.equals(transportModeList.get(i).getModeStr())) {
                            transportModeList.get(i).setSelected(true);
                        }
                    }
                    transportModeData.setTransportModeList(transportModeList);
                    fragment.watermark.setTransportModeData(transportModeData);
                    // The transport mode is held in row 3 of itemModels.
                    fragment.itemModels.get(3).setValue(fragment.savedTransport);
                    fragment.itemAdapter.updateItem(fragment.itemModels, 3);
                    fragment.refreshPreview();
                }
                // Dismissed on both the null path and the updated path.
                sheet.dismiss();
            }
        }
    }
}
