/*
 * Serves two sheets, and kind is fixed by the constructor that was used. Kind 0 applies a
 * time-format choice to one item of a WatermarkEditorFragment: the image view's visibility picks
 * the 24-hour or 12-hour pattern, the item gets the current time in that pattern,
 * AppSettings.timeFormat is set and the preview refreshes. Kind 1 finishes the location sheet of a
 * WatermarkEditFragment4 and seeds the custom location list from the saved location when that list
 * is empty. Both kinds end by dismissing the dialog.
 */
package app.ui.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.watermark.view.WaterMarkView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.LocationData;
import settings.AppSettings;

import java.util.ArrayList;

/**
 * Choice click listener.
 * - kind 0 (time): computes 12h/24h preference and updates item, then refreshes preview and dismisses.
 * - kind 1 (location): stores the saved location as custom location when none exists, updates the
 *   location item when the first tab is selected, and dismisses.
 */
public final class OptionClickListener2 implements View.OnClickListener {

    public final int kind;
    public final BaseWatermarkFragment target;
    public final View view;
    /**
     * Index into the host's itemModels; the location constructor always sets it to 6.
     */
    public final int position;
    public final BottomSheetDialog dialog;

    public OptionClickListener2(WatermarkEditorFragment target, ImageView view, int position, BottomSheetDialog dialog) {
        this.kind = 0;
        this.target = target;
        this.view = view;
        this.position = position;
        this.dialog = dialog;
    }

    public OptionClickListener2(WatermarkEditFragment4 target, TabLayout view, BottomSheetDialog dialog) {
        this.kind = 1;
        this.target = target;
        this.position = 6;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                WatermarkEditorFragment host = (WatermarkEditorFragment) this.target;
                ImageView imageView = (ImageView) this.view;
                int position = this.position;
                BottomSheetDialog dialog = this.dialog;
                int hours = 12;
                // 0 is View.VISIBLE: a visible image passes the HH:mm pattern and stores 24, while
                // a hidden one passes hh:mm a and keeps 12.
                if (imageView.getVisibility() == 0) {
                    hours = 24;
                    host.itemModels.get(position).setValue(WaterMarkView.formatCurrentTime("HH:mm"));
                } else {
                    host.itemModels.get(position).setValue(WaterMarkView.formatCurrentTime("hh:mm a"));
                }
                AppSettings.timeFormat = hours;
                // The item is enabled whichever format was chosen.
                host.itemModels.get(position).setEnabled(true);
                host.itemAdapter.updateItem(host.itemModels, position);
                host.refreshPreview();
                dialog.dismiss();
                return;
            }
            default: {
                WatermarkEditFragment4 host2 = (WatermarkEditFragment4) this.target;
                int position2 = this.position;
                TabLayout view = (TabLayout) this.view;
                BottomSheetDialog dialog = this.dialog;
                // Cleared first, on every click of this kind, whether or not the list below is
                // seeded.
                host2.sheetOpen = false;

                ArrayList<LocationData.CustomLocationItem> customLocationItems = host2.watermarkData.getLocationData().getCustomLocationItems();

                // Only an empty custom list is seeded: the saved location becomes its single
                // entry, created with true as the first argument, and item 6 shows it.
                if (customLocationItems.size() <= 0) {
                    host2.savedCustomLocation = host2.savedLocation;
                    host2.itemModels.get(position2).setValue(host2.savedCustomLocation);
                    host2.itemAdapter.updateItem(host2.itemModels, position2);
                    // The list object taken from getCustomLocationItems is added to, set back on
                    // its LocationData, and that LocationData is set back on watermarkData.
                    customLocationItems.add(new LocationData.CustomLocationItem(true, host2.savedCustomLocation));
                    LocationData locationData = host2.watermarkData.getLocationData();
                    locationData.setCustomLocationItems(customLocationItems);
                    host2.watermarkData.setLocationData(locationData);
                    host2.refreshPreview();
                }
                // With the first tab selected, item 6 is shown again with savedCustomLocation when
                // it is non-null; this also runs when the list was not empty and the block above
                // was skipped.
                if (view.getTabAt(0).isSelected()) {
                    if (host2.savedCustomLocation != null) {
                        host2.itemModels.get(6).setValue(host2.savedCustomLocation);
                        host2.itemAdapter.updateItem(host2.itemModels, 6);
                    }
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
