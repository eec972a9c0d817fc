/*
 * Saves the location picked in a bottom sheet into WatermarkEditFragment2's watermark data, then
 * refreshes the preview and closes the sheet. On tab 0 the typed text is validated, copied into
 * AppUtils.text, and added to the front of the custom location list if no equal entry exists, with
 * only matching entries left selected. On any other tab the automatic location from preferences is
 * stored, and the activity behind dialogHelper is told to start location updates. Both paths
 * update item row 3 and set AppSettings.locationType, 1 for custom and 0 for automatic.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import validation.InputValidator;
import settings.AppSettings;
import app.camera.ui.ModelUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocationSaveClickListener2 implements View.OnClickListener {
    public final WatermarkEditFragment2 fragment;
    public final TabLayout tabLayout;
    public final AppCompatEditText editText;
    /**
     * The constructor fixes this at 3; it serves both as the item model row and as the row index
     * sent to the adapter.
     */
    public final int itemIndex;
    public final BottomSheetDialog dialog;

    public LocationSaveClickListener2(AppCompatEditText appCompatEditText, BottomSheetDialog bottomSheetDialog, TabLayout tabLayout, WatermarkEditFragment2 watermarkEditFragment2) {
        this.fragment = watermarkEditFragment2;
        this.tabLayout = tabLayout;
        this.editText = appCompatEditText;
        this.itemIndex = 3;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        WatermarkEditFragment2 watermarkEditFragment2 = this.fragment;
        TabLayout tabLayout = this.tabLayout;
        AppCompatEditText appCompatEditText = this.editText;
        int i10 = this.itemIndex;
        BottomSheetDialog sheetDialog = this.dialog;
        watermarkEditFragment2.getClass();
        // Tab 0 means manual entry; any other tab uses the automatic location.
        if (tabLayout.getTabAt(0).isSelected()) {
            // Empty input shows a field error and returns early, leaving all state unchanged and
            // the sheet open.
            if (InputValidator.isEmpty(appCompatEditText)) {
                FieldError.show(watermarkEditFragment2.context4, R.string.empty_field_error, appCompatEditText);
                return;
            }

            String locationStr = ModelUtils.getTrimmedText(appCompatEditText);
            watermarkEditFragment2.locationValue = locationStr;
            // The typed location is also copied into the static AppUtils.text, so it is kept
            // outside this fragment too.
            AppUtils.text = locationStr;
            watermarkEditFragment2.sheetOpen = false;
            LocationData locationData = watermarkEditFragment2.watermarkData.getLocationData();
            // The list is read through a second getLocationData call, but the edited list is
            // written into the locationData object fetched on the line above.
            ArrayList<LocationData.CustomLocationItem> alternatePersonnelList = watermarkEditFragment2.watermarkData.getLocationData().getCustomLocationItems();
            LocationData.CustomLocationItem alternatePersonnelObj = new LocationData.CustomLocationItem();
            alternatePersonnelObj.setLocationStr(watermarkEditFragment2.locationValue);
            String tag = watermarkEditFragment2.locationValue;
            // Stops at the first non-null entry whose text equals the new value; for example, with
            // "Depot" already present, saving "Depot" adds nothing.
            Iterator it = alternatePersonnelList.iterator();
            boolean exists = false;

            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (next != null && ((LocationData.CustomLocationItem) next).getLocationStr().equals(tag)) {
                    exists = true;
                    break;
                }
            }

            if (!exists) {
                // New entries go to index 0, so the latest custom location is listed first.
                alternatePersonnelList.add(0, alternatePersonnelObj);
            }

            // Every entry is deselected first, then each entry equal to locationValue is selected,
            // so no stale selection remains.
            Iterator<LocationData.CustomLocationItem> it3 = alternatePersonnelList.iterator();
            while (it3.hasNext()) {
                it3.next().setSelected(false);
            }
            for (int i11 = 0; i11 < alternatePersonnelList.size(); i11++) {
                if (watermarkEditFragment2.locationValue.equals(alternatePersonnelList.get(i11).getLocationStr())) {
                    alternatePersonnelList.get(i11).setSelected(true);
                }
            }
            locationData.setCustomLocationItems(alternatePersonnelList);
            watermarkEditFragment2.watermarkData.setLocationData(locationData);
            watermarkEditFragment2.itemModels.get(i10).setValue(watermarkEditFragment2.locationValue);
            watermarkEditFragment2.itemAdapter.updateItems(watermarkEditFragment2.itemModels, i10);
            AppSettings.locationType = 1;
        } else {
            // The saved automatic location is stored as an enabled AutomaticLocationItem; the cast
            // of dialogHelper below requires it to be an EditTemplateFieldActivityData.
            String savedAutoLocation = PreferenceUtility.getAutoLocation(watermarkEditFragment2.context4);
            watermarkEditFragment2.tempValue = savedAutoLocation;
            LocationData locationData = watermarkEditFragment2.watermarkData.getLocationData();
            locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, savedAutoLocation));

            watermarkEditFragment2.watermarkData.setLocationData(locationData);
            watermarkEditFragment2.itemModels.get(i10).setValue(watermarkEditFragment2.tempValue);
            watermarkEditFragment2.itemAdapter.updateItems(watermarkEditFragment2.itemModels, i10);
            AppSettings.locationType = 0;
            ((EditTemplateFieldActivityData) WatermarkEditFragment2.dialogHelper).startLocationUpdates();
        }
        // This is reached from both branches, but not from the empty-input return.
        watermarkEditFragment2.refreshPreview();
        sheetDialog.dismiss();
    }
}
