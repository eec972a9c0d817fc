/*
 * Saves the location sheet (action 0, WatermarkEditFragment4) or the area sheet (any other code,
 * WatermarkEditFragment2). With the first tab selected, the typed text is checked, added to the
 * custom list if not present, selected, written back and shown in the given row, and a global mode
 * in AppSettings is set to 1. With the other tab, the automatic value is read from
 * PreferenceUtility, stored as the automatic item, and the mode is set to 0. Both paths then
 * redraw the preview and close the sheet; empty custom input leaves it open.
 */
package app.ui.listeners;

import helpers.FieldError;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.ui.activities.EditTemplateFieldActivityData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.camera.ui.ModelUtils;
import config.ConfigStore;
import validation.InputValidator;
import settings.AppSettings;

public final class LocationAreaSaveClickListener implements View.OnClickListener {
    /**
     * The value 0 picks the location branch and every other value the area branch; owner must be
     * the matching fragment type.
     */
    public final int action;
    public final BaseWatermarkFragment owner;
    public final TabLayout tabLayout;
    public final AppCompatEditText editText;
    /**
     * Row in itemModels that shows the saved value, supplied by the caller.
     */
    public final int fieldIndex;
    public final BottomSheetDialog dialog;

    /**
     * The argument order is index, action, field, dialog, tabs, fragment; both ints share a type,
     * so swapping them compiles but picks the wrong branch and row.
     */
    public LocationAreaSaveClickListener(int fieldIdx, int action, AppCompatEditText editText, BottomSheetDialog bottomSheetDialog, TabLayout tabLayout, BaseWatermarkFragment fragment) {
        this.action = action;
        this.owner = fragment;
        this.tabLayout = tabLayout;
        this.editText = editText;
        this.fieldIndex = fieldIdx;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                    WatermarkEditFragment4 fragment = (WatermarkEditFragment4) this.owner;

                    final TabLayout layout = this.tabLayout;
                    final AppCompatEditText textField = this.editText;
                    final int pos = this.fieldIndex;
                    final BottomSheetDialog dialog = this.dialog;

                    fragment.getClass();
                    TabLayout.Tab tab = layout.getTabAt(0);
                    // the first tab holds the custom entry, the other one the automatic location
                    if (tab.isSelected()) {
                        // On empty input the error is shown on the field and the method returns
                        // before sheetOpen, the data or the preview change, so the sheet stays
                        // open.
                        if (InputValidator.isEmpty(textField)) {
                            FieldError.show(fragment.context6, R.string.empty_field_error, textField);
                            return;
                        } else {
                            // The trimmed text is kept on the fragment as savedCustomLocation and
                            // is the value used for the lookup, the selection and the row.
                            fragment.savedCustomLocation = ModelUtils.getTrimmedText(textField);
                            fragment.sheetOpen = false;
                            LocationData locationData = fragment.watermarkData.getLocationData();
                            ArrayList<LocationData.CustomLocationItem> locationItems = fragment.watermarkData.getLocationData().getCustomLocationItems();
                            LocationData.CustomLocationItem newLocation = new LocationData.CustomLocationItem();
                            newLocation.setLocationStr(fragment.savedCustomLocation);

                            // Linear scan that stops at the first non-null entry with equal text;
                            // null entries are passed over.
                            Iterator<LocationData.CustomLocationItem> iterator = locationItems.iterator();
                            boolean exists = false;

                            while (iterator.hasNext()) {
                                LocationData.CustomLocationItem existing = iterator.next();
                                if (existing != null && existing.getLocationStr().equals(fragment.savedCustomLocation)) {
                                    exists = true;
                                    break;
                                }
                            }

                            if (!exists) {
                                // New locations go straight to index 0 with add(0, ...), so [a, b]
                                // becomes [n, a, b].
                                locationItems.add(0, newLocation);
                            }

                            // Every flag is cleared first, so after the loop below only entries
                            // equal to the saved text remain selected.
                            for (LocationData.CustomLocationItem location : locationItems) {
                                location.setSelected(false);
                            }

                            for (int i = 0; i < locationItems.size(); i++) {
                                if (fragment.savedCustomLocation.equals(locationItems.get(i).getLocationStr())) {
                                    locationItems.get(i).setSelected(true);
                                }
                            }

                            locationData.setCustomLocationItems(locationItems);
                            fragment.watermarkData.setLocationData(locationData);
                            fragment.itemModels.get(pos).setValue(fragment.savedCustomLocation);
                            fragment.itemAdapter.refreshItem(fragment.itemModels, pos);
                            // The location mode is global in AppSettings, not per fragment: the
                            // custom branch sets 1 and the automatic branch sets 0.
                            AppSettings.locationType = 1;
                        }

                    } else {
                        // The automatic branch needs no text and runs no check; the address comes
                        // from stored preferences and is wrapped with true as the first argument.
                        fragment.savedAddress = PreferenceUtility.getAutoLocation(fragment.context6);
                        LocationData data = fragment.watermarkData.getLocationData();
                        data.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, fragment.savedAddress));
                        fragment.watermarkData.setLocationData(data);
                        fragment.itemModels.get(pos).setValue(fragment.savedAddress);
                        fragment.itemAdapter.refreshItem(fragment.itemModels, pos);
                        // After the mode is set, location updates are started on the static
                        // adHelper, which must be an EditTemplateFieldActivityData or the cast
                        // fails.
                        AppSettings.locationType = 0;
                        ((EditTemplateFieldActivityData) WatermarkEditFragment4.adHelper).startLocationUpdates();
                    }

                    // Both tabs reach this point once data is saved; only the empty-input path
                    // returned earlier.
                    fragment.refreshPreview();
                    dialog.dismiss();
                    return;
                }
            // The area branch mirrors the location one, but it adds new custom areas at the front,
            // e.g. [a, b] becomes [n, a, b], and sets AppSettings.areaMode.
            default: {
                    WatermarkEditFragment2 fragment = (WatermarkEditFragment2) this.owner;

                    final TabLayout layout = this.tabLayout;
                    final AppCompatEditText textField = this.editText;
                    final int pos = this.fieldIndex;
                    final BottomSheetDialog dialog = this.dialog;

                    fragment.getClass();
                    TabLayout.Tab tab = layout.getTabAt(0);
                    if (tab.isSelected()) {
                        if (InputValidator.isEmpty(textField)) {
                            FieldError.show(fragment.context4, R.string.empty_field_error, textField);
                            return;
                        } else {
                            // The trimmed area text goes into areaValue, which is then used for
                            // the lookup, the selection and the row.
                            fragment.areaValue = ModelUtils.getTrimmedText(textField);
                            fragment.sheetOpen = false;
                            AreaData areaData = fragment.watermarkData.getAreaData();
                            ArrayList<AreaData.CustomAreaItem> areaItems = fragment.watermarkData.getAreaData().getCustomAreaItems();
                            AreaData.CustomAreaItem newArea = new AreaData.CustomAreaItem();
                            newArea.setAreaStr(fragment.areaValue);

                            Iterator<AreaData.CustomAreaItem> iterator = areaItems.iterator();
                            boolean exists = false;

                            while (iterator.hasNext()) {
                                AreaData.CustomAreaItem existing = iterator.next();
                                if (existing != null && existing.getAreaStr().equals(fragment.areaValue)) {
                                    exists = true;
                                    break;
                                }
                            }

                            if (!exists) {
                                // insert the new area at the front of the list
                                Collections.reverse(areaItems);
                                areaItems.add(newArea);
                                Collections.reverse(areaItems);
                            }

                            for (AreaData.CustomAreaItem area : areaItems) {
                                area.setSelected(false);
                            }

                            for (int i = 0; i < areaItems.size(); i++) {
                                if (fragment.areaValue.equals(areaItems.get(i).getAreaStr())) {
                                    areaItems.get(i).setSelected(true);
                                }
                            }

                            areaData.setCustomAreaItems(areaItems);
                            fragment.watermarkData.setAreaData(areaData);
                            fragment.itemModels.get(pos).setValue(fragment.areaValue);
                            fragment.itemAdapter.refreshItem(fragment.itemModels, pos);
                            AppSettings.areaMode = 1;
                        }
                    } else {
                        // The automatic area is kept in the fragment's sheetKind field, and that
                        // value is what the row shows in this branch.
                        fragment.sheetKind = PreferenceUtility.getAutoArea(fragment.context4);
                        AreaData areaData = fragment.watermarkData.getAreaData();
                        // Unlike the location branch, no updates are started here after the
                        // automatic value is stored.
                        areaData.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, fragment.sheetKind));
                        fragment.watermarkData.setAreaData(areaData);
                        fragment.itemModels.get(pos).setValue(fragment.sheetKind);
                        fragment.itemAdapter.refreshItem(fragment.itemModels, pos);
                        // The area mode is global in AppSettings: 0 for the automatic value, 1 for
                        // a custom one.
                        AppSettings.areaMode = 0;
                    }

                    fragment.refreshPreview();
                    dialog.dismiss();
                    return;
                }
        }
    }
}
