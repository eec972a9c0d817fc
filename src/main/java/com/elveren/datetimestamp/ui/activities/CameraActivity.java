package com.elveren.datetimestamp.ui.activities;

import listeners.RatioListener;
import callbacks.ColorsListener;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import app.binding.CameraScreenBinding;
import app.binding.SearchScreenBinding;
import callbacks.ViewCallback;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.LocationData.CustomLocationItem;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.models.watermark.WaterMark2;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.models.watermark.WaterMark5;
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.models.watermark.WaterMark7;
import com.elveren.datetimestamp.models.watermark.WaterMark8;
import com.elveren.datetimestamp.models.watermark.WaterMark9;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;
import gestures.DoubleClickListener;
import java.util.ArrayList;
import java.util.List;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import listeners.ItemClickListener;
import callbacks.FlashListener;
import app.camera.ui.ModelUtils;
import validation.InputValidator;
import app.watermark.view.WaterMarkView;

/**
 * This activity implements the camera, adapter, dialog and swipe callbacks listed here. The method
 * shown edits the location of one of twelve watermarks and then saves all twelve.
 */
public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback,
        View.OnClickListener,
        RatioListener,
        DateFormatListener,
        FlashListener,
        ColorsListener,
        FacingListener,
        ItemClickListener,
        CameraView.SwipeCallback,
        DoubleClickListener,
        CameraView.RestartAppListener {

    /**
     * This is the index 0..11 of the watermark the location sheet edits; watermark1 is 0 and
     * watermark12 is 11. Any other value makes applyLocationSelection throw IllegalStateException
     * before any watermark is written.
     */
    public int locationMode;
    public WaterMarkView locationViewOne;
    public WaterMarkView locationViewTwo;
    public WaterMarkView locationViewThree;
    public String selectedLocation;
    public String automaticLocation;
    /**
     * This is the location state passed to PreferenceUtility.setLocationState.
     * applyLocationSelection stores 1 after a typed location is saved and 0 at the end of the
     * automatic-tab path.
     */
    public int locationMode2;
    public boolean isLocationEdited;
    public SearchScreenBinding binding2;
    public int selectedIndex;
    public String currentText;
    public List<CustomLocationItem> locationItems;
    public JsonHelper jsonHelper2;
    public int currentState = 0;
    public String displayText = "-";

    // Applies the location chosen in the location sheet to the current watermark and saves all watermarks.
    private void applyLocationSelection(LocationAdapter adapter, com.google.android.material.bottomsheet.b_2 dialog) {
        // The check on tab 0 chooses between the search-field branch and the automatic branch
        // below.
        if (binding2.tabs.h(0).a()) {
            // An empty search field saves nothing in this branch: it sets an error on the field,
            // keeps focus there and leaves the sheet open.
            if (!InputValidator.isEmpty(binding2.searchEdit)) {
                // The text is trimmed once here, so the duplicate check and the selection below
                // compare trimmed text only.
                selectedLocation = ModelUtils.getTrimmedText(binding2.searchEdit);
                isLocationEdited = false;
                LocationData locationData;
                LocationData locationData2;
                // locationMode picks which watermark to edit. locationData is read before the
                // adapter's items are set on it, and locationData2 after; the list worked on below
                // comes from locationData2. A value outside 0..11 throws here, after
                // selectedLocation and isLocationEdited have already been changed.
                switch (locationMode) {
                    case 0:
                        locationData = watermark1.getLocationData();
                        watermark1.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark1.getLocationData();
                        break;
                    case 1:
                        locationData = watermark2.getLocationData();
                        watermark2.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark2.getLocationData();
                        break;
                    case 2:
                        locationData = watermark3.getLocationData();
                        watermark3.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark3.getLocationData();
                        break;
                    case 3:
                        locationData = watermark4.getLocationData();
                        watermark4.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark4.getLocationData();
                        break;
                    case 4:
                        locationData = watermark5.getLocationData();
                        watermark5.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark5.getLocationData();
                        break;
                    case 5:
                        locationData = watermark6.getLocationData();
                        watermark6.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark6.getLocationData();
                        break;
                    case 6:
                        locationData = watermark7.getLocationData();
                        watermark7.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark7.getLocationData();
                        break;
                    case 7:
                        locationData = watermark8.getLocationData();
                        watermark8.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark8.getLocationData();
                        break;
                    case 8:
                        locationData = watermark9.getLocationData();
                        watermark9.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark9.getLocationData();
                        break;
                    case 9:
                        locationData = watermark10.getLocationData();
                        watermark10.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark10.getLocationData();
                        break;
                    case 10:
                        locationData = watermark11.getLocationData();
                        watermark11.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark11.getLocationData();
                        break;
                    case 11:
                        locationData = watermark12.getLocationData();
                        watermark12.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark12.getLocationData();
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + locationMode);
                }

                // This list is whatever the watermark holds after the adapter's items were set on
                // it. The new item carries the trimmed field text and is only considered for
                // adding below.
                ArrayList<CustomLocationItem> customLocationItems = locationData2.getCustomLocationItems();
                CustomLocationItem customLocationItem = new CustomLocationItem();
                customLocationItem.setLocationStr(selectedLocation);

                // Only 0..11 reach this switch, because the switch above throws for anything else.
                // Every case runs the same duplicate check.
                switch (locationMode) {
                    case 0:
                        // Entries are compared by exact string equality, so texts that differ in
                        // case or inner spacing count as different, and null entries are skipped.
                        // Any exception during the scan is printed and leaves the flag as it stood
                        // at that point, so the new item can still be passed on.
                        boolean exists = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The new item is passed on only when no entry with the same text was
                        // found, so saving the same text again does not hand it on a second time.
                        if (!exists) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 1:
                        boolean exists1 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists1 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists1) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 2:
                        boolean exists2 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists2 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists2) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 3:
                        boolean exists3 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists3 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists3) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 4:
                        boolean exists4 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists4 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists4) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 5:
                        boolean exists5 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists5 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists5) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 6:
                        boolean exists6 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists6 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists6) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 7:
                        boolean exists7 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists7 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists7) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 8:
                        boolean exists8 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists8 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists8) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 9:
                        boolean exists9 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists9 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists9) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 10:
                        boolean exists10 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists10 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists10) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 11:
                        boolean exists11 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(selectedLocation)) {
                                    exists11 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists11) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    default:
                        break;
                }

                // Selection is rebuilt from scratch: every entry is cleared, then each entry whose
                // text equals selectedLocation is marked. If the list already holds equal texts,
                // more than one entry ends up selected.
                for (CustomLocationItem item : customLocationItems) {
                    item.setSelected(false);
                }
                if (selectedLocation != null) {
                    for (int i = 0; i < customLocationItems.size(); i++) {
                        if (selectedLocation.equals(customLocationItems.get(i).getLocationStr())) {
                            CustomLocationItem matchingItem = customLocationItems.get(i);
                            matchingItem.setSelected(true);
                        }
                    }
                }

                // The updated list is stored in locationData, the object read before the adapter's
                // items were set. That object is then set back on the same watermark by the switch
                // below.
                locationData.setCustomLocationItems(customLocationItems);

                switch (locationMode) {
                    case 0:
                        watermark1.setLocationData(locationData);
                        break;
                    case 1:
                        watermark2.setLocationData(locationData);
                        break;
                    case 2:
                        watermark3.setLocationData(locationData);
                        break;
                    case 3:
                        watermark4.setLocationData(locationData);
                        break;
                    case 4:
                        watermark5.setLocationData(locationData);
                        break;
                    case 5:
                        watermark6.setLocationData(locationData);
                        break;
                    case 6:
                        watermark7.setLocationData(locationData);
                        break;
                    case 7:
                        watermark8.setLocationData(locationData);
                        break;
                    case 8:
                        watermark9.setLocationData(locationData);
                        break;
                    case 9:
                        watermark10.setLocationData(locationData);
                        break;
                    case 10:
                        watermark11.setLocationData(locationData);
                        break;
                    case 11:
                        watermark12.setLocationData(locationData);
                        break;
                    default:
                        break;
                }
                // A value of 1 records that a typed location is in use. setWatermarkLocation
                // stores the text under the index of the edited watermark.
                locationMode2 = 1;
                String s = selectedLocation;
                PreferenceUtility.setLocationName(locationMode, this, s);
                PreferenceUtility.setLocationType(CameraActivity.this, locationMode2);
                /**
                 * SAVE MODIFIED WATERMARKS
                 */
                JsonHelper jsonHelper = jsonHelper2;
                // All twelve watermarks are saved, not only the edited one, each under the index
                // that matches its field (watermark1 is 0, watermark12 is 11). The getClass()
                // calls discard their result, but they throw NullPointerException when jsonHelper2
                // is null, before the first static save runs.
                WaterMark1 mark = watermark1;
                jsonHelper.getClass();
                JsonHelper.saveWatermark(this, 0, mark);
                JsonHelper jsonHelper1 = jsonHelper2;
                WaterMark2 mark1 = watermark2;
                jsonHelper1.getClass();
                JsonHelper.saveWatermark(this, 1, mark1);
                // From here on the local jsonHelper2 hides the field of the same name, so the
                // field is read as this.jsonHelper2.
                JsonHelper jsonHelper2 = this.jsonHelper2;
                WaterMark3 mark2 = watermark3;
                jsonHelper2.getClass();
                JsonHelper.saveWatermark(this, 2, mark2);
                JsonHelper jsonHelper3 = this.jsonHelper2;
                WaterMark4 mark3 = watermark4;
                jsonHelper3.getClass();
                JsonHelper.saveWatermark(this, 3, mark3);
                JsonHelper jsonHelper4 = this.jsonHelper2;
                WaterMark5 mark4 = watermark5;
                jsonHelper4.getClass();
                JsonHelper.saveWatermark(this, 4, mark4);
                JsonHelper jsonHelper5 = this.jsonHelper2;
                WaterMark6 mark5 = watermark6;
                jsonHelper5.getClass();
                JsonHelper.saveWatermark(this, 5, mark5);
                JsonHelper jsonHelper6 = this.jsonHelper2;
                WaterMark7 mark6 = watermark7;
                jsonHelper6.getClass();
                JsonHelper.saveWatermark(this, 6, mark6);
                JsonHelper jsonHelper7 = this.jsonHelper2;
                WaterMark8 mark7 = watermark8;
                jsonHelper7.getClass();
                JsonHelper.saveWatermark(this, 7, mark7);
                JsonHelper jsonHelper8 = this.jsonHelper2;
                WaterMark9 mark8 = watermark9;
                jsonHelper8.getClass();
                JsonHelper.saveWatermark(this, 8, mark8);
                JsonHelper jsonHelper9 = this.jsonHelper2;
                WaterMark10 mark9 = watermark10;
                jsonHelper9.getClass();
                JsonHelper.saveWatermark(this, 9, mark9);
                JsonHelper jsonHelper10 = this.jsonHelper2;
                WaterMark11 mark10 = watermark11;
                jsonHelper10.getClass();
                JsonHelper.saveWatermark(this, 10, mark10);
                JsonHelper jsonHelper11 = this.jsonHelper2;
                WaterMark12 mark11 = watermark12;
                jsonHelper11.getClass();
                JsonHelper.saveWatermark(this, 11, mark11);

                // The fields are replaced with the getters' results only after all twelve saves,
                // so every save writes the in-memory objects edited above. Any reference taken
                // earlier in this method no longer matches the field.
                watermark1 = getWaterMark1();
                watermark2 = getWaterMark2();
                watermark3 = getWaterMark3();
                watermark4 = getWaterMark4();
                watermark5 = getWaterMark5();
                watermark6 = getWaterMark6();
                watermark7 = getWaterMark7();
                watermark8 = getWaterMark8();
                watermark9 = getWaterMark9();
                watermark10 = getWaterMark10();
                watermark11 = getWaterMark11();
                watermark12 = getWaterMark12();

                // All three watermark views show the new text, whichever watermark was edited.
                locationViewOne.setLocation(selectedLocation);
                locationViewTwo.setLocation(selectedLocation);
                locationViewThree.setLocation(selectedLocation);

                // The broadcast goes out only after the save and reload. In the search-field
                // branch, the sheet is dismissed only on this path.
                sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
                dialog.dismiss();
            } else {
                binding2.searchEdit.setError(getResources().getString(R.string.empty_field_error));
                binding2.searchEdit.requestFocus();
            }
        } else {
            // automatic
            automaticLocation = PreferenceUtility.getAutoLocation(this);
            // The automatic item is set on the edited watermark before the search field is
            // checked, so it is written even when the field is empty. A locationMode outside 0..11
            // throws here, after automaticLocation was refreshed but before any watermark is
            // changed.
            switch (locationMode) {
                case 0: {
                    LocationData locationData = watermark1.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark1.setLocationData(locationData);
                    break;
                }
                case 1: {
                    LocationData locationData = watermark2.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark2.setLocationData(locationData);
                    break;
                }
                case 2: {
                    LocationData locationData = watermark3.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark3.setLocationData(locationData);
                    break;
                }
                case 3: {
                    LocationData locationData = watermark4.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark4.setLocationData(locationData);
                    break;
                }
                case 4: {
                    LocationData locationData = watermark5.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark5.setLocationData(locationData);
                    break;
                }
                case 5: {
                    LocationData locationData = watermark6.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark6.setLocationData(locationData);
                    break;
                }
                case 6: {
                    LocationData locationData = watermark7.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark7.setLocationData(locationData);
                    break;
                }
                case 7: {
                    LocationData locationData = watermark8.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark8.setLocationData(locationData);
                    break;
                }
                case 8: {
                    LocationData locationData = watermark9.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark9.setLocationData(locationData);
                    break;
                }
                case 9: {
                    LocationData locationData = watermark10.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark10.setLocationData(locationData);
                    break;
                }
                case 10: {
                    LocationData locationData = watermark11.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark11.setLocationData(locationData);
                    break;
                }
                case 11: {
                    LocationData locationData = watermark12.getLocationData();
                    locationData.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, automaticLocation));
                    watermark12.setLocationData(locationData);
                    break;
                }
                default:
                    throw new IllegalStateException("Unexpected value: " + locationMode);
            }

            // When the field has text, the automatic tab also runs the same custom-entry save as
            // the search-field branch. This includes the duplicate check, saving all twelve
            // watermarks and storing state 1 before the lines below reset it.
            if (!InputValidator.isEmpty(binding2.searchEdit)) {
                selectedLocation = ModelUtils.getTrimmedText(binding2.searchEdit);
                isLocationEdited = false;
                LocationData locationData;
                LocationData locationData2;
                switch (locationMode) {
                    case 0:
                        locationData = watermark1.getLocationData();
                        watermark1.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark1.getLocationData();
                        break;
                    case 1:
                        locationData = watermark2.getLocationData();
                        watermark2.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark2.getLocationData();
                        break;
                    case 2:
                        locationData = watermark3.getLocationData();
                        watermark3.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark3.getLocationData();
                        break;
                    case 3:
                        locationData = watermark4.getLocationData();
                        watermark4.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark4.getLocationData();
                        break;
                    case 4:
                        locationData = watermark5.getLocationData();
                        watermark5.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark5.getLocationData();
                        break;
                    case 5:
                        locationData = watermark6.getLocationData();
                        watermark6.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark6.getLocationData();
                        break;
                    case 6:
                        locationData = watermark7.getLocationData();
                        watermark7.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark7.getLocationData();
                        break;
                    case 7:
                        locationData = watermark8.getLocationData();
                        watermark8.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark8.getLocationData();
                        break;
                    case 8:
                        locationData = watermark9.getLocationData();
                        watermark9.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark9.getLocationData();
                        break;
                    case 9:
                        locationData = watermark10.getLocationData();
                        watermark10.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark10.getLocationData();
                        break;
                    case 10:
                        locationData = watermark11.getLocationData();
                        watermark11.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark11.getLocationData();
                        break;
                    case 11:
                        locationData = watermark12.getLocationData();
                        watermark12.getLocationData().setCustomLocationItems(adapter.customItems);
                        locationData2 = watermark12.getLocationData();
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + locationMode);
                }

                // Same as above: this list is read after the adapter's items were set on the
                // edited watermark.
                ArrayList<CustomLocationItem> customLocationItems = locationData2.getCustomLocationItems();
                CustomLocationItem customLocationItem = new CustomLocationItem();
                customLocationItem.setLocationStr(
                        selectedLocation
                );

                // Same duplicate rule as in the search-field branch: exact equality, null entries
                // skipped, and an exception leaves the flag as it stood.
                switch (locationMode) {
                    case 0:
                        boolean exists = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 1:
                        boolean exists1 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists1 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists1) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 2:
                        boolean exists2 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists2 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists2) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 3:
                        boolean exists3 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists3 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists3) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 4:
                        boolean exists4 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists4 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists4) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 5:
                        boolean exists5 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists5 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists5) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 6:
                        boolean exists6 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists6 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists6) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 7:
                        boolean exists7 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists7 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists7) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }
                        break;
                    case 8:
                        boolean exists8 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists8 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists8) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 9:
                        boolean exists9 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists9 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists9) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 10:
                        boolean exists10 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists10 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists10) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    case 11:
                        boolean exists11 = false;
                        try {
                            for (CustomLocationItem item : customLocationItems) {
                                if (item != null && item.getLocationStr().equals(
                                        selectedLocation
                                )) {
                                    exists11 = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!exists11) {
                            androidx.recyclerview.widget.b_2.f(customLocationItems, customLocationItem, customLocationItems);
                        }

                        break;
                    default:
                        break;
                }

                for (CustomLocationItem item : customLocationItems) {
                    item.setSelected(false);
                }
                if (selectedLocation != null) {
                    for (int i = 0; i < customLocationItems.size(); i++) {
                        if (selectedLocation.equals(customLocationItems.get(i).getLocationStr())) {
                            CustomLocationItem matchingItem = customLocationItems.get(i);
                            matchingItem.setSelected(true);
                        }
                    }
                }

                locationData.setCustomLocationItems(customLocationItems);

                switch (locationMode) {
                    case 0:
                        watermark1.setLocationData(locationData);
                        break;
                    case 1:
                        watermark2.setLocationData(locationData);
                        break;
                    case 2:
                        watermark3.setLocationData(locationData);
                        break;
                    case 3:
                        watermark4.setLocationData(locationData);
                        break;
                    case 4:
                        watermark5.setLocationData(locationData);
                        break;
                    case 5:
                        watermark6.setLocationData(locationData);
                        break;
                    case 6:
                        watermark7.setLocationData(locationData);
                        break;
                    case 7:
                        watermark8.setLocationData(locationData);
                        break;
                    case 8:
                        watermark9.setLocationData(locationData);
                        break;
                    case 9:
                        watermark10.setLocationData(locationData);
                        break;
                    case 10:
                        watermark11.setLocationData(locationData);
                        break;
                    case 11:
                        watermark12.setLocationData(locationData);
                        break;
                    default:
                        break;
                }
                // This value of 1 is overwritten by the 0 stored after this if/else.
                locationMode2 = 1;
                PreferenceUtility.setLocationName(locationMode, this, selectedLocation);
                PreferenceUtility.setLocationType(CameraActivity.this, locationMode2);
                /**
                 * SAVE MODIFIED WATERMARKS
                 */
                JsonHelper jsonHelper = jsonHelper2;
                WaterMark1 mark = watermark1;
                jsonHelper.getClass();
                JsonHelper.saveWatermark(this, 0, mark);
                JsonHelper jsonHelper1 = jsonHelper2;
                WaterMark2 mark1 = watermark2;
                jsonHelper1.getClass();
                JsonHelper.saveWatermark(this, 1, mark1);
                // The local jsonHelper2 again hides the field, so the field is read as
                // this.jsonHelper2.
                JsonHelper jsonHelper2 = this.jsonHelper2;
                WaterMark3 mark2 = watermark3;
                jsonHelper2.getClass();
                JsonHelper.saveWatermark(this, 2, mark2);
                JsonHelper jsonHelper3 = this.jsonHelper2;
                WaterMark4 mark3 = watermark4;
                jsonHelper3.getClass();
                JsonHelper.saveWatermark(this, 3, mark3);
                JsonHelper jsonHelper4 = this.jsonHelper2;
                WaterMark5 mark4 = watermark5;
                jsonHelper4.getClass();
                JsonHelper.saveWatermark(this, 4, mark4);
                JsonHelper jsonHelper5 = this.jsonHelper2;
                WaterMark6 mark5 = watermark6;
                jsonHelper5.getClass();
                JsonHelper.saveWatermark(this, 5, mark5);
                JsonHelper jsonHelper6 = this.jsonHelper2;
                WaterMark7 mark6 = watermark7;
                jsonHelper6.getClass();
                JsonHelper.saveWatermark(this, 6, mark6);
                JsonHelper jsonHelper7 = this.jsonHelper2;
                WaterMark8 mark7 = watermark8;
                jsonHelper7.getClass();
                JsonHelper.saveWatermark(this, 7, mark7);
                JsonHelper jsonHelper8 = this.jsonHelper2;
                WaterMark9 mark8 = watermark9;
                jsonHelper8.getClass();
                JsonHelper.saveWatermark(this, 8, mark8);
                JsonHelper jsonHelper9 = this.jsonHelper2;
                WaterMark10 mark9 = watermark10;
                jsonHelper9.getClass();
                JsonHelper.saveWatermark(this, 9, mark9);
                JsonHelper jsonHelper10 = this.jsonHelper2;
                WaterMark11 mark10 = watermark11;
                jsonHelper10.getClass();
                JsonHelper.saveWatermark(this, 10, mark10);
                JsonHelper jsonHelper11 = this.jsonHelper2;
                WaterMark12 mark11 = watermark12;
                jsonHelper11.getClass();
                JsonHelper.saveWatermark(this, 11, mark11);

                watermark1 = getWaterMark1();
                watermark2 = getWaterMark2();
                watermark3 = getWaterMark3();
                watermark4 = getWaterMark4();
                watermark5 = getWaterMark5();
                watermark6 = getWaterMark6();
                watermark7 = getWaterMark7();
                watermark8 = getWaterMark8();
                watermark9 = getWaterMark9();
                watermark10 = getWaterMark10();
                watermark11 = getWaterMark11();
                watermark12 = getWaterMark12();

                locationViewOne.setLocation(selectedLocation);
                locationViewTwo.setLocation(selectedLocation);
                locationViewThree.setLocation(selectedLocation);

                sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
                dialog.dismiss();
            } else {
                // An empty field sets the error here, yet the lines after this if/else still run:
                // they store state 0 and dismiss the sheet.
                binding2.searchEdit.setError(getResources().getString(R.string.empty_field_error));
                binding2.searchEdit.requestFocus();
            }
            // This runs on every automatic-tab path, after the save above if there was one, so the
            // stored location state ends as 0 even when 1 was just written. selectedLocation is
            // the trimmed field text when the field had text; otherwise it keeps the value from an
            // earlier call.
            locationMode2 = 0;
            PreferenceUtility.setLocationName(locationMode, this, selectedLocation);
            PreferenceUtility.setLocationType(CameraActivity.this, locationMode2);

            // The views get selectedLocation here, not automaticLocation.
            locationViewOne.setLocation(selectedLocation);
            locationViewTwo.setLocation(selectedLocation);
            locationViewThree.setLocation(selectedLocation);
            // The sheet is dismissed on every automatic-tab path, including an empty field. When
            // the field had text, dismiss was already called once above.
            dialog.dismiss();
        }
        // This runs on the main looper 500 ms after every path of this method. That includes the
        // search-field branch when it stopped on an empty field and saved nothing.
        new Handler(Looper.getMainLooper()).postDelayed(this::onLocationApplied, 500L);
    }
}
