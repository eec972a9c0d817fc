/*
 * Saves the location chosen in a bottom sheet into the watermark held by WatermarkEditFragment7,
 * then refreshes the preview and closes the sheet. When the first tab is selected, the typed text
 * becomes a custom location: it is put at the front of the custom list unless an equal entry
 * already exists, and only entries equal to it end up selected. On any other tab, the automatic
 * location saved in preferences is used, and the activity behind the fragment's shared callback is
 * told to start location updates. Both paths write the value into item row 3 and set the static
 * AppSettings.locationType, 1 for custom and 0 for automatic.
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

import validation.InputValidator;
import settings.AppSettings;
import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class AlternateLocationSaveClickListener implements View.OnClickListener {
    public final WatermarkEditFragment7 fragment;
    public final TabLayout tabLayout;
    public final AppCompatEditText editText;
    /**
     * The constructor fixes this at 3, and onClick uses it both as the item model row to update
     * and as the row passed to the adapter.
     */
    public final int itemIndex;
    public final BottomSheetDialog dialog;

    public AlternateLocationSaveClickListener(AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog, TabLayout tabLayout, WatermarkEditFragment7 watermarkEditFragment7) {
        this.fragment = watermarkEditFragment7;
        this.tabLayout = tabLayout;
        this.editText = appCompatEditText;
        this.itemIndex = 3;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment7 watermarkEditFragment7 = this.fragment;
        TabLayout tabLayout = this.tabLayout;
        AppCompatEditText appCompatEditText = this.editText;
        int i10 = this.itemIndex;
        BottomSheetDialog sheetDialog = this.dialog;
        watermarkEditFragment7.getClass();
        // Tab 0 is the manual entry tab; every other selected tab takes the automatic branch.
        if (tabLayout.getTabAt(0).isSelected()) {
            // An empty field shows an error on the field and returns before any state changes, so
            // the sheet stays open.
            if (InputValidator.isEmpty(appCompatEditText)) {
                FieldError.show(watermarkEditFragment7.appContext, R.string.empty_field_error, appCompatEditText);
                return;
            }

            String locationStr = ModelUtils.getTrimmedText(appCompatEditText);
            watermarkEditFragment7.savedLocation = locationStr;
            watermarkEditFragment7.sheetOpen = false;
            LocationData locationData = watermarkEditFragment7.watermark.getLocationData();
            ArrayList<LocationData.CustomLocationItem> customLocationItems = locationData.getCustomLocationItems();

            LocationData.CustomLocationItem alternateLocationObj = new LocationData.CustomLocationItem();
            alternateLocationObj.setLocationStr(watermarkEditFragment7.savedLocation);
            String tag = watermarkEditFragment7.savedLocation;
            // Linear scan for an entry with the same text, skipping null entries. For example,
            // saving "Office" when the list already holds "Office" leaves the list length
            // unchanged.
            Iterator it = customLocationItems.iterator();
            boolean exists = false;

            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (next != null && ((LocationData.CustomLocationItem) next).getLocationStr().equals(tag)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                // A new location is inserted at index 0, so the most recent custom entry comes
                // first.
                customLocationItems.add(0, alternateLocationObj);
            }
            // Every entry is cleared first and then each entry equal to the saved text is
            // selected, so no earlier selection survives.
            Iterator<LocationData.CustomLocationItem> it3 = customLocationItems.iterator();
            while (it3.hasNext()) {
                it3.next().setSelected(false);
            }
            for (int i11 = 0; i11 < customLocationItems.size(); i11++) {
                if (watermarkEditFragment7.savedLocation.equals(customLocationItems.get(i11).getLocationStr())) {
                    customLocationItems.get(i11).setSelected(true);
                }
            }
            // The edited list is written back through the setters before the preview is refreshed
            // below.
            locationData.setCustomLocationItems(customLocationItems);
            watermarkEditFragment7.watermark.setLocationData(locationData);
            watermarkEditFragment7.itemModels.get(i10).setValue(watermarkEditFragment7.savedLocation);
            watermarkEditFragment7.itemAdapter.updateItems(watermarkEditFragment7.itemModels, i10);
            AppSettings.locationType = 1;
        } else {
            // The automatic location is read from preferences rather than fetched here. It is
            // stored as an enabled AutomaticLocationItem, and the cast two lines below assumes the
            // shared callback is an EditTemplateFieldActivityData.
            String savedAutoLocation = PreferenceUtility.getAutoLocation(watermarkEditFragment7.appContext);
            watermarkEditFragment7.currentAddress = savedAutoLocation;
            LocationData locationData = watermarkEditFragment7.watermark.getLocationData();
            locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, savedAutoLocation));

            watermarkEditFragment7.watermark.setLocationData(locationData);
            watermarkEditFragment7.itemModels.get(i10).setValue(watermarkEditFragment7.currentAddress);
            watermarkEditFragment7.itemAdapter.updateItems(watermarkEditFragment7.itemModels, i10);
            AppSettings.locationType = 0;
            ((EditTemplateFieldActivityData) WatermarkEditFragment7.sharedCallback).startLocationUpdates();
        }
        // This runs after either branch, but not after the empty-field return.
        watermarkEditFragment7.refreshPreview();
        sheetDialog.dismiss();
    }
}
