/*
 * Saves the location choice from a two-tab bottom sheet in a WatermarkSettingsFragment. With tab 0
 * selected, the typed text becomes a custom location: it is added to the front of the custom list
 * when new, matching entries are marked selected, and AppSettings.locationType is set to 1. With
 * any other tab, the automatic location from PreferenceUtility is stored, locationType is set to
 * 0, and location updates start through the shared helper. Both paths write the shown text into
 * item row 6, then refresh the preview and close the dialog.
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
import settings.AppSettings;
import validation.InputValidator;

import java.util.ArrayList;

public final class LocationSaveListener implements View.OnClickListener {
    public final WatermarkSettingsFragment owner;
    public final TabLayout tabLayout;
    public final AppCompatEditText inputField;
    /**
     * Fixed at 6 by the constructor: the item row that shows the location value.
     */
    public final int fieldIndex;
    public final BottomSheetDialog dialog;

    public LocationSaveListener(WatermarkSettingsFragment owner, TabLayout tabLayout, AppCompatEditText inputField, BottomSheetDialog dialog) {
        this.owner = owner;
        this.tabLayout = tabLayout;
        this.inputField = inputField;
        this.fieldIndex = 6;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WatermarkSettingsFragment owner = this.owner;
        TabLayout tabLayout = this.tabLayout;
        AppCompatEditText inputField = this.inputField;
        int fieldIndex = this.fieldIndex;
        BottomSheetDialog dialog = this.dialog;
        // Tab 0 must exist; a null tab here throws NullPointerException.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab.isSelected()) {
            // On empty input, the error is shown and the return skips everything else, including
            // refreshPreview and dismiss, so the sheet stays open.
            if (InputValidator.isEmpty(inputField)) {
                FieldError.show(owner.appContext, R.string.empty_field_error, inputField);
                return;
            } else {
                owner.savedLocation = ModelUtils.getTrimmedText(inputField);
                owner.bottomSheetShowing = false;
                LocationData locationData = owner.watermarkConfig.getLocationData();
                ArrayList<LocationData.CustomLocationItem> customLocationItems = owner.watermarkConfig.getLocationData().getCustomLocationItems();
                LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
                customLocationItem.setLocationStr(owner.savedLocation);

                boolean isContains = false;
                for (LocationData.CustomLocationItem locationItem : customLocationItems) {
                    // The comparison is exact and case-sensitive, so "Park" and "park" count as
                    // two different entries.
                    if (locationItem != null && locationItem.getLocationStr().equals(owner.savedLocation)) {
                        isContains = true;
                        break;
                    }
                }
                // The new entry goes first, and only when the text is not already in the list.
                if (!isContains)
                    customLocationItems.add(0, customLocationItem);

                // Every entry is deselected, and then only those whose text equals savedLocation
                // are selected again.
                for (LocationData.CustomLocationItem locationItem : customLocationItems) {
                    locationItem.setSelected(false);
                }

                for (int i = 0; i < customLocationItems.size(); i++) {
                    if (owner.savedLocation.equals(customLocationItems.get(i).getLocationStr())) {
                        customLocationItems.get(i).setSelected(true);
                    }
                }
                locationData.setCustomLocationItems(customLocationItems);
                owner.watermarkConfig.setLocationData(locationData);
                owner.itemModels.get(fieldIndex).setValue(owner.savedLocation);
                owner.itemAdapter.updateItem(owner.itemModels, fieldIndex);

                // The value is 1 in the typed-text path and 0 in the automatic path below.
                AppSettings.locationType = 1;
            }
        } else {
            // The automatic path ignores the text field entirely.
            owner.currentAddress = PreferenceUtility.getAutoLocation(owner.appContext);
            LocationData locationData = owner.watermarkConfig.getLocationData();
            // A new AutomaticLocationItem, built with true and the current address, replaces the
            // previous one.
            locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, owner.currentAddress));

            owner.watermarkConfig.setLocationData(locationData);
            owner.itemModels.get(fieldIndex).setValue(owner.currentAddress);
            owner.itemAdapter.updateItem(owner.itemModels, fieldIndex);

            AppSettings.locationType = 0;
            // sharedHelper is a static field of WatermarkSettingsFragment; the cast requires it to
            // hold an EditTemplateFieldActivityData.
            EditTemplateFieldActivityData fieldData = (EditTemplateFieldActivityData) WatermarkSettingsFragment.sharedHelper;
            fieldData.startLocationUpdates();
        }

        // Both tabs reach this point; only the empty-input return skips it.
        owner.refreshPreview();
        dialog.dismiss();
    }
}
