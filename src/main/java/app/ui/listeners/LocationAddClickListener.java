/*
 * Closes a WatermarkSheetFragment's location sheet, first making sure the watermark has at least
 * one custom location. When the custom list is empty, the host's defaultLocation becomes
 * locationValue and is shown in item row 3. It is also added as a custom item and written back
 * into the watermark data before the preview is refreshed.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;

import java.util.ArrayList;

public final class LocationAddClickListener
    implements android.view.View.OnClickListener
{
    public final TabLayout tabs;
    /**
     * Always 3, the item row that shows the location.
     */
    public final int index;
    public final WatermarkSheetFragment host;
    public final BottomSheetDialog dialog;

    public LocationAddClickListener(WatermarkSheetFragment host, TabLayout tabs, BottomSheetDialog dialog)
    {
        this.host = host;
        index = 3;
        this.tabs = tabs;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        WatermarkSheetFragment host = this.host;
        int i = index;
        TabLayout tabs = this.tabs;
        AppCompatDialog sheet = dialog;
        host.sheetOpen = false;
        ArrayList arraylist = host.watermarkData.getLocationData().getCustomLocationItems();
        if (arraylist.size() <= 0)
        {
            host.locationValue = host.defaultLocation;
            host.itemModels.get(i).setValue(host.locationValue);
            host.itemAdapter.updateItem(host.itemModels, i);
            arraylist.add(new LocationData.CustomLocationItem(true, host.locationValue));
            LocationData locationdata = host.watermarkData.getLocationData();
            locationdata.setCustomLocationItems(arraylist);
            host.watermarkData.setLocationData(locationdata);
            host.refreshPreview();
        }
        // If the first tab is selected and a location value exists, row 3 is refreshed again with
        // it, which also covers a value set without going through the empty-list path.
        if (tabs.getTabAt(0).isSelected() && host.locationValue != null)
        {
            host.itemModels.get(3).setValue(host.locationValue);
            host.itemAdapter.updateItem(host.itemModels, 3);
        }
        sheet.dismiss();
    }
}
