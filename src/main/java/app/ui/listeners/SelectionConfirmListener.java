/*
 * Confirm handler for a two-tab bottom sheet that sets either an area or a location on the
 * watermark being edited. When the first tab is selected, the typed text is checked, added to the
 * custom list if no equal entry exists, made the only selected entry and stored in the item model
 * row. Otherwise an automatic value read through PreferenceUtility is stored instead. Both
 * outcomes record the kind of value in a static AppSettings field (1 for custom, 0 for automatic),
 * refresh the host's preview and dismiss the sheet. An empty custom entry shows a field error and
 * leaves the sheet open.
 */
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Confirm handler for a bottom sheet. Mode 0 saves the area sheet of a WatermarkEditorFragment3 (template
 * 3). Any other mode saves the location sheet of a WatermarkEditorFragment2 (template 4). Both
 * rows are at index 2. If mode and owner disagree, the cast throws ClassCastException.
 */
public final class SelectionConfirmListener implements View.OnClickListener {
    /**
     * 0 selects the area path, and any other value selects the location path.
     */
    public final int mode;
    /**
     * Stored as the base type and cast in onClick to the concrete editor that the mode requires.
     */
    public final BaseWatermarkFragment owner;
    public final TabLayout tabLayout;
    public final AppCompatEditText editText;
    /**
     * Set to 2 by the constructor, and no argument changes it.
     */
    public final int position;
    public final BottomSheetDialog dialog;

