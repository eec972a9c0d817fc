/*
 * Handles the confirm button of a custom-location bottom sheet in a watermark editor. When the
 * config holds no custom locations yet, it takes the fragment's pending value as the saved
 * location. It writes that location into editor row 8, adds it as a selected custom item and
 * redraws the preview. If the first tab is selected and a location is saved, row 8 is written
 * again. The sheet is dismissed on every path.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

public final class AddCustomLocationClickListener implements View.OnClickListener {
    public final WatermarkEditorFragment owner;
    public final int itemIndex;
    public final TabLayout tabLayout;
    public final BottomSheetDialog dialog;

    public AddCustomLocationClickListener(WatermarkEditorFragment fragment, TabLayout tabLayout, BottomSheetDialog dialog) {
        this.owner = fragment;
        // Fixed at 8, the editor row that shows the location; onClick also uses the literal 8 for
        // the same row.
        this.itemIndex = 8;
        this.tabLayout = tabLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditorFragment editorFragment = this.owner;
        int index = this.itemIndex;
        TabLayout tabs = this.tabLayout;
        BottomSheetDialog sheet = this.dialog;
        editorFragment.sheetOpen = false;
        ArrayList<LocationData.CustomLocationItem> customLocationList = editorFragment.watermarkConfig.getLocationData().getCustomLocationItems();
        // Only an empty list takes the pending value; when custom items already exist,
        // savedLocation keeps whatever it held before.
        if (customLocationList.size() <= 0) {
            editorFragment.savedLocation = editorFragment.pendingValue;
            editorFragment.itemModels.get(index).setValue(editorFragment.savedLocation);
            editorFragment.itemAdapter.updateItem(editorFragment.itemModels, index);
            customLocationList.add(new LocationData.CustomLocationItem(true, editorFragment.savedLocation));
            LocationData locationData = editorFragment.watermarkConfig.getLocationData();
            locationData.setCustomLocationItems(customLocationList);
            editorFragment.watermarkConfig.setLocationData(locationData);
            editorFragment.refreshPreview();
        }
        // Reading tab 0 requires the tab layout to have at least one tab. A null savedLocation
        // skips the row update and just closes the sheet.
        if (!tabs.getTabAt(0).isSelected() || editorFragment.savedLocation == null) {
            sheet.dismiss();
            return;
        }
        editorFragment.itemModels.get(8).setValue(editorFragment.savedLocation);
        editorFragment.itemAdapter.updateItem(editorFragment.itemModels, 8);
        sheet.dismiss();
    }
}
