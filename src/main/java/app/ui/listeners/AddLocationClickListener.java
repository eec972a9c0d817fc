/*
 * Handles the confirm tap of a location bottom sheet for WatermarkEditFragment3. It clears the
 * fragment's text-editing flag and seeds the watermark's custom-location list from locationCache
 * when that list is empty. It then pushes the location into editor row 3 when the first tab is
 * selected, and closes the sheet in every case.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;


public final class AddLocationClickListener implements View.OnClickListener {
    public final WatermarkEditFragment3 fragment;
    public final int tabIndex;
    public final TabLayout tabs;
    public final BottomSheetDialog sheet;

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment3 cb = this.fragment;
        int tabIndex = this.tabIndex;
        TabLayout tabs = this.tabs;
        BottomSheetDialog sheet = this.sheet;
        cb.isEditingText = false;

        ArrayList<LocationData.CustomLocationItem> locations = cb.watermarkData.getLocationData().getCustomLocationItems();
        // Only an empty custom-location list is seeded, with locationCache as its single
        // selected item. A non-empty list is left as it is.
        if (locations.size() <= 0) {
            cb.locationValue = cb.locationCache;
            cb.itemModels.get(tabIndex).setValue(cb.locationValue);
            cb.itemAdapter.updateItem(cb.itemModels, tabIndex);

            locations.add(new LocationData.CustomLocationItem(true, cb.locationValue));
            LocationData locationData = cb.watermarkData.getLocationData();
            locationData.setCustomLocationItems(locations);
            cb.watermarkData.setLocationData(locationData);
            cb.refreshPreview();
        }

        // This runs whether or not seeding happened, so a non-empty list still shows the current
        // locationValue in row 3. It requires tabs to hold at least one tab, and a null
        // locationValue leaves the row untouched.
        if (tabs.getTabAt(0).isSelected() && cb.locationValue != null) {
            cb.itemModels.get(3).setValue(cb.locationValue);
            cb.itemAdapter.updateItem(cb.itemModels, 3);
        }
        sheet.dismiss();
    }

    public AddLocationClickListener(WatermarkEditFragment3 fragment, TabLayout tabs, BottomSheetDialog sheet) {
        this.fragment = fragment;
        // The row index is fixed at 3, so the seeded row and the row updated for the first tab are
        // the same row.
        this.tabIndex = 3;
        this.tabs = tabs;
        this.sheet = sheet;
    }
}
