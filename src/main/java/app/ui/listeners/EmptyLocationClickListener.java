/*
 * Closes a location sheet without reading any text input. If the watermark has no custom locations
 * yet, the fragment's remainingLocation becomes the saved location, is shown in row 9 and is added
 * as a selected custom entry. Then, when the first tab is selected, row 9 is written again with
 * the saved location.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

public final class EmptyLocationClickListener implements View.OnClickListener {
    /**
     * Fixed at 9, the itemModels index of the location row; the later tab check uses the same
     * index as a literal.
     */
    public final int position;
    public final TabLayout tabLayout;
    public final WatermarkEditFragment5 fragment;
    public final BottomSheetDialog dialog;

    public EmptyLocationClickListener(WatermarkEditFragment5 watermarkEditFragment5, TabLayout tabLayout, BottomSheetDialog dialog) {
        this.fragment = watermarkEditFragment5;
        this.position = 9;
        this.tabLayout = tabLayout;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        this.fragment.editingActive = false;
        ArrayList<LocationData.CustomLocationItem> customLocationItems = this.fragment.watermark.getLocationData().getCustomLocationItems();
        // no saved entries: fall back to the pending value
        if (customLocationItems.size() <= 0) {
            this.fragment.savedLocation = this.fragment.remainingLocation;
            this.fragment.itemModels.get(this.position).setValue(this.fragment.savedLocation);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, this.position);
            customLocationItems.add(new LocationData.CustomLocationItem(true, this.fragment.savedLocation));
            LocationData locationData = this.fragment.watermark.getLocationData();
            locationData.setCustomLocationItems(customLocationItems);
            this.fragment.watermark.setLocationData(locationData);
            this.fragment.refreshPreview();
        }
        // Skipped when nothing has been saved, so a null location is never written into the row
        // here.
        if (this.tabLayout.getTabAt(0).isSelected() && this.fragment.savedLocation != null) {
            this.fragment.itemModels.get(9).setValue(this.fragment.savedLocation);
            this.fragment.itemAdapter.updateItem(this.fragment.itemModels, 9);
        }
        // The dialog closes on every click, whichever branches ran.
        this.dialog.dismiss();
    }
}
