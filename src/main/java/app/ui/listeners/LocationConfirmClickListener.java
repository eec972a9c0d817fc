/*
 * Confirms a location chosen in a bottom sheet and copies it into the owning editor's watermark
 * and item rows. Both branches clear the owner's sheetOpen flag and, when the custom-location list
 * is empty, seed it with one selected item, update the row at the caller's tabIndex and call
 * refreshPreview. Both then push the location into a fixed row when the first tab is selected, and
 * dismiss the sheet in every case. The branches differ only in their source field and their fixed
 * row.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Confirm handler for a location sheet. Mode 0 expects WatermarkEditFragment, and any other value
 * expects WatermarkEditFragment6.
 */
public final class LocationConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseWatermarkFragment owner;
    public final int tabIndex;
    public final TabLayout tabs;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                WatermarkEditFragment ef5 = (WatermarkEditFragment) owner;
                int tabIndex = this.tabIndex;
                TabLayout tabs = this.tabs;
                BottomSheetDialog sheet = this.sheet;
                ef5.sheetOpen = false;

                ArrayList<LocationData.CustomLocationItem> customLocations = ef5.waterMark.getLocationData().getCustomLocationItems();
                // An empty list takes supervisorValue as the location, mirrors it into row
                // tabIndex and saves it as the list's single selected item. A non-empty list
                // leaves locationValue as it was.
                if (customLocations.size() <= 0) {
                    ef5.locationValue = ef5.supervisorValue;
                    ef5.itemModels.get(tabIndex).setValue(ef5.locationValue);
                    ef5.itemAdapter.updateItem(ef5.itemModels, tabIndex);

                    customLocations.add(new LocationData.CustomLocationItem(true, ef5.locationValue));
                    LocationData locationData = ef5.waterMark.getLocationData();
                    locationData.setCustomLocationItems(customLocations);
                    ef5.waterMark.setLocationData(locationData);
                    ef5.refreshPreview();
                }

                // Requires at least one tab. With tab 0 selected and a non-null locationValue, row
                // 3 shows the value even when no seeding happened.
                if (tabs.getTabAt(0).isSelected() && ef5.locationValue != null) {
                    ef5.itemModels.get(3).setValue(ef5.locationValue);
                    ef5.itemAdapter.updateItem(ef5.itemModels, 3);
                }
                sheet.dismiss();
                break;
            }
            default: {
                WatermarkEditFragment6 owner = (WatermarkEditFragment6) this.owner;
                int tabIndex = this.tabIndex;
                TabLayout tabs = this.tabs;
                BottomSheetDialog sheet = this.sheet;
                owner.sheetOpen = false;

                ArrayList<LocationData.CustomLocationItem> customLocations = owner.watermarkData.getLocationData().getCustomLocationItems();
                // Here the seed comes from addressText and is kept in savedLocation, which row
                // tabIndex then displays.
                if (customLocations.size() <= 0) {
                    owner.savedLocation = owner.addressText;
                    owner.itemModels.get(tabIndex).setValue(owner.savedLocation);
                    owner.itemAdapter.updateItem(owner.itemModels, tabIndex);

                    customLocations.add(new LocationData.CustomLocationItem(true, owner.savedLocation));
                    LocationData locationData = owner.watermarkData.getLocationData();
                    locationData.setCustomLocationItems(customLocations);
                    owner.watermarkData.setLocationData(locationData);
                    owner.refreshPreview();
                }

                // For this owner the first-tab update targets row 7 instead of row 3.
                if (tabs.getTabAt(0).isSelected() && owner.savedLocation != null) {
                    owner.itemModels.get(7).setValue(owner.savedLocation);
                    owner.itemAdapter.updateItem(owner.itemModels, 7);
                }
                sheet.dismiss();
                break;
            }
        }
    }

    /**
     * tabIndex is stored as given and is used only for the seeding update; the first-tab update
     * uses the fixed rows.
     */
    public LocationConfirmClickListener(BaseWatermarkFragment owner, int tabIndex, TabLayout tabs, BottomSheetDialog sheet, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.tabIndex = tabIndex;
        this.tabs = tabs;
        this.sheet = sheet;
    }
}
