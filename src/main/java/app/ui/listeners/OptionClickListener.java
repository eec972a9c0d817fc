/*
 * Handles the confirm click of two different bottom sheets; the constructor used fixes kind, the
 * row index and the view type. The TabLayout constructor (kind 1) serves a
 * WatermarkEditorFragment2 location sheet, and the ImageView constructor (kind 0) serves a
 * WatermarkEditFragment temperature sheet. Each path updates an item row, refreshes the preview
 * and dismisses the sheet.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;

import java.util.ArrayList;

public final class OptionClickListener
    implements android.view.View.OnClickListener
{
    /**
     * A TabLayout for kind 1 or an ImageView for kind 0; onClick casts it back to match.
     */
    public final View view;
    public final BaseWatermarkFragment owner;
    public final BottomSheetDialog dialog;
    /**
     * Row index used by onClick: 2 for the location sheet and 8 for the temperature sheet.
     */
    public final int index;
    public final int kind;

    public OptionClickListener(WatermarkEditorFragment2 owner, TabLayout view, BottomSheetDialog dialog)
    {
        kind = 1;
        this.owner = owner;
        index = 2;
        this.view = view;
        this.dialog = dialog;
    }

    public OptionClickListener(WatermarkEditFragment owner, ImageView view, BottomSheetDialog dialog)
    {
        kind = 0;
        this.owner = owner;
        this.view = view;
        index = 8;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (kind)
        {
        // The default branch covers kind 1, the only other value a constructor sets.
        default:
            WatermarkEditorFragment2 watermarkeditorfragment2 = (WatermarkEditorFragment2)owner;
            TabLayout tablayout = (TabLayout)view;
            int k = index;
            AppCompatDialog locationSheet = dialog;
            watermarkeditorfragment2.sheetChanged = false;
            // Only when optType is 1 is an empty custom location list seeded with defaultLocation,
            // written back into the watermark and shown in row k.
            if (watermarkeditorfragment2.optType == 1)
            {
                ArrayList arraylist = watermarkeditorfragment2.watermark.getLocationData().getCustomLocationItems();
                if (arraylist.size() <= 0)
                {
                    watermarkeditorfragment2.locationValue = watermarkeditorfragment2.defaultLocation;
                    watermarkeditorfragment2.itemModels.get(k).setValue(watermarkeditorfragment2.locationValue);
                    watermarkeditorfragment2.itemAdapter.updateItem(watermarkeditorfragment2.itemModels, k);
                    arraylist.add(new LocationData.CustomLocationItem(true, watermarkeditorfragment2.locationValue));
                    LocationData locationdata = watermarkeditorfragment2.watermark.getLocationData();
                    locationdata.setCustomLocationItems(arraylist);
                    watermarkeditorfragment2.watermark.setLocationData(locationdata);
                    watermarkeditorfragment2.refreshPreview();
                }
            }
            // Row 2, which equals k for this constructor, is written directly when the first tab
            // is selected and a location is set.
            if (tablayout.getTabAt(0).isSelected() && watermarkeditorfragment2.locationValue != null)
            {
                watermarkeditorfragment2.itemModels.get(2).setValue(watermarkeditorfragment2.locationValue);
                watermarkeditorfragment2.itemAdapter.updateItem(watermarkeditorfragment2.itemModels, 2);
            }
            locationSheet.dismiss();
            break;

        case 0:
            WatermarkEditFragment watermarkeditfragment = (WatermarkEditFragment)owner;
            ImageView imageview = (ImageView)view;
            int i = index;
            AppCompatDialog temperatureSheet = dialog;
            watermarkeditfragment.getClass();
            // The image's visibility picks the unit: VISIBLE (0) means Celsius and anything else
            // Fahrenheit. The row text becomes temperatureText plus the unit suffix, and celsius
            // and the static EditTemplateFieldActivityData.isMetric are set to match. For example,
            // temperatureText 21 with a visible image yields 21, a space and the Celsius suffix.
            if (imageview.getVisibility() != 0)
            {
                watermarkeditfragment.itemModels.get(i).setValue((new StringBuilder()).append(watermarkeditfragment.temperatureText).append(" \260F").toString());
                watermarkeditfragment.celsius = false;
                EditTemplateFieldActivityData.isMetric = false;
            } else
            {
                watermarkeditfragment.itemModels.get(i).setValue((new StringBuilder()).append(watermarkeditfragment.temperatureText).append(" \260C").toString());
                watermarkeditfragment.celsius = true;
                EditTemplateFieldActivityData.isMetric = true;
            }
            watermarkeditfragment.itemModels.get(i).setEnabled(true);
            watermarkeditfragment.itemAdapter.updateItem(watermarkeditfragment.itemModels, i);
            ((EditTemplateFieldActivityData)WatermarkEditFragment.configStore).startLocationUpdates();
            watermarkeditfragment.refreshPreview();
            watermarkeditfragment.sheetOpen = false;
            temperatureSheet.dismiss();
            break;
        }
    }
}