    /**
     * Argument order differs from field order: mode, edit text, dialog, tab layout, owner.
     */
    public SelectionConfirmListener(int mode, AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog, TabLayout tabLayout, BaseWatermarkFragment baseWatermarkFragment) {
        this.mode = mode;
        this.owner = baseWatermarkFragment;
        this.tabLayout = tabLayout;
        this.editText = appCompatEditText;
        this.position = 2;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // Counter for the selection loop in either branch. One declaration is enough because each
        // click runs only one branch.
        int index = 0;
        switch (mode) {
            case 0: {
                WatermarkEditorFragment3 watermarkEditorFragment2 = (WatermarkEditorFragment3) this.owner;
                TabLayout tabLayout = this.tabLayout;
                AppCompatEditText appCompatEditText = this.editText;
                int itemPosition = this.position;
                BottomSheetDialog sheetDialog = this.dialog;
                // Tab 0 is the custom-entry tab, and any other selection falls to the automatic
                // branch.
                if (tabLayout.getTabAt(0).isSelected()) {
                    // InputValidator.isEmpty decides emptiness. On failure the error is shown with
                    // the fragment's context7 and nothing else changes.
                    if (InputValidator.isEmpty(appCompatEditText)) {
                        FieldError.show(watermarkEditorFragment2.context7, R.string.empty_field_error, appCompatEditText);
                        return;
                    }
                    // The stored area is the trimmed text, so the duplicate check below compares
                    // trimmed strings.
                    watermarkEditorFragment2.areaValue = ModelUtils.getTrimmedText(appCompatEditText);
                    watermarkEditorFragment2.sheetOpen = false;
                    AreaData areaData = watermarkEditorFragment2.watermark.getAreaData();
                    // Reads the list through a second getAreaData call. The list is later set back
                    // on the areaData object obtained just above.
                    ArrayList<AreaData.CustomAreaItem> customAreaItems = watermarkEditorFragment2.watermark.getAreaData().getCustomAreaItems();
                    AreaData.CustomAreaItem customAreaItem = new AreaData.CustomAreaItem();
                    customAreaItem.setAreaStr(watermarkEditorFragment2.areaValue);
                    String area = watermarkEditorFragment2.areaValue;
                    // Exact, case-sensitive match that skips null entries, so an existing equal
                    // area is reused and not added again.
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
                        customAreaItems.add(customAreaItem);
                        Collections.reverse(customAreaItems);
                    }
                    // Every entry is unselected, then each entry equal to areaValue is selected;
                    // with [North, South] and value South, only South ends selected.
                    Iterator<AreaData.CustomAreaItem> selectionIterator = customAreaItems.iterator();
                    while (selectionIterator.hasNext()) {
                        selectionIterator.next().setSelected(false);
                    }
                    while (index < customAreaItems.size()) {
                        if (watermarkEditorFragment2.areaValue.equals(customAreaItems.get(index).getAreaStr())) {
                            customAreaItems.get(index).setSelected(true);
                        }
                        index++;
                    }
                    areaData.setCustomAreaItems(customAreaItems);
                    watermarkEditorFragment2.watermark.setAreaData(areaData);
                    // itemPosition is the fixed index 2, used for both the model update and the
                    // adapter update.
                    watermarkEditorFragment2.itemModels.get(itemPosition).setValue(watermarkEditorFragment2.areaValue);
                    watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, itemPosition);
                    // areaMode is static, so the custom choice is visible to any code that reads
                    // AppSettings.
                    AppSettings.areaMode = 1;
                } else {
                    // Reads the automatic area from preferences and stores it as an
                    // AutomaticAreaItem flagged true, leaving the custom items unchanged.
                    String autoArea = PreferenceUtility.getAutoArea(watermarkEditorFragment2.context7);
                    AreaData areaData2 = watermarkEditorFragment2.watermark.getAreaData();
                    areaData2.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, autoArea));
                    watermarkEditorFragment2.watermark.setAreaData(areaData2);
                    watermarkEditorFragment2.itemModels.get(itemPosition).setValue(autoArea);
                    watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, itemPosition);
                    // areaMode 0 records that the automatic area was chosen.
                    AppSettings.areaMode = 0;
                }
                // Runs after a successful confirm on either tab, so the preview shows the value
                // just chosen before the sheet closes.
                watermarkEditorFragment2.refreshPreview();
                sheetDialog.dismiss();
                return;
            }
            default: {
                WatermarkEditorFragment2 watermarkEditorFragment3 = (WatermarkEditorFragment2) this.owner;
                TabLayout tabLayout = this.tabLayout;
                AppCompatEditText appCompatEditText = this.editText;
                int itemPosition = this.position;
                BottomSheetDialog sheetDialog = this.dialog;
                // Same flow as mode 0, applied to the location data of a WatermarkEditorFragment2.
                if (tabLayout.getTabAt(0).isSelected()) {
                    if (InputValidator.isEmpty(appCompatEditText)) {
                        // Errors on this path use the fragment's context field rather than
                        // context7.
                        FieldError.show(watermarkEditorFragment3.context, R.string.empty_field_error, appCompatEditText);
                        return;
                    }
                    watermarkEditorFragment3.locationValue = ModelUtils.getTrimmedText(appCompatEditText);
                    // This branch clears sheetChanged, while the area branch clears sheetOpen.
                    watermarkEditorFragment3.sheetChanged = false;
                    LocationData locationData = watermarkEditorFragment3.watermark.getLocationData();
                    ArrayList<LocationData.CustomLocationItem> customLocationItems = watermarkEditorFragment3.watermark.getLocationData().getCustomLocationItems();
                    LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
                    customLocationItem.setLocationStr(watermarkEditorFragment3.locationValue);
                    String location = watermarkEditorFragment3.locationValue;
                    Iterator<LocationData.CustomLocationItem> iterator = customLocationItems.iterator();
                    boolean found = false;
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        LocationData.CustomLocationItem existing = iterator.next();
                        // Same exact, null-skipping match as the area path, so a location already
                        // in the list is not added twice.
                        if (existing != null && existing.getLocationStr().equals(location)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // New locations are inserted at index 0 directly: [B, C] plus A gives [A,
                        // B, C], the same front-of-list result as the area branch.
                        customLocationItems.add(0, customLocationItem);
                    }
                    Iterator<LocationData.CustomLocationItem> selectionIterator = customLocationItems.iterator();
                    while (selectionIterator.hasNext()) {
                        selectionIterator.next().setSelected(false);
                    }
                    // After all flags are cleared, only entries equal to locationValue become
                    // selected.
                    while (index < customLocationItems.size()) {
                        if (watermarkEditorFragment3.locationValue.equals(customLocationItems.get(index).getLocationStr())) {
                            customLocationItems.get(index).setSelected(true);
                        }
                        index++;
                    }
                    locationData.setCustomLocationItems(customLocationItems);
                    watermarkEditorFragment3.watermark.setLocationData(locationData);
                    watermarkEditorFragment3.itemModels.get(itemPosition).setValue(watermarkEditorFragment3.locationValue);
                    watermarkEditorFragment3.itemAdapter.updateItem(watermarkEditorFragment3.itemModels, itemPosition);
                    // locationType 1 marks a custom location in static AppSettings state.
                    AppSettings.locationType = 1;
                } else {
                    // The automatic branch also casts sharedListener to EditTemplateFieldActivityData
                    // to refresh the automatic location. That cast throws if the store is of
                    // another type.
                    String autoLocation = PreferenceUtility.getAutoLocation(watermarkEditorFragment3.context);
                    LocationData locationData2 = watermarkEditorFragment3.watermark.getLocationData();
                    // AutomaticLocationItem is built with true and the preference value, and the
                    // custom location items stay in place.
                    locationData2.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, autoLocation));
                    watermarkEditorFragment3.watermark.setLocationData(locationData2);
                    watermarkEditorFragment3.itemModels.get(itemPosition).setValue(autoLocation);
                    watermarkEditorFragment3.itemAdapter.updateItem(watermarkEditorFragment3.itemModels, itemPosition);
                    // locationType is set to 0 before the automatic location updates are started
                    // below.
                    AppSettings.locationType = 0;
                    ((EditTemplateFieldActivityData) WatermarkEditorFragment2.sharedListener).startLocationUpdates();
                }
                watermarkEditorFragment3.refreshPreview();
                sheetDialog.dismiss();
                return;
            }
        }
    }
}
