/*
 * Confirm handler for the location sheet. When the watermark has no custom locations yet, it
 * adopts the pending text as the location, adds it as a custom location and redraws the preview.
 * Then, if the first tab is selected, it writes the location into item row 3 and closes the sheet.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

public final class AddLocationClickListener2 implements View.OnClickListener
{
    public final WatermarkEditFragment2 owner;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final int position;
    public final TabLayout tabs;

    public AddLocationClickListener2(WatermarkEditFragment2 owner,
                                     TabLayout tabs,
                                     com.google.android.material.bottomsheet.BottomSheetDialog dialog)
    {
        this.owner = owner;
        // Always row 3, the location row; the constructor takes no position argument.
        this.position = 3;
        this.tabs = tabs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        WatermarkEditFragment2 editFragment = owner;
        int index = this.position;
        TabLayout layout = this.tabs;
        BottomSheetDialog dialog = this.dialog;
        // Cleared first so the sheet counts as closed whichever branch runs below.
        editFragment.sheetOpen = false;
        ArrayList<LocationData.CustomLocationItem> locationData = editFragment.watermarkData.getLocationData().getCustomLocationItems();
        // Only an empty list takes the pending text; with items already present nothing is added
        // and locationValue keeps its earlier value.
        if (locationData.size() <= 0) {
            editFragment.locationValue = editFragment.pendingText;
            editFragment.itemModels.get(index).setValue(editFragment.locationValue);
            editFragment.itemAdapter.updateItem(editFragment.itemModels, index);
            LocationData.CustomLocationItem customLocation = new LocationData.CustomLocationItem(true, editFragment.locationValue);
            locationData.add(customLocation);
            LocationData locationData1 = editFragment.watermarkData.getLocationData();
            // The grown list is written back through the setters before refreshPreview redraws
            // from the watermark data.
            locationData1.setCustomLocationItems(locationData);
            editFragment.watermarkData.setLocationData(locationData1);
            editFragment.refreshPreview();
        }
        // Index 3 matches position; a null locationValue leaves the row untouched.
        if (layout.getTabAt(0).isSelected() && editFragment.locationValue != null) {
            editFragment.itemModels.get(3).setValue(editFragment.locationValue);
            editFragment.itemAdapter.updateItem(editFragment.itemModels, 3);
        }
        dialog.dismiss();
    }
}
