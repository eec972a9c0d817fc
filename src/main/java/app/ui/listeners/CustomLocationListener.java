/*
 * Confirms the location bottom sheet of WatermarkSettingsFragment. When the watermark has no
 * custom location items yet, the fragment's pendingValue becomes savedLocation, is shown in row 6,
 * and is stored as the first custom item, selected, before the preview redraws. Then, if the first
 * tab is selected and a saved location exists, row 6 is refreshed with it. The sheet is dismissed
 * in every case.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

public final class CustomLocationListener implements View.OnClickListener {
    public final WatermarkSettingsFragment owner;

    public final int slotIndex;

    public final TabLayout tabs;

    public final BottomSheetDialog sheet;

    public CustomLocationListener(WatermarkSettingsFragment watermarkSettingsFragment, TabLayout tabLayout, BottomSheetDialog bottomSheetDialog) {
        this.owner = watermarkSettingsFragment;
        this.slotIndex = 6;
        this.tabs = tabLayout;
        this.sheet = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkSettingsFragment owner = this.owner;
        int i = this.slotIndex;
        TabLayout tabLayout = this.tabs;
        BottomSheetDialog sheetDialog = this.sheet;
        // Cleared before any other step so the fragment stops treating the sheet as showing, even
        // when nothing gets saved.
        owner.bottomSheetShowing = false;
        ArrayList<LocationData.CustomLocationItem> customLocationItems = owner.watermarkConfig.getLocationData().getCustomLocationItems();
        if (customLocationItems.size() <= 0) {
            owner.savedLocation = owner.pendingValue;
            ItemModel itemModel = owner.itemModels.get(i);
            itemModel.setValue(owner.savedLocation);
            owner.itemAdapter.updateItem(owner.itemModels, i);
            customLocationItems.add(new LocationData.CustomLocationItem(true, owner.savedLocation));
            LocationData locationData = owner.watermarkConfig.getLocationData();
            locationData.setCustomLocationItems(customLocationItems);
            owner.watermarkConfig.setLocationData(locationData);
            owner.refreshPreview();
        }
        // Row 6 is written again here because a non-empty custom list skips the block above. This
        // keeps the row in step with savedLocation.
        if (tabLayout.getTabAt(0).isSelected() && owner.savedLocation != null) {
            ItemModel itemModel2 = owner.itemModels.get(6);
            itemModel2.setValue(owner.savedLocation);
            owner.itemAdapter.updateItem(owner.itemModels, 6);
        }
        sheetDialog.dismiss();
    }
}
