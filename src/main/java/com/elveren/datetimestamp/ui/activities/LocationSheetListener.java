/*
 * Builds and shows the location bottom sheet for the camera activity. Each click refreshes the
 * stored location name and all watermark objects, inflates and checks the sheet layout, and sets
 * up the list and two tabs. It then loads the custom locations of the watermark picked by
 * locationMode into a new adapter, with the stored name preselected. Finally it wires the sheet's
 * buttons and reapplies the location to whichever of the three location views exist. The
 * activity's binding2, busy and isLocationEdited fields are set here for other handlers to read.
 */
package com.elveren.datetimestamp.ui.activities;

import android.text.TextUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.ArrayList;

import app.binding.SearchScreenBinding;

// Opens the location bottom sheet, seeds each stored location source, and
// initializes the list and tabs.
public final class LocationSheetListener extends clicks.ClickHandler {
    public final CameraActivity activity;

    public LocationSheetListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleClick(View v) {

        // locationMode picks which watermark's stored name is read; the same name is read again
        // near the end, after the adapter is set up.
        activity.selectedLocation = PreferenceUtility.getLocationName(activity, activity.locationMode);
        // All twelve watermarks are reloaded each time the sheet opens, so the switch below reads
        // the current stored data.
        activity.waterMark1 = activity.getWaterMark1();
        activity.waterMark2 = activity.getWaterMark2();
        activity.waterMark3 = activity.getWaterMark3();
        activity.waterMark4 = activity.getWaterMark4();
        activity.waterMark5 = activity.getWaterMark5();
        activity.waterMark6 = activity.getWaterMark6();
        activity.waterMark7 = activity.getWaterMark7();
        activity.waterMark8 = activity.getWaterMark8();
        activity.waterMark9 = activity.getWaterMark9();
        activity.waterMark10 = activity.getWaterMark10();
        activity.waterMark11 = activity.getWaterMark11();
        activity.waterMark12 = activity.getWaterMark12();

        // Inflated without a parent; the BottomSheetDialog supplies the container when
        // setContentView is called.
        View root = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_location, null, false);
        SearchScreenBinding binding = null;
        // id always holds the view currently being looked up, so when the block is left early it
        // still names the missing one.
        int id = R.id.clear_text;
        // Every required child view must be present, otherwise the missing id is reported
        bind:
        {
            ImageView clearText = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (clearText == null) {
                break bind;
            }
            id = R.id.edt_location_title;
            AppCompatEditText locationTitle = (AppCompatEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (locationTitle == null) {
                break bind;
            }
            id = R.id.img_close_sheet;
            ImageView closeSheet = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (closeSheet == null) {
                break bind;
            }
            id = R.id.img_save_final;
            ImageView saveFinal = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (saveFinal == null) {
                break bind;
            }
            id = R.id.ll_edit_temp_main;
            // ll_edit_temp_main, rl_main, rl_toolbar and txt_title are only checked for presence;
            // they are not passed to the binding.
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
                break bind;
            }
            id = R.id.ll_pager;
            LinearLayout pager = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (pager == null) {
                break bind;
            }
            id = R.id.ll_pager2;
            LinearLayout pager2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (pager2 == null) {
                break bind;
            }
            id = R.id.rl_main;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
                break bind;
            }
            id = R.id.rl_toolbar;
            if ((RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
                break bind;
            }
            id = R.id.rv_location_list;
            RecyclerView locationList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (locationList == null) {
                break bind;
            }
            id = R.id.tabLayoutLocation;
            TabLayout tabLayout = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (tabLayout == null) {
                break bind;
            }
            id = R.id.txt_automatic_location;
            TextView automaticLocation = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (automaticLocation == null) {
                break bind;
            }
            id = R.id.txt_title;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id) == null) {
                break bind;
            }
            // Reached only when every lookup succeeded; the root is cast to LinearLayout, so the
            // layout's root view must be one.
            binding = new SearchScreenBinding((LinearLayout) root, clearText, locationTitle, closeSheet,
                    saveFinal, pager, pager2, locationList, tabLayout, automaticLocation);
        }
        // Example: if rv_location_list is absent, id still equals R.id.rv_location_list, and the
        // exception message names that resource.
        if (binding == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        activity.binding2 = binding;

        BottomSheetDialog dialog = new BottomSheetDialog(activity,
                R.style.LocationSheetDialogTheme);
        dialog.setContentView(activity.binding2.root);
        dialog.show();
        // State 3 is BottomSheetBehavior.STATE_EXPANDED, and skipCollapsed makes a downward drag
        // hide the sheet instead of stopping at the peek height.
        dialog.getBehavior().setState(3);
        dialog.getBehavior().setSkipCollapsed(true);
        activity.isLocationEdited = true;
        // While the sheet is in use, a picked row's text goes to its field (onItemClick).
        activity.busy = true;
        activity.binding2.emptyText.setText(com.elveren.datetimestamp.utils.PreferenceUtility.getAutoLocation(activity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.item_divider));
        activity.binding2.itemList.addItemDecoration(itemDecoration);
        activity.binding2.itemList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        activity.binding2.itemList.setNestedScrollingEnabled(false);
        // Tab 0 is custom location and tab 1 is automatic; the listener is added before the
        // selection below so the initial choice is also reported to TabSelectListener2.
        TabLayout.Tab tabOne = activity.binding2.tabs.newTab();
        TabLayout.Tab tabTwo = activity.binding2.tabs.newTab();
        tabOne.setText(R.string.custom_location);
        activity.binding2.tabs.addTab(tabOne);
        tabTwo.setText(R.string.automatic_location);
        activity.binding2.tabs.addTab(tabTwo);
        activity.binding2.tabs.addOnTabSelectedListener(new TabSelectListener2(activity));

        // A stored location type of 0 opens the automatic tab (index 1); any other value opens the
        // custom tab (index 0).
        if (PreferenceUtility.getLocationType(activity) == 0) {
            activity.binding2.tabs.selectTab(activity.binding2.tabs.getTabAt(1), true);
        } else {
            activity.binding2.tabs.selectTab(activity.binding2.tabs.getTabAt(0), true);
        }

        // If locationMode is outside 0 to 11, no case matches and this empty list is used, so the
        // adapter gets no items.
        ArrayList<LocationData.CustomLocationItem> modelCustomLocations = new ArrayList<>();

        // locationMode 0 to 11 maps to waterMark1 to waterMark12.
        switch (activity.locationMode) {
            case 0:
                modelCustomLocations = activity.waterMark1.getLocationData().getCustomLocationItems();
                break;
            case 1:
                modelCustomLocations = activity.waterMark2.getLocationData().getCustomLocationItems();
                break;
            case 2:
                modelCustomLocations = activity.waterMark3.getLocationData().getCustomLocationItems();
                break;
            case 3:
                modelCustomLocations = activity.waterMark4.getLocationData().getCustomLocationItems();
                break;
            case 4:
                modelCustomLocations = activity.waterMark5.getLocationData().getCustomLocationItems();
                break;
            case 5:
                modelCustomLocations = activity.waterMark6.getLocationData().getCustomLocationItems();
                break;
            case 6:
                modelCustomLocations = activity.waterMark7.getLocationData().getCustomLocationItems();
                break;
            case 7:
                modelCustomLocations = activity.waterMark8.getLocationData().getCustomLocationItems();
                break;
            case 8:
                modelCustomLocations = activity.waterMark9.getLocationData().getCustomLocationItems();
                break;
            case 9:
                modelCustomLocations = activity.waterMark10.getLocationData().getCustomLocationItems();
                break;
            case 10:
                modelCustomLocations = activity.waterMark11.getLocationData().getCustomLocationItems();
                break;
            case 11:
                modelCustomLocations = activity.waterMark12.getLocationData().getCustomLocationItems();
                break;
        }
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked; entries with null or empty text are dropped.
        for (int i = modelCustomLocations.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(modelCustomLocations.get(i).getLocationStr())) {
                modelCustomLocations.remove(i);
            }
        }
        CameraActivity.LocationAdapter locationAdapter = activity.new LocationAdapter(activity);
        activity.binding2.itemList.setAdapter(locationAdapter);
        // Example: items [Home, Office] with selectedLocation "Office" give i = 1; with no match
        // or a null name, i stays 0. If the name occurs twice, the last match wins.
        if (modelCustomLocations.size() > 0) {
            int i = 0;
            if (activity.selectedLocation != null) {
                for (int index = 0; index < modelCustomLocations.size(); index++) {
                    if (activity.selectedLocation.equals(modelCustomLocations.get(index).getLocationStr())) {
                        i = index;
                    }
                }
            }
            locationAdapter.customItems = modelCustomLocations;
            locationAdapter.selectedPosition = i;
            locationAdapter.notifyItemChanged(i, new Object());
        } else {
            // With no items, the adapter gets a fresh empty list and position 0 as selected.
            locationAdapter.customItems = new ArrayList<>();
            locationAdapter.selectedPosition = 0;
            locationAdapter.notifyItemChanged(0, new Object());
        }

        locationAdapter.activity = activity;
        // Action code 0 selects each shared listener's behaviour; the dialog and adapter are
        // passed so those listeners can act on the sheet and its list.
        activity.binding2.clearIcon.setOnClickListener(new BottomSheetActionListener(activity, dialog, 0));
        activity.binding2.backIcon.setOnClickListener(new ItemClickListener3(0, activity));
        activity.binding2.searchIcon.setOnClickListener(new InputDialogSubmitListener(activity, locationAdapter, dialog, 0));

        // Re-reads the stored name for the current locationMode before the three location views
        // are refreshed.
        activity.selectedLocation = PreferenceUtility.getLocationName(activity, activity.locationMode);
        // AppSettings.locationType 1 routes through applyLocationToViews; every other value uses
        // applyLocationToWatermarks.
        if (settings.AppSettings.locationType == 1) {
            // Each of the three views is optional, and a null one is skipped.
            if (activity.locationViewOne != null) {
                activity.applyLocationToViews(activity.locationViewOne);
            }
            if (activity.locationViewTwo != null) {
                activity.applyLocationToViews(activity.locationViewTwo);
            }
            if (activity.locationViewThree != null) {
                activity.applyLocationToViews(activity.locationViewThree);
            }
        } else {
            if (activity.locationViewOne != null) {
                activity.applyLocationToWatermarks(activity, activity.locationViewOne);
            }
            if (activity.locationViewTwo != null) {
                activity.applyLocationToWatermarks(activity, activity.locationViewTwo);
            }
            if (activity.locationViewThree != null) {
                activity.applyLocationToWatermarks(activity, activity.locationViewThree);
            }
        }
    }
}
