/*
 * Applies the location sheet for a WatermarkEditorFragment and writes the choice to list row 8.
 * With the first tab selected, a non-blank custom entry becomes savedLocation and is put at the
 * front of the custom location list unless an equal string is already there. Only entries equal to
 * it end up selected, and locationType becomes 1. Otherwise the automatic location from
 * preferences is stored, locationType becomes 0 and location updates start. Both branches end with
 * refreshPreview and dismissing the dialog. A blank custom entry returns early with an error and
 * leaves the sheet open.
 */
package app.ui.listeners;

import helpers.FieldError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import app.camera.ui.ModelUtils;
import settings.AppSettings;
import validation.InputValidator;

import java.util.ArrayList;

public final class LocationApplyClickListener implements View.OnClickListener
{
    public final WatermarkEditorFragment host;
    public final BottomSheetDialog  dialog;
    public final AppCompatEditText textInput;
    public final int index;
    public final TabLayout tabLayout;

    public LocationApplyClickListener(WatermarkEditorFragment host, TabLayout tabLayout, AppCompatEditText textInput, BottomSheetDialog  dialog)
    {
        this.host = host;
        this.tabLayout = tabLayout;
        this.textInput = textInput;
        // index is fixed at 8 rather than passed in; both branches write this row.
        this.index = 8;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if(tabLayout.getTabAt(0).isSelected())
        {
            // first tab: custom location
            if (InputValidator.isEmpty(textInput)){
                FieldError.show(host.appContext, R.string.empty_field_error, textInput);
                return;
            } else {

                host.savedLocation = ModelUtils.getTrimmedText(textInput);
                // sheetOpen is cleared only on the custom path; the automatic path leaves it
                // unchanged.
                host.sheetOpen = false;

                LocationData locationData = host.watermarkConfig.getLocationData();

                ArrayList<LocationData.CustomLocationItem> LocationModels = host.watermarkConfig.getLocationData().getCustomLocationItems();

                LocationData.CustomLocationItem locationModel = new LocationData.CustomLocationItem();
                locationModel.setLocationStr(host.savedLocation);

                // Duplicates are found by exact, case-sensitive string equality, so "Park" and
                // "park" count as different entries; null entries are skipped.
                boolean alreadyAdded = false;
                for (LocationData.CustomLocationItem existingItem : LocationModels) {
                    if (existingItem != null && existingItem.getLocationStr().equals(host.savedLocation)) {
                        alreadyAdded = true;
                        break;
                    }
                }
                if (!alreadyAdded){
                    // insert the new location at the front of the list
                    LocationModels.add(0,locationModel);
                }

                // Every item is deselected first, then each item whose text equals savedLocation
                // is selected. When the entry was already present, that existing item becomes the
                // selected one.
                for (LocationData.CustomLocationItem locationModel1 : LocationModels) {
                    locationModel1.setSelected(false);
                }
                for (int i = 0; i < LocationModels.size(); i++) {
                    if (host.savedLocation.equals(LocationModels.get(i).getLocationStr())) {
                        LocationModels.get(i).setSelected(true);
                    }
                }

                locationData.setCustomLocationItems(LocationModels);
                host.watermarkConfig.setLocationData(locationData);

                host.itemModels.get(index).setValue(host.savedLocation);
                host.itemAdapter.updateItem(host.itemModels,index);
                // Records the custom choice globally; the automatic branch sets 0 instead.
                AppSettings.locationType = 1;
            }
        } else {

            // The automatic location comes from preferences and is kept in savedAddress. That
            // value feeds both the watermark data and row 8.
            host.savedAddress = PreferenceUtility.getAutoLocation(host.appContext);

            LocationData locationData = host.watermarkConfig.getLocationData();
            locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, host.savedAddress));
            host.watermarkConfig.setLocationData(locationData);

            host.itemModels.get(index).setValue(host.savedAddress);
            host.itemAdapter.updateItem(host.itemModels,index);

            // sharedPicker must be an EditTemplateFieldActivityData or the cast throws. Location
            // updates start only on this path.
            AppSettings.locationType = 0;
            ((EditTemplateFieldActivityData) WatermarkEditorFragment.sharedPicker).startLocationUpdates();
        }
        // Both branches reach this point, but the early return for blank input does not.
        host.refreshPreview();
        dialog.dismiss();
    }
}
