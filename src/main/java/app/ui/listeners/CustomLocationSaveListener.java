/*
 * Closes the custom location sheet for the editor fragment. If the watermark has no custom
 * locations yet, it seeds the list with one selected item built from the fragment's colorText. It
 * then shows that text in row 0, saves the list back into the watermark and refreshes the preview.
 * Finally, with the first tab selected, it shows locationText in row 0 again and dismisses the
 * sheet.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

public final class CustomLocationSaveListener implements View.OnClickListener {

    public final WatermarkEditorFragment3 fragment;
    public final int tabPosition;
    public final TabLayout tabLayout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public CustomLocationSaveListener(WatermarkEditorFragment3 fragment, TabLayout tabLayout, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.fragment = fragment;
        this.tabPosition = 0;
        this.tabLayout = tabLayout;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        fragment.sheetOpen = false;
        ArrayList<LocationData.CustomLocationItem> customLocationItems = fragment.watermark.getLocationData().getCustomLocationItems();
        // Only an empty list is seeded; a list that already has entries is left unchanged and no
        // preview refresh happens here.
        if (customLocationItems.size() <= 0) {
            fragment.locationText = fragment.colorText;
            fragment.itemModels.get(tabPosition).setValue(fragment.locationText);
            fragment.itemAdapter.updateItem(fragment.itemModels, tabPosition);
            LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem(true, fragment.locationText);
            customLocationItems.add(customLocationItem);
            LocationData locationData = fragment.watermark.getLocationData();
            locationData.setCustomLocationItems(customLocationItems);
            fragment.watermark.setLocationData(locationData);
            fragment.refreshPreview();
        }
        if (tabLayout.getTabAt(0).isSelected()) {
            // Skipped when locationText is null, so row 0 keeps whatever value it already shows.
            if (fragment.locationText != null) {
                fragment.itemModels.get(0).setValue(fragment.locationText);
                fragment.itemAdapter.updateItem(fragment.itemModels, 0);
            }
        }
        bottomSheet.dismiss();
    }
}
