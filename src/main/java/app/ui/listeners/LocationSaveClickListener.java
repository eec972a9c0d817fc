/*
 * Saves the location chosen in a bottom sheet into a WatermarkEditFragment3's watermark data, then
 * refreshes the preview and closes the sheet. On the first tab, typed text is validated, put at
 * the front of the custom location list if new, and marked selected. It is then shown in the item
 * row at position. On any other tab, the automatic address from preferences replaces it, and
 * location updates are started through the fragment's sharedHelper. AppSettings.locationType
 * records the mode: 1 for custom and 0 for automatic.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import app.camera.ui.ModelUtils;
import config.ConfigStore;
import settings.AppSettings;
import validation.InputValidator;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationSaveClickListener implements View.OnClickListener {
    /**
     * Index in fragment.itemModels of the row that shows the saved location; the constructor fixes
     * it at 3.
     */
    public final int position;
    public final TabLayout tabs;

    @Override
    public final void onClick(View view) {
        ConfigStore sharedHelper;
        LocationData obtainLocationData;
        ArrayList<LocationData.CustomLocationItem> obtainCustomLocations;
        int targetPosition;
        LocationData.CustomLocationItem arItemCustomLocationModel;
        sharedHelper = this.fragment.sharedHelper;
        // Tab 0 holds the typed location; every other selected tab falls into the automatic
        // branch.
        if (this.tabs.getTabAt(0).isSelected()) {
            // Empty input shows an error on the field and returns before any state changes,
            // leaving the sheet open.
            if (InputValidator.isEmpty(this.input)) {
                FieldError.show(this.fragment.appContext, R.string.empty_field_error, this.input);
                return;
            }

            this.fragment.locationValue = ModelUtils.getTrimmedText(this.input);
            this.fragment.isEditingText = false;
            obtainLocationData = this.fragment.watermarkData.getLocationData();
            obtainCustomLocations = this.fragment.watermarkData.getLocationData().getCustomLocationItems();
            arItemCustomLocationModel = new LocationData.CustomLocationItem();
            arItemCustomLocationModel.setLocationStr(this.fragment.locationValue);
            String currentText = this.fragment.locationValue;
            boolean found = false;
            Iterator<LocationData.CustomLocationItem> itemIterator = obtainCustomLocations.iterator();

            // Linear search for an exact, case-sensitive string match; null entries are skipped.
            while(itemIterator.hasNext()) {
                LocationData.CustomLocationItem location = itemIterator.next();
                if (location != null && location.getLocationStr().equals(currentText)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // New text goes to index 0 and text already present is not added again. Example:
                // with the list [Paris, Rome], input Rome leaves [Paris, Rome] and input Oslo
                // gives [Oslo, Paris, Rome].
                obtainCustomLocations.add(0, arItemCustomLocationModel);
            }

            // Every flag is cleared first, so afterwards only entries equal to the saved text are
            // selected.
            for(LocationData.CustomLocationItem cl : obtainCustomLocations) {
                cl.setSelected(false);
            }

            for(targetPosition = 0; targetPosition < obtainCustomLocations.size(); ++targetPosition) {
                if (this.fragment.locationValue.equals(obtainCustomLocations.get(targetPosition).getLocationStr())) {
                    obtainCustomLocations.get(targetPosition).setSelected(true);
                }
            }

            obtainLocationData.setCustomLocationItems(obtainCustomLocations);
            this.fragment.watermarkData.setLocationData(obtainLocationData);
            // The row value and the adapter update use the same position, so the visible row shows
            // the text just saved.
            this.fragment.itemModels.get(this.position).setValue(this.fragment.locationValue);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, this.position);
            AppSettings.locationType = 1;
        } else {
            // Automatic mode ignores the input field and takes the address from
            // PreferenceUtility.getAutoLocation.
            this.fragment.addressValue = PreferenceUtility.getAutoLocation(this.fragment.appContext);
            obtainLocationData = this.fragment.watermarkData.getLocationData();
            obtainLocationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, this.fragment.addressValue));
            this.fragment.watermarkData.setLocationData(obtainLocationData);
            this.fragment.itemModels.get(this.position).setValue(this.fragment.addressValue);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, this.position);
            AppSettings.locationType = 0;
            ((EditTemplateFieldActivityData) this.fragment.sharedHelper).startLocationUpdates();
        }

        // Both branches end here: the preview is redrawn from the updated data, then the dialog
        // closes. Only the empty-input return skips these steps.
        this.fragment.refreshPreview();
        this.dialog.dismiss();
    }

    public final AppCompatEditText input;
    public final BottomSheetDialog dialog;
    public final WatermarkEditFragment3 fragment;

    /**
     * Position is not a parameter, so this listener always writes row 3.
     */
    public LocationSaveClickListener(WatermarkEditFragment3 fragment, TabLayout tabs, AppCompatEditText input, BottomSheetDialog dialog) {
        this.fragment = fragment;
        this.tabs = tabs;
        this.input = input;
        this.position = 3;
        this.dialog = dialog;
    }
}
