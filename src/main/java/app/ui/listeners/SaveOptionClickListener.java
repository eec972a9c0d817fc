/*
 * Handles the save button of three different bottom sheets, chosen by kind and cast from the held
 * base fragment. Kind 0 saves a location on a WatermarkEditFragment, and any other kind except 1
 * saves one on a WatermarkEditFragment6. Both use the same flow: typed text is validated, put
 * first in the custom list if new, selected, and shown in the row at position. Otherwise the
 * automatic address from preferences is used. Kind 1 handles an area sheet on a
 * WatermarkEditorFragment2.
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

import app.camera.ui.ModelUtils;
import config.ConfigStore;
import settings.AppSettings;
import validation.InputValidator;

import java.util.ArrayList;
import java.util.Iterator;

public final class SaveOptionClickListener implements View.OnClickListener {
    /**
     * 0 picks location on WatermarkEditFragment, 1 the area sheet on WatermarkEditorFragment2, and
     * any other value location on WatermarkEditFragment6. The fragment must match, or the cast in
     * onClick throws ClassCastException.
     */
    public final int kind;
    /**
     * Index in the fragment's itemModels of the row that shows the saved value; kind 1 also writes
     * row 3 directly.
     */
    public final int position;
    public final TabLayout tabs;
    public final AppCompatEditText input;
    public final BottomSheetDialog dialog;
    public final BaseWatermarkFragment fragment;

    /**
     * General constructor: the caller supplies both kind and position.
     */
    public SaveOptionClickListener(int position, int kind, AppCompatEditText input, BottomSheetDialog dialog, TabLayout tabs, BaseWatermarkFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.tabs = tabs;
        this.input = input;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                WatermarkEditFragment location = (WatermarkEditFragment)this.fragment;
                if (this.tabs.getTabAt(0).isSelected()) {
                    // Empty input shows the error and returns before any state changes; the dialog
                    // stays open.
                    if (InputValidator.isEmpty(this.input)) {
                        FieldError.show(location.context2, R.string.empty_field_error, this.input);
                        return;
                    }

                    location.locationValue = ModelUtils.getTrimmedText(this.input);
                    location.sheetOpen = false;
                    LocationData obtainLocationData = location.waterMark.getLocationData();
                    ArrayList<LocationData.CustomLocationItem> obtainCustomLocations = location.waterMark.getLocationData().getCustomLocationItems();
                    LocationData.CustomLocationItem arItemCustomLocationModel = new LocationData.CustomLocationItem();
                    arItemCustomLocationModel.setLocationStr(location.locationValue);
                    String currentText = location.locationValue;
                    boolean found = false;
                    Iterator<LocationData.CustomLocationItem> itemIterator = obtainCustomLocations.iterator();

                    // Exact, case-sensitive string match; null entries are skipped.
                    while(itemIterator.hasNext()) {
                        LocationData.CustomLocationItem cl = itemIterator.next();
                        if (cl != null && cl.getLocationStr().equals(currentText)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        // New text goes first and existing text keeps its place. Example: [A, B]
                        // with input C gives [C, A, B]; with input B it stays [A, B].
                        obtainCustomLocations.add(0, arItemCustomLocationModel);
                    }

                    // All flags are cleared so that only entries equal to the saved text end up
                    // selected.
                    for(LocationData.CustomLocationItem cl : obtainCustomLocations) {
                        cl.setSelected(false);
                    }

                    for(int index = 0; index < obtainCustomLocations.size(); ++index) {
                        if (location.locationValue.equals(obtainCustomLocations.get(index).getLocationStr())) {
                            obtainCustomLocations.get(index).setSelected(true);
                        }
                    }

                    obtainLocationData.setCustomLocationItems(obtainCustomLocations);
                    location.waterMark.setLocationData(obtainLocationData);
                    location.itemModels.get(this.position).setValue(location.locationValue);
                    location.itemAdapter.updateItem(location.itemModels, this.position);
                    // 1 records custom-location mode; the automatic branch below stores 0.
                    AppSettings.locationType = 1;
                } else {
                    // Automatic mode ignores the input field and uses the address from
                    // PreferenceUtility.getAutoLocation. This branch does not start location
                    // updates, while the branch for other kinds does.
                    location.extraText = PreferenceUtility.getAutoLocation(location.context2);
                    LocationData obtainLocationData = location.waterMark.getLocationData();
                    obtainLocationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, location.extraText));
                    location.waterMark.setLocationData(obtainLocationData);
                    location.itemModels.get(this.position).setValue(location.extraText);
                    location.itemAdapter.updateItem(location.itemModels, this.position);
                    AppSettings.locationType = 0;
                }

                location.refreshPreview();
                this.dialog.dismiss();
                return;
            }
            case 1: {
                // The area branch does no validation up front; it only seeds a default area when
                // the list is empty and the field is blank.
                WatermarkEditorFragment2 area = (WatermarkEditorFragment2)this.fragment;
                area.sheetChanged = false;
                ArrayList<AreaData.CustomAreaItem> customAreaItems = area.watermark.getAreaData().getCustomAreaItems();
                // Seeds only when both hold: there are no custom areas and the input is blank
                // after trimming. In that case area.unusedString becomes the area text and is
                // shown in the row at position. A new CustomAreaItem built with true is appended
                // and written back, and the preview is refreshed.
                if (customAreaItems.size() <= 0 && this.input.getText().toString().trim().equals("")) {
                    area.areaText = area.unusedString;
                    area.itemModels.get(this.position).setValue(area.areaText);
                    area.itemAdapter.updateItem(area.itemModels, this.position);
                    AreaData.CustomAreaItem arItemAreaModel = new AreaData.CustomAreaItem(true, area.areaText);
                    customAreaItems.add(arItemAreaModel);
                    AreaData obtainAreaData = area.watermark.getAreaData();
                    obtainAreaData.setCustomAreaItems(customAreaItems);
                    area.watermark.setAreaData(obtainAreaData);
                    area.refreshPreview();
                }

                // When tab 0 is selected and an area text is set, row 3 is refreshed from
                // areaText. The typed input is read only for the blank check above.
                if (this.tabs.getTabAt(0).isSelected() && area.areaText != null) {
                    area.itemModels.get(3).setValue(area.areaText);
                    area.itemAdapter.updateItem(area.itemModels, 3);
                }

                // The dialog closes on every path of this branch, but refreshPreview runs only
                // when a default area was seeded.
                this.dialog.dismiss();
                return;
            }
            default: {
                // Same location flow as kind 0 but on WatermarkEditFragment6 fields. Its automatic
                // branch also starts location updates through sharedCallback, cast to
                // EditTemplateFieldActivityData.
                WatermarkEditFragment6 time = (WatermarkEditFragment6)this.fragment;
                ConfigStore sharedCallback = time.sharedCallback;
                if (this.tabs.getTabAt(0).isSelected()) {
                    if (InputValidator.isEmpty(this.input)) {
                        FieldError.show(time.context8, R.string.empty_field_error, this.input);
                        return;
                    }

                    time.savedLocation = ModelUtils.getTrimmedText(this.input);
                    time.sheetOpen = false;
                    LocationData obtainLocationData = time.watermarkData.getLocationData();
                    ArrayList<LocationData.CustomLocationItem> obtainCustomLocations = time.watermarkData.getLocationData().getCustomLocationItems();
                    LocationData.CustomLocationItem arItemCustomLocationModel = new LocationData.CustomLocationItem();
                    arItemCustomLocationModel.setLocationStr(time.savedLocation);
                    String currentText = time.savedLocation;
                    boolean found = false;
                    Iterator<LocationData.CustomLocationItem> itemIterator = obtainCustomLocations.iterator();

                    while(itemIterator.hasNext()) {
                        LocationData.CustomLocationItem cl = itemIterator.next();
                        if (cl != null && cl.getLocationStr().equals(currentText)) {
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        // The newest text goes to index 0, as in kind 0.
                        obtainCustomLocations.add(0, arItemCustomLocationModel);
                    }

                    for(LocationData.CustomLocationItem cl : obtainCustomLocations) {
                        cl.setSelected(false);
                    }

                    for(int index = 0; index < obtainCustomLocations.size(); ++index) {
                        if (time.savedLocation.equals(obtainCustomLocations.get(index).getLocationStr())) {
                            obtainCustomLocations.get(index).setSelected(true);
                        }
                    }

                    obtainLocationData.setCustomLocationItems(obtainCustomLocations);
                    time.watermarkData.setLocationData(obtainLocationData);
                    time.itemModels.get(this.position).setValue(time.savedLocation);
                    time.itemAdapter.updateItem(time.itemModels, this.position);
                    AppSettings.locationType = 1;
                } else {
                    time.locationText = PreferenceUtility.getAutoLocation(time.context8);
                    LocationData obtainLocationData = time.watermarkData.getLocationData();
                    obtainLocationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, time.locationText));
                    time.watermarkData.setLocationData(obtainLocationData);
                    time.itemModels.get(this.position).setValue(time.locationText);
                    time.itemAdapter.updateItem(time.itemModels, this.position);
                    AppSettings.locationType = 0;
                    ((EditTemplateFieldActivityData) time.sharedCallback).startLocationUpdates();
                }

                // Refresh and dismiss run for both tabs; only the empty-input return skips them.
                time.refreshPreview();
                this.dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Shortcut for the area sheet: kind is fixed at 1 and position at 3.
     */
    public SaveOptionClickListener(WatermarkEditorFragment2 fragment, AppCompatEditText input, TabLayout tabs, BottomSheetDialog dialog) {
        this.kind = 1;
        this.fragment = fragment;
        this.input = input;
        this.position = 3;
        this.tabs = tabs;
        this.dialog = dialog;
    }
}
