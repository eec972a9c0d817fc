package app.ui.listeners;

import helpers.FieldError;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import validation.InputValidator;
import app.camera.ui.ModelUtils;
import settings.AppSettings;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import config.ConfigStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Confirm handler for a bottom sheet. Mode 0 edits the area field and needs a
 * WatermarkEditorFragment2 owner. Any other mode edits the location field and needs a
 * SearchFragment owner. If mode and owner disagree, the cast throws ClassCastException.
 */
public final class SelectionConfirmListener implements View.OnClickListener {
    public final int mode;
    public final BaseWatermarkFragment owner;
    public final TabLayout tabLayout;
    public final AppCompatEditText editText;
    public final int position;
    public final BottomSheetDialog dialog;

    public SelectionConfirmListener(int mode, AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog, TabLayout tabLayout, BaseWatermarkFragment baseWatermarkFragment) {
        this.mode = mode;
        this.owner = baseWatermarkFragment;
        this.tabLayout = tabLayout;
        this.editText = appCompatEditText;
        // The target row is always index 2 of the owner's item list. No constructor argument
        // changes it.
        this.position = 2;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int index = 0;
        switch (mode) {
            case 0: {
                WatermarkEditorFragment2 watermarkEditorFragment2 = (WatermarkEditorFragment2) this.owner;
                TabLayout tabLayout = this.tabLayout;
                AppCompatEditText appCompatEditText = this.editText;
                int itemPosition = this.position;
                BottomSheetDialog sheetDialog = this.dialog;
                String defaultArea = WatermarkEditorFragment2.defaultArea;
                // When tabLayout.h(0).a() is true, the typed text becomes a custom area. Otherwise
                // the stored automatic area is applied.
                if (tabLayout.getTabAt(0).isSelected()) {
                    // Empty input shows the error and returns early. The sheet stays open and no
                    // model state has changed yet.
                    if (InputValidator.isEmpty(appCompatEditText)) {
                        FieldError.show(watermarkEditorFragment2.context4, R.string.empty_field_error, appCompatEditText);
                        return;
                    }
                    watermarkEditorFragment2.selectedArea = ModelUtils.getTrimmedText(appCompatEditText);
                    watermarkEditorFragment2.sheetOpen = false;
                    AreaData areaData = watermarkEditorFragment2.work.getAreaData();
                    ArrayList<AreaData.CustomAreaItem> customAreaItems = watermarkEditorFragment2.work.getAreaData().getCustomAreaItems();
                    AreaData.CustomAreaItem customAreaItem = new AreaData.CustomAreaItem();
                    customAreaItem.setAreaStr(watermarkEditorFragment2.selectedArea);
                    String area = watermarkEditorFragment2.selectedArea;
                    // The duplicate check is an exact, case-sensitive match on the trimmed text,
                    // and null entries are skipped. A value already in the list is selected again,
                    // not added twice.
                    Iterator<AreaData.CustomAreaItem> iterator = customAreaItems.iterator();
                    boolean found = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        AreaData.CustomAreaItem existing = iterator.next();
                        if (existing != null && existing.getAreaStr().equals(area)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // puts the new item at the front of the list
                        Collections.reverse(customAreaItems);
                        // Example: [A, B] reverses to [B, A], gains N as [B, A, N], then reverses
                        // back to [N, A, B].
                        customAreaItems.add(customAreaItem);
                        Collections.reverse(customAreaItems);
                    }
                    // Every entry is cleared first, so only entries equal to the new value end up
                    // selected.
                    Iterator<AreaData.CustomAreaItem> selectionIterator = customAreaItems.iterator();
                    while (selectionIterator.hasNext()) {
                        selectionIterator.next().setSelected(false);
                    }
                    while (index < customAreaItems.size()) {
                        if (watermarkEditorFragment2.selectedArea.equals(customAreaItems.get(index).getAreaStr())) {
                            customAreaItems.get(index).setSelected(true);
                        }
                        index++;
                    }
                    // The list and the area data are written back before the row is updated. The
                    // model and the visible row then hold the same value when the preview
                    // refreshes.
                    areaData.setCustomAreaItems(customAreaItems);
                    watermarkEditorFragment2.work.setAreaData(areaData);
                    watermarkEditorFragment2.areas.get(itemPosition).setValue(watermarkEditorFragment2.selectedArea);
                    watermarkEditorFragment2.items.updateItem(watermarkEditorFragment2.areas, itemPosition);
                    // 1 marks a custom area as the active source; the automatic branch below sets
                    // 0.
                    AppSettings.areaMode = 1;
                } else {
                    // The automatic branch reads no input, so it cannot fail validation. It leaves
                    // the custom list untouched.
                    watermarkEditorFragment2.autoArea = PreferenceUtility.getAutoArea(watermarkEditorFragment2.context4);
                    AreaData areaData2 = watermarkEditorFragment2.work.getAreaData();
                    areaData2.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, watermarkEditorFragment2.autoArea));
                    watermarkEditorFragment2.work.setAreaData(areaData2);
                    watermarkEditorFragment2.areas.get(itemPosition).setValue(watermarkEditorFragment2.autoArea);
                    watermarkEditorFragment2.items.updateItem(watermarkEditorFragment2.areas, itemPosition);
                    AppSettings.areaMode = 0;
                }
                // Both branches reach this point. A failed validation has already returned, so the
                // sheet closes only after a value was applied.
                watermarkEditorFragment2.refreshPreview();
                sheetDialog.dismiss();
                return;
            }
            default: {
                SearchFragment watermarkEditorFragment3 = (SearchFragment) this.owner;
                TabLayout tabLayout = this.tabLayout;
                AppCompatEditText appCompatEditText = this.editText;
                int itemPosition = this.position;
                BottomSheetDialog sheetDialog = this.dialog;
                ConfigStore configStore = SearchFragment.configStore;
                // Same flow as mode 0, applied to the location data of a SearchFragment.
                if (tabLayout.getTabAt(0).isSelected()) {
                    if (InputValidator.isEmpty(appCompatEditText)) {
                        FieldError.show(watermarkEditorFragment3.context7, R.string.empty_field_error, appCompatEditText);
                        return;
                    }
                    watermarkEditorFragment3.areaValue = ModelUtils.getTrimmedText(appCompatEditText);
                    watermarkEditorFragment3.sheetOpen = false;
                    LocationData locationData = watermarkEditorFragment3.watermark.getLocationData();
                    ArrayList<LocationData.CustomLocationItem> customLocationItems = watermarkEditorFragment3.watermark.getLocationData().getCustomLocationItems();
                    LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
                    customLocationItem.setLocationStr(watermarkEditorFragment3.areaValue);
                    String location = watermarkEditorFragment3.areaValue;
                    Iterator<LocationData.CustomLocationItem> iterator = customLocationItems.iterator();
                    boolean found = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        LocationData.CustomLocationItem existing = iterator.next();
                        if (existing != null && existing.getLocationStr().equals(location)) {
                            found = true;
                            break;
                        }
                    }
                    // Runs only when no entry with the same trimmed text exists.
                    if (!found) {
                        customLocationItems.add(0, customLocationItem);
                    }
                    Iterator<LocationData.CustomLocationItem> selectionIterator = customLocationItems.iterator();
                    while (selectionIterator.hasNext()) {
                        selectionIterator.next().setSelected(false);
                    }
                    while (index < customLocationItems.size()) {
                        if (watermarkEditorFragment3.areaValue.equals(customLocationItems.get(index).getLocationStr())) {
                            customLocationItems.get(index).setSelected(true);
                        }
                        index++;
                    }
                    locationData.setCustomLocationItems(customLocationItems);
                    watermarkEditorFragment3.watermark.setLocationData(locationData);
                    watermarkEditorFragment3.itemModels.get(itemPosition).setValue(watermarkEditorFragment3.areaValue);
                    watermarkEditorFragment3.itemAdapter.updateItem(watermarkEditorFragment3.itemModels, itemPosition);
                    // 1 marks a custom location as the active source; the automatic branch sets 0.
                    AppSettings.locationType = 1;
                } else {
                    // The automatic branch also casts configStore to EditTemplateFieldActivityData
                    // to refresh the automatic location. That cast throws if the store is of
                    // another type.
                    watermarkEditorFragment3.positionText = PreferenceUtility.getAutoLocation(watermarkEditorFragment3.context7);
                    LocationData locationData2 = watermarkEditorFragment3.watermark.getLocationData();
                    locationData2.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, watermarkEditorFragment3.positionText));
                    watermarkEditorFragment3.watermark.setLocationData(locationData2);
                    watermarkEditorFragment3.itemModels.get(itemPosition).setValue(watermarkEditorFragment3.positionText);
                    watermarkEditorFragment3.itemAdapter.updateItem(watermarkEditorFragment3.itemModels, itemPosition);
                    AppSettings.locationType = 0;
                    ((EditTemplateFieldActivityData) SearchFragment.configStore).startLocationUpdates();
                }
                watermarkEditorFragment3.refreshPreview();
                sheetDialog.dismiss();
                return;
            }
        }
    }
}
