/*
 * Handles the confirm tap of three bottom sheets, chosen by mode: 0 for a time-format choice, 1
 * for a custom text entry, and any other value for a transport-mode entry. Each branch casts host
 * to the fragment that opened its sheet, writes the result into one row of that fragment's
 * itemModels, pushes the row to itemAdapter, calls refreshPreview and dismisses the sheet. The two
 * text branches also keep a history list on the watermark model: the value is added at the front
 * when absent, then marked selected. Blank input leaves the sheet open and shows a field error.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.watermark.view.WaterMarkView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.ui.ModelUtils;
import settings.AppSettings;

public final class AddItemClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each branch casts host and view to its own types, so a mode
     * that does not match the objects passed in makes onClick throw ClassCastException.
     */
    public final int mode;
    public final BaseWatermarkFragment host;
    /**
     * In mode 0 this is an ImageView whose visibility picks the clock format; in the other modes
     * it is an AppCompatEditText.
     */
    public final View view;
    public final BottomSheetDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WatermarkEditFragment4 watermarkEditFragment4 = (WatermarkEditFragment4) this.host;
                View imageView = (ImageView) this.view;
                androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
                // A visible icon selects the "HH:mm" pattern and timeFormat 24, giving for example
                // 14:05. Otherwise "hh:mm a" and 12 are used, giving 02:05 PM for the same moment.
                if (imageView.getVisibility() == View.VISIBLE) {
                    watermarkEditFragment4.itemModels.get(1).setValue(WaterMarkView.formatCurrentTime("HH:mm"));
                    AppSettings.timeFormat = 24;
                } else {
                    watermarkEditFragment4.itemModels.get(1).setValue(WaterMarkView.formatCurrentTime("hh:mm a"));
                    AppSettings.timeFormat = 12;
                }
                // This runs on both paths, so confirming a format also marks the time row enabled.
                watermarkEditFragment4.itemModels.get(1).setEnabled(true);
                watermarkEditFragment4.itemAdapter.updateItem(watermarkEditFragment4.itemModels, 1);
                watermarkEditFragment4.refreshPreview();
                dialog.dismiss();
                return;
            case 1:
                WatermarkEditorFragment2 watermarkEditorFragment2 = (WatermarkEditorFragment2) this.host;
                AppCompatEditText editText = (AppCompatEditText) this.view;
                androidx.appcompat.app.AppCompatDialog customSheet = this.dialog;
                // The text is trimmed before the emptiness test, so input made only of spaces
                // counts as empty and falls through to the field error, which keeps the sheet
                // open.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    watermarkEditorFragment2.sheetChanged = false;
                    watermarkEditorFragment2.custom1Value = ModelUtils.getTrimmedText(editText);
                    WaterMark4.CustomData1 customData1 = watermarkEditorFragment2.watermark.getCustomData1();
                    ArrayList<WaterMark4.CustomData1.CustomItem> customList = customData1.getCustomList();
                    WaterMark4.CustomData1.CustomItem customItem = new WaterMark4.CustomData1.CustomItem();
                    customItem.setCustomStr(watermarkEditorFragment2.custom1Value);
                    // The filter is built from the custom data and then pointed at customList, so
                    // contains is asked about the same list that is edited below.
                    BaseWatermarkFragment.CustomFilter customFilter = new BaseWatermarkFragment.CustomFilter<>(watermarkEditorFragment2.watermark.getCustomData1());
                    customFilter.items = customList;
                    if (!customFilter.contains(watermarkEditorFragment2.custom1Value)) {
                        // puts the new item at the front of the list
                        Collections.reverse(customList);
                        // For example, [b, c] reversed is [c, b]; adding a gives [c, b, a];
                        // reversing again gives [a, b, c].
                        customList.add(customItem);
                        Collections.reverse(customList);
                    }
                    // Every flag is cleared first, so after the next loop only entries whose text
                    // equals custom1Value are selected.
                    Iterator<WaterMark4.CustomData1.CustomItem> customIterator = customList.iterator();
                    while (customIterator.hasNext()) {
                        customIterator.next().setSelected(false);
                    }
                    for (int i = 0; i < customList.size(); i++) {
                        if (watermarkEditorFragment2.custom1Value.equals(customList.get(i).getCustomStr())) {
                            customList.get(i).setSelected(true);
                        }
                    }
                    customData1.setCustomList(customList);
                    watermarkEditorFragment2.watermark.setCustomData1(customData1);
                    // Row 7 is the row where this host shows the custom text.
                    watermarkEditorFragment2.itemModels.get(7).setValue(watermarkEditorFragment2.custom1Value);
                    watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, 7);
                    watermarkEditorFragment2.refreshPreview();
                    customSheet.dismiss();
                    return;
                }
                // This is reached only when the trimmed text is empty. No model changes are made
                // and the sheet is not dismissed.
                FieldError.show(watermarkEditorFragment2.context, R.string.empty_field_error, editText);
                return;
            default:
                WatermarkEditFragment5 watermarkEditFragment5 = (WatermarkEditFragment5) this.host;
                AppCompatEditText transportEditText = (AppCompatEditText) this.view;
                androidx.appcompat.app.AppCompatDialog transportSheet = this.dialog;
                if (!TextUtils.isEmpty(transportEditText.getText().toString().trim())) {
                    // savedTransport takes the trimmed text, and editingActive is cleared only
                    // after the input passes the blank check.
                    watermarkEditFragment5.savedTransport = ModelUtils.getTrimmedText(transportEditText);
                    watermarkEditFragment5.editingActive = false;
                    WaterMark7.TransportModeData transportModeData = watermarkEditFragment5.watermark.getTransportModeData();
                    ArrayList<WaterMark7.TransportModeData.TransportModeItem> transportModeList = watermarkEditFragment5.watermark.getTransportModeData().getTransportModeList();
                    WaterMark7.TransportModeData.TransportModeItem transportModeItem = new WaterMark7.TransportModeData.TransportModeItem();
                    transportModeItem.setModeStr(watermarkEditFragment5.savedTransport);
                    String newMode = watermarkEditFragment5.savedTransport;
                    // The search runs inline rather than through a filter. Null entries are
                    // skipped, and the first entry whose mode text equals newMode ends the loop.
                    Iterator<WaterMark7.TransportModeData.TransportModeItem> modeIterator = transportModeList.iterator();
                    boolean found = false;
                    while (true) {
                        if (!modeIterator.hasNext()) {
                            break;
                        }
                        WaterMark7.TransportModeData.TransportModeItem existing = modeIterator.next();
                        if (existing != null && existing.getModeStr().equals(newMode)) {
                            found = true;
                            break;
                        }
                    }
                    // When a matching entry already exists, the list keeps its order and only the
                    // selection flags change.
                    if (!found) {
                        // puts the new item at the front of the list
                        Collections.reverse(transportModeList);
                        transportModeList.add(transportModeItem);
                        Collections.reverse(transportModeList);
                    }
                    Iterator<WaterMark7.TransportModeData.TransportModeItem> resetIterator = transportModeList.iterator();
                    while (resetIterator.hasNext()) {
                        resetIterator.next().setSelected(false);
                    }
                    for (int index = 0; index < transportModeList.size(); index++) {
                        if (watermarkEditFragment5.savedTransport.equals(transportModeList.get(index).getModeStr())) {
                            transportModeList.get(index).setSelected(true);
                        }
                    }
                    transportModeData.setTransportModeList(transportModeList);
                    watermarkEditFragment5.watermark.setTransportModeData(transportModeData);
                    // Row 3 is the transport row in this host.
                    watermarkEditFragment5.itemModels.get(3).setValue(watermarkEditFragment5.savedTransport);
                    watermarkEditFragment5.itemAdapter.updateItem(watermarkEditFragment5.itemModels, 3);
                    watermarkEditFragment5.refreshPreview();
                    transportSheet.dismiss();
                    return;
                }
                FieldError.show(watermarkEditFragment5.context, R.string.empty_field_error, transportEditText);
                return;
        }
    }

    public AddItemClickListener2(BaseWatermarkFragment baseWatermarkFragment, View view, BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.host = baseWatermarkFragment;
        this.view = view;
        this.dialog = bottomSheetDialog;
    }
}
