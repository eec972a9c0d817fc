/*
 * Saves the location choice from a two-tab bottom sheet into a WatermarkSheetFragment. With the
 * first tab selected, the typed place is validated, added to the front of the custom list if
 * missing, selected and shown, and AppSettings.locationType becomes 1. Otherwise the stored
 * automatic location becomes the automatic item and is shown, locationType becomes 0, and location
 * updates are started. Both paths then refresh the preview and close the sheet.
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

import java.util.ArrayList;

import app.camera.ui.ModelUtils;
import settings.AppSettings;
import validation.InputValidator;

public final class LocationSelectClickListener implements View.OnClickListener {
    public final WatermarkSheetFragment fragment;
    public final int fieldIndex;
    public final AppCompatEditText editText;
    public final TabLayout tabLayout;
    public final BottomSheetDialog dialog;

    public LocationSelectClickListener(WatermarkSheetFragment watermarkSheetFragment, TabLayout tabLayout,
                                       AppCompatEditText appCompatEditText,
                                       BottomSheetDialog bottomSheetDialog) {
        this.fragment = watermarkSheetFragment;
        this.tabLayout = tabLayout;
        this.editText = appCompatEditText;
        // The location row is fixed at index 3 of the item models for every instance.
        this.fieldIndex = 3;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        // First tab: custom location typed by the user; otherwise the automatic location.
        if (this.tabLayout.getTabAt(0).isSelected()) {
            // Empty input shows an error and returns before any state changes, so the sheet stays
            // open.
            if (InputValidator.isEmpty(this.editText)) {
                FieldError.show(this.fragment.context3, R.string.empty_field_error,
                        this.editText);
                return;
            }

            this.fragment.locationValue = ModelUtils.getTrimmedText(this.editText);
            this.fragment.sheetOpen = false;
            LocationData locationData = this.fragment.watermarkData.getLocationData();
            ArrayList<LocationData.CustomLocationItem> arrayList = this.fragment.watermarkData
                    .getLocationData().getCustomLocationItems();
            LocationData.CustomLocationItem subjectItem = new LocationData.CustomLocationItem();
            subjectItem.setLocationStr(this.fragment.locationValue);
            String location = this.fragment.locationValue;
            // A linear scan with exact string equality decides whether the value is already
            // listed; null entries are passed over in this search.
            boolean found = false;
            for (LocationData.CustomLocationItem locationItem : arrayList) {
                if (locationItem != null && locationItem.getLocationStr().equals(location)) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // Here the new item is inserted directly at index 0: [A, B] plus C gives [C, A,
                // B].
                arrayList.add(0, subjectItem);
            }
            // Every flag is cleared, then the while loop selects each entry equal to
            // locationValue, using the counter declared at the top of the method.
            for (LocationData.CustomLocationItem subject : arrayList) {
                subject.setSelected(false);
            }
            while (i < arrayList.size()) {
                if (this.fragment.locationValue
                        .equals(arrayList.get(i).getLocationStr())) {
                    arrayList.get(i).setSelected(true);
                }
                i++;
            }
            locationData.setCustomLocationItems(arrayList);
            this.fragment.watermarkData.setLocationData(locationData);
            this.fragment.itemModels.get(this.fieldIndex)
                    .setValue(this.fragment.locationValue);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, this.fieldIndex);
            // Type 1 records that the custom location is in use; the other branch sets 0.
            AppSettings.locationType = 1;
        } else {
            String autoLocation = PreferenceUtility
                    .getAutoLocation(this.fragment.context3);
            // The automatic value read from preferences is kept in prevLocationValue and used both
            // for the automatic item and for row 3.
            this.fragment.prevLocationValue = autoLocation;
            LocationData baseData = this.fragment.watermarkData.getLocationData();
            baseData.setAutomaticLocationItem(
                    new LocationData.AutomaticLocationItem(true, autoLocation));
            this.fragment.watermarkData.setLocationData(baseData);
            this.fragment.itemModels.get(this.fieldIndex)
                    .setValue(this.fragment.prevLocationValue);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, this.fieldIndex);
            // After type 0 is recorded, the static sharedPrefs of WatermarkSheetFragment is cast
            // to EditTemplateFieldActivityData to start location updates. The cast throws if the
            // field holds another type.
            AppSettings.locationType = 0;
            ((EditTemplateFieldActivityData) WatermarkSheetFragment.sharedPrefs)
                    .startLocationUpdates();
        }

        // Both branches reach this point, but the early return for empty input does not.
        this.fragment.refreshPreview();
        this.dialog.dismiss();
    }

}
