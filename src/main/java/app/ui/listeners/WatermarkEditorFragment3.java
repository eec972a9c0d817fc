/*
 * Edits the third watermark template, stored in slot 2. On view creation it loads the saved
 * template and per-template preferences, builds eight ordered rows (location, location code, area,
 * date format, coordinates, altitude, azimuth, note) in a RecyclerView, and schedules a preview
 * refresh. Tapping a row opens a bottom sheet for location, area, note or date format. A separate
 * tabbed settings sheet reports colour, size, position and opacity through the listener callbacks,
 * which persist those values straight away. A broadcast receiver pushes live location data into
 * rows and the template; the back action saves the rest on a worker thread, sets the result and
 * may show an interstitial first.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import app.binding.FragmentTemplateBinding;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.TemplatePagerAdapter;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import receivers.ReceiverCompat;
import androidx.core.content.ContextCompat;
import config.ConfigStore;
import settings.AppSettings;
import decor.DividerSetup;
import itemstate.ItemStateHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import listeners.ColorListener;
import listeners.ActionListener;
import listeners.OnSizeChangeListener;
import listeners.ItemClickListener;
import callbacks.ColorsListener;
import callbacks.FacingListener;
import callbacks.DateFormatListener;
import callbacks.FlashListener;
import dialogs.LoadingDialog;
import ui.stamp.ColorsFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import ui.stamp.OpacityFragment;

/**
 * Implements every callback interface so that the row adapter, the pager pages, the date-format
 * adapter and the option lists created here can all report to this one instance; each callback
 * only updates the shared public fields below and, where needed, the preferences and the preview.
 */
public class WatermarkEditorFragment3 extends BaseWatermarkFragment<FragmentTemplateBinding>
        implements ColorListener, ActionListener, OnSizeChangeListener, ItemClickListener, ColorsListener, FacingListener, DateFormatListener, FlashListener {
    /**
     * Countdown started by the back action that polls for a loaded interstitial once a second for
     * up to seven seconds; it is cancelled in onStop, onDestroy and finishWithoutAd so it cannot
     * fire after the screen is gone.
     */
    public CountDownTimer adTimer;
    /**
     * Pages of the settings sheet in the order colour, size, position, transparency, which is the
     * same order as the tabs added in onViewCreated, so a tab index and a page index refer to the
     * same setting.
     */
    public ArrayList<Fragment> pagerFragments;
    /**
     * Settings sheet built once per view in onViewCreated; the settings button listener receives
     * this fragment to reach it.
     */
    public BottomSheetDialog bottomSheet;
    public TemplatePagerAdapter pagerAdapter;
    /**
     * Holds the value read by getWatermarkPosition and written by setWatermarkPosition;
     * onPositionChanged replaces it and compares the new value with the stored one.
     */
    public int textColor;
    /**
     * Stored position value as it was when the view was created; it is not changed by later edits.
     */
    public int savedTextColor;
    public String fontName;
    public JsonHelper jsonHelper;
    /**
     * Colour position last reported to onColorChanged, persisted with setWatermarkColorPosition.
     */
    public int savedPosition;
    /**
     * Template model for slot 2. Rows take their first values from it, the location, area and note
     * sheets prune its lists in place, the receiver writes live values into it, and
     * onBackPressedAction saves the whole object, so every one of those edits ends up persisted.
     */
    public WaterMark3 watermark;
    public AppSettings settingsStore;
    /**
     * The receiver calls setters on this view for every broadcast, so it has to be assigned before
     * the first location update arrives.
     */
    public WaterMarkView previewView;
    public View sheetView;
    /**
     * Current text size index; starts from the stored size and is replaced by onTextSizeChanged.
     */
    public int sizeIndex;
    /**
     * Stored size as read at view creation, kept unchanged while sizeIndex moves.
     */
    public int savedSize;
    /**
     * Host context captured in onAttach. Almost every method reads it, so none of them may run
     * before the fragment is attached.
     */
    public Context context7;
    public float alphaValue;
    /**
     * Layout that showPreviewBitmap measures and draws into a bitmap; it must be non-null when
     * that method is called.
     */
    public RelativeLayout previewLayout;
    /**
     * Last values delivered by the location broadcast; the address is only taken while the
     * location mode is automatic.
     */
    public String coordinatesText, altitudeText, addressText;
    public PreviewSizeUtils utilities;
    /**
     * Mode 0 means automatic: the rows use the automatic location or area, and the sheet opens on
     * its second tab. Any other value means a custom entry picked from the template list.
     */
    public int locationMode, areaMode;
    public int alignment;
    /**
     * Custom location name for slot 2. It pre-fills the location sheet, picks the highlighted list
     * row, and on back is compared with the stored value before being saved.
     */
    public String locationText;
    public String colorText;
    public String positionText;
    /**
     * Text field shared by the location and area sheets. Whichever of the two was opened last
     * rebinds it, and onItemClick writes picked rows into it.
     */
    public AppCompatEditText locationEditText;
    /**
     * Current opacity applied to the preview panel and persisted by onOpacityChanged.
     */
    public float alpha;
    public int savedAlpha;
    /**
     * Raised by edits and by the comparisons in the save task; the back action turns it into
     * result -1 when set and 0 otherwise.
     */
    public boolean settingsChanged = false;

    /**
     * Selected note text for slot 2; it must be non-null when the note sheet opens with entries,
     * because that sheet calls equals on it.
     */
    public String noteText;
    /**
     * Index into the template's date format list. onPositionSelected changes it, and the back
     * action persists it.
     */
    public int dateFormatIndex;
    public AppCompatEditText noteEditText;
    /**
     * Set when a location, area or note sheet opens; onItemClick ignores picks while it is false.
     */
    public boolean sheetOpen;
    public String areaLabel;
    public String areaValue;
    /**
     * One of "location", "area" or "note", set with sheetOpen; onItemClick uses it to choose which
     * text field receives a picked entry.
     */
    public String editMode;

    public String locationCode;
    public int styleIndex = 0;

    /**
     * Adapter for the eight rows. This fragment is both its item listener and its selection
     * listener, so taps reach onItemClicked and toggles reach onItemToggled.
     */
    public AttrAdapter itemAdapter;
    /**
     * Opacity that is reapplied to the preview panel after size and colour changes, so those
     * refreshes keep the chosen transparency.
     */
    public float dialogAlpha = 1.0F;

    /**
     * Single-thread executor created anew on each back action and shut down straight after its one
     * task is submitted.
     */
    public ExecutorService executor;
    /**
     * Loaded interstitial, filled in by the load callback that is given this fragment. The
     * back-action timer polls it, and onStop clears it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static, so every instance shares it. The receiver copies it into row 6, the template and the
     * preview on each broadcast, and the value may be null.
     */
    public static String azimuth;
    /** The host activity, set by EditTemplateFieldActivityData with the azimuth. */
    public static ConfigStore configStore;
    /** The rows as the preview runnable reads them: the same list as itemModels. */
    public ArrayList<ItemModel> fieldItems;
    /** View ids of the template 3 layout, in row order. */
    public Integer[] fieldViewIds = locationLayoutIds;

    /**
     * Reads the preferences first, because the rows depend on locationMode, areaMode and
     * dateFormatIndex. It then builds the rows at fixed indexes 0 to 7, which onItemClicked (0, 2,
     * 3, 7) and the receiver (0, 1, 4, 5, 6) rely on. After that it attaches the adapter, queues
     * the preview, and assembles the settings sheet with its tabs, pager and buttons.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // Slot 2 is the key this editor uses for every per-template read and write, and the loaded
        // object is cast to the third template model.
        watermark = (WaterMark3) JsonHelper.loadWatermark(context7, 2);
        noteText = PreferenceUtility.getNoteText(context7, 2);
        dateFormatIndex = PreferenceUtility.getDatePosition(context7);
        locationText = PreferenceUtility.getLocationName(context7, 2);
        locationMode = PreferenceUtility.getLocationType(context7);
        alignment = PreferenceUtility.getWatermarkColorPosition(context7);
        // The modes are mirrored into static AppSettings fields; the save task updates these
        // mirrors again when the user goes back.
        AppSettings.locationType = locationMode;
        areaMode = PreferenceUtility.getAreaType(context7);
        AppSettings.areaMode = areaMode;
        areaValue = PreferenceUtility.getAreaName(context7, 2);
        sizeIndex = PreferenceUtility.getTempSize(context7);
        // Read twice from the same preference: sizeIndex follows later edits, while savedSize
        // keeps the starting value.
        savedSize = PreferenceUtility.getTempSize(context7);
        fontName = PreferenceUtility.getTempColor(context7);
        alpha = PreferenceUtility.getWatermarkTransparency(context7);
        alphaValue = alpha;
        // Applies the stored opacity to the preview panel before anything is drawn into it.
        binding.contentPanel.setAlpha(alpha);
        textColor = PreferenceUtility.getWatermarkPosition(context7);
        savedTextColor = PreferenceUtility.getWatermarkPosition(context7);
        dialogAlpha = alpha;
        savedAlpha = savedTextColor;

        // With fixed size and nested scrolling off, the row list is sized by its layout and
        // scrolls along with its parent instead of on its own.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context7, LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);

        Context context = context7;
        // Stored row states for slot 2. Indexes 1, 2 and 4 to 7 are read below, so this list needs
        // at least eight entries.
        ArrayList<ItemModel> items = PreferenceUtility.getItemsStatus(context, 2);

        // The row list is shared with fieldItems, so the preview runnable and the adapter see the
        // same row objects.
        itemModels = new ArrayList<>();
        fieldItems = itemModels;
        // The location row is always enabled and mandatory; unlike the other rows, its state is
        // not copied from the stored list.
        ItemModel ite = new ItemModel();
        ite.setEnabled(true);
        ite.setMandatory(true);

        // Icons come from locationIconIds at the row's own index, so the icon array has to follow
        // the same row order.
        ItemStateHelper.setIconAndTitle(locationIconIds[0], ite, "Location");

        if (AppSettings.locationType == 0) {
            ite.setValue(PreferenceUtility.getAutoLocation(context7));
        } else {
            // Scans the custom locations without stopping early, so the last selected entry wins;
            // for example, if entries 0 and 2 are both selected, entry 2's text is used. With none
            // selected, the value stays "-".
            String locationValue = "-";
            for (int i = 0; i < watermark.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermark.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    locationValue = watermark.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            // Fall back to the automatic location when no custom location is set
            ite.setValue(TextUtils.isEmpty(locationValue) || "-".equals(locationValue)
                    ? PreferenceUtility.getAutoLocation(context7) : locationValue);
        }

        // Each row is passed to SheetHelper.addRow together with the list, and the returned model
        // becomes the next row; the final note row is added with a plain add instead.
        ItemModel item_code = SheetHelper.addRow(itemModels, ite);

        ItemStateHelper.copyState(items.get(1), item_code, true);


        ItemStateHelper.setIconAndTitle(locationIconIds[1], item_code, "Location Code");

        // Takes the first code item, so the template must contain at least one location code item
        // or get(0) throws.
        item_code.setValue(watermark.getLocationCodeData().getCodeItems().get(0).getCodeStr());

        ItemModel Area = SheetHelper.addRow(itemModels, item_code);

        ItemStateHelper.copyState(items.get(2), Area, false);

        ItemStateHelper.setIconAndTitle(locationIconIds[2], Area, "Area");

        // Same selection rule as for location, but with no fallback: if no custom area is
        // selected, the row shows "-".
        if (AppSettings.areaMode == 0) {
            Area.setValue(PreferenceUtility.getAutoArea(context7));
        } else {
            String areaval = "-";
            for (int i = 0; i < watermark.getAreaData().getCustomAreaItems().size(); i++) {
                if (watermark.getAreaData().getCustomAreaItems().get(i).isSelected()) {
                    areaval = watermark.getAreaData().getCustomAreaItems().get(i).getAreaStr();
                }
            }
            Area.setValue(areaval);
        }

        // The date format row is created with two extra flags and no copyState call, so its state
        // is not taken from the stored list.
        ItemModel dateFormat = SheetHelper.addRow(itemModels, Area, true, true);

        ItemStateHelper.setIconAndTitle(locationIconIds[3], dateFormat, "Date Format");

        // dateFormatIndex must be a valid index into the template's format list. The row then
        // shows the current time formatted with the chosen pattern, not a fixed sample.
        String formatStr = watermark.getDateFormatData().getDateFormatsList().get(dateFormatIndex).formatStr;
        dateFormat.setValue(WaterMarkView.formatCurrentTime(formatStr));

        ItemModel itemlatlong = SheetHelper.addRow(itemModels, dateFormat);
        ItemStateHelper.copyState(items.get(4), itemlatlong, false);
        ItemStateHelper.setIconAndTitle(locationIconIds[4], itemlatlong, "Coordinates");
        // Coordinates, altitude and azimuth start from the saved template values; the receiver
        // replaces them with live data.
        itemlatlong.setValue(watermark.getCoordinatesData().getCoordinatesStr());

        ItemModel item_altitude = SheetHelper.addRow(itemModels, itemlatlong);
        ItemStateHelper.copyState(items.get(5), item_altitude, false);
        ItemStateHelper.setIconAndTitle(locationIconIds[5], item_altitude, "Altitude");
        item_altitude.setValue(watermark.getAltitudeData().getAltitudeStr());

        ItemModel item_azimuth = SheetHelper.addRow(itemModels, item_altitude);
        ItemStateHelper.copyState(items.get(6), item_azimuth, false);
        ItemStateHelper.setIconAndTitle(locationIconIds[6], item_azimuth, "Azimuth");
        item_azimuth.setValue(watermark.getAzimuthData().getAzimuthStr());

        ItemModel note = SheetHelper.addRow(itemModels, item_azimuth);
        ItemStateHelper.copyState(items.get(7), note, false);
        note.setIcon_image(locationIconIds[7]);
        // The note row's title comes from the template rather than a fixed string.
        note.setTitle(watermark.getNoteData().getNoteTitle());

        // Stays null when no note is selected; otherwise the last selected note wins, as in the
        // location scan.
        String text = null;
        if (watermark.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < watermark.getNoteData().getNoteList().size(); i++) {
                if (watermark.getNoteData().getNoteList().get(i).isSelected()) {
                    text = watermark.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        note.setValue(text);
        itemModels.add(note);

        // Both listener roles point to this fragment, so row taps and toggles come back to
        // onItemClicked and onItemToggled.
        itemAdapter = new AttrAdapter(context, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;

        binding.itemList.setAdapter(itemAdapter);

        // Posting defers the preview build until the rest of onViewCreated has finished on the
        // main thread.
        refreshPreview();

        binding.closeButton.setOnClickListener(new ItemClickListener3(1, this));

        bottomSheet = new BottomSheetDialog(context7, com.elveren.datetimestamp.R.style.BottomSheetDialogThemeD);

        sheetView = LayoutInflater.from(context7).inflate(R.layout.bottom_sheet_text_parent, null);
        View visibleText=sheetView.findViewById(R.id.img_visible_text);
        // The visibility toggle of the shared sheet layout is hidden in this editor.
        visibleText.setVisibility(View.GONE);
        TabLayout tabLayout = sheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPager2 = sheetView.findViewById(R.id.viewPagerText);

        // Four tabs are created in the same order as pagerFragments, so tab index and page index
        // match.
        TabLayout.Tab colorTab = tabLayout.newTab();
        TabLayout.Tab textTab = tabLayout.newTab();
        TabLayout.Tab positionTab = tabLayout.newTab();
        TabLayout.Tab transparencyTab = tabLayout.newTab();

        colorTab.setText(R.string.color);
        tabLayout.addTab(colorTab);
        textTab.setText(R.string.size);
        tabLayout.addTab(textTab);
        positionTab.setText(R.string.position);
        tabLayout.addTab(positionTab);
        transparencyTab.setText(R.string.transparency);
        tabLayout.addTab(transparencyTab);

        pagerFragments = new ArrayList<>();
        // Each settings page receives this fragment as its callback, which is how the colour,
        // size, position and opacity callbacks reach it.
        pagerFragments.add(ColorsFragment.newInstance(this));
        pagerFragments.add(TextStyleFragment.newInstance(this));
        pagerFragments.add(PositionFragment.newInstance(this));
        pagerFragments.add(OpacityFragment.newInstance(this));

        FragmentActivity fragmentManager = requireActivity();
        // The pager adapter is tied to the activity, and its page list is assigned directly rather
        // than built inside the adapter.
        pagerAdapter = new TemplatePagerAdapter(fragmentManager);
        pagerAdapter.fragments = pagerFragments;

        // The first child of a TabLayout is the strip that holds the tab views; if it is not a
        // ViewGroup, the margin tweaks are skipped.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup slidingTabStrip = (ViewGroup) tabStrip;
            int tabCount = slidingTabStrip.getChildCount();

            // Adjusting tab margins and padding
            for (int i = 0; i < tabCount; i++) {
                View tab = slidingTabStrip.getChildAt(i);

                tab.setMinimumWidth(0);  // Allow dynamic resizing of tabs
                tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());

                ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();

                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

                    // Worked out for the four tabs: tab 0 gets end -16; tab 1 gets start -16 and
                    // end -16; tab 2, the second-last, gets start -16 and end 16; tab 3 gets start
                    // 0 and end 16. The negative values pull neighbours together, and the positive
                    // ones leave a gap before the last tab and after it.
                    if (i == 0) {
                        // First tab: no start margin, negative end margin
                        marginLayoutParams.setMarginStart(0);
                        marginLayoutParams.setMarginEnd(-16);
                    } else if (i == tabCount - 1) {
                        // Last tab: no start margin, positive end margin
                        marginLayoutParams.setMarginStart(0);
                        marginLayoutParams.setMarginEnd(16);
                    } else {
                        // Apply negative margins to bring tabs closer
                        marginLayoutParams.setMarginStart(-16);
                        if (i == tabCount - 2) {
                            // Positive end margin for the second-last tab
                            marginLayoutParams.setMarginEnd(16);
                        } else {
                            marginLayoutParams.setMarginEnd(-16);
                        }
                    }
                }
            }

            // Request layout to apply the changes
            tabLayout.requestLayout();
        }

        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to two pages on each side alive, so switching among the four settings pages
        // rarely recreates them.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setAdapter(pagerAdapter);

        // Move the pager when a tab is selected
        tabLayout.addOnTabSelectedListener(new PagerTabListener(viewPager2));

        // Select the matching tab when the pager page changes
        viewPager2.registerOnPageChangeCallback(new TabPageChangeListener(tabLayout));

         // Close and save buttons of the settings sheet; their listeners receive this fragment to
         // act on its state.
         ImageView closeSheet = sheetView.findViewById(R.id.img_close_sheet_text);
         ImageView savedAll = sheetView.findViewById(R.id.img_save_final);


        closeSheet.setOnClickListener(new HideAlphaAction(this));
        savedAll.setOnClickListener(new ResetPreferencesClickListener(this));
        // The settings button handler receives this fragment, through which it reaches the sheet
        // built above.
        binding.settingsButton.setOnClickListener(new ShowBottomSheetClickListener(this));
    }


    /**
     * Opens an edit sheet depending on the row index: 0 location, 7 note, 2 area, 3 date format.
     * Other rows only get the delayed UI update. The location, area and note sheets set sheetOpen
     * and editMode so that onItemClick can route picked entries into the right field.
     */
    @Override
    public final void onItemClicked(int position) {
        // A UI update is posted one second later on every tap, whatever the row.
        new Handler(Looper.getMainLooper()).postDelayed(new com.elveren.datetimestamp.ui.activities.UiUpdateRunnable(3, this), 1000);
        if (position == 0) {
            View dialogView = LayoutInflater.from(context7).inflate(R.layout.bottom_sheet_location, null);
            final View sheetView = dialogView;
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context7, R.style.LocationSheetDialogTheme);
            // State 3 is BottomSheetBehavior.STATE_EXPANDED; with collapsed skipped, dragging the
            // sheet down dismisses it instead of collapsing it halfway.
            SheetHelper.show(bottomSheetDialog, dialogView, false, 3).setSkipCollapsed(true);

            sheetOpen = true;
            final String editType = "location";
            editMode = editType;

            TabLayout tabLayout = sheetView.findViewById(R.id.tabLayoutLocation);
            ImageView saveButton = sheetView.findViewById(R.id.img_save_final);
            ImageView cancelButton = sheetView.findViewById(R.id.img_close_sheet);
            // Rebinds the shared field to this sheet, so onItemClick and the listeners below write
            // into the field the user is looking at.
            locationEditText = sheetView.findViewById(R.id.edt_location_title);
            ImageView clearLocationTextButton = sheetView.findViewById(R.id.clear_text);
            TextView autoLocation = sheetView.findViewById(R.id.txt_automatic_location);
            // The automatic tab shows the current automatic location so the user can compare it
            // before choosing.
            autoLocation.setText(PreferenceUtility.getAutoLocation(context7));

            RecyclerView locRecyclerView = sheetView.findViewById(R.id.rv_location_list);
            DividerItemDecoration locDecoration = new DividerItemDecoration(context7, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context7, R.drawable.item_divider, locDecoration, locRecyclerView, locDecoration, 1, false);

            TabLayout.Tab customTab = tabLayout.newTab();
            TabLayout.Tab autoTab = tabLayout.newTab();

            customTab.setText(R.string.custom_location);
            tabLayout.addTab(customTab);
            autoTab.setText(R.string.automatic_location);
            tabLayout.addTab(autoTab);

            tabLayout.addOnTabSelectedListener(new TabSelectListener3(this, sheetView));

            // Mode 0 (automatic) opens on tab 1 with the second pager; any other mode opens on tab
            // 0 with the custom pager.
            if (locationMode == 0) {
                tabLayout.selectTab(tabLayout.getTabAt(1), true);
                showSecondPager(sheetView);
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                showFirstPager(sheetView);
            }

            // Removes blank entries from the template's own list, walking backwards so that a
            // removal does not shift indexes not yet visited. For example, ["", "A", ""] loses
            // index 2, keeps index 1, loses index 0, and ends as ["A"]. Because the list belongs
            // to the template, the saved template loses the blanks too.
            ArrayList<LocationData.CustomLocationItem> locationList = watermark.getLocationData().getCustomLocationItems();
            for (int i = locationList.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(locationList.get(i).getLocationStr())) {
                    locationList.remove(i);
                }
            }
            // Pre-fills the field only when entries remain and a name is stored; otherwise it
            // starts empty.
            locationEditText.setText(!locationList.isEmpty() && !TextUtils.isEmpty(locationText) ? locationText : "");

            OptionAdapter customOptionAdapter = new OptionAdapter(context7, editType);
            locRecyclerView.setAdapter(customOptionAdapter);

            // The highlighted row is the last entry equal to locationText, or 0 if none matches.
            // locationText must be non-null here because equals is called on it.
            if (locationList.size() > 0) {
                int iSelectedIndex = 0;

                for (int k = 0; k < locationList.size(); k++) {
                    if (locationText.equals(locationList.get(k).getLocationStr())) {
                        iSelectedIndex = k;
                    }
                }

                customOptionAdapter.locationItems = locationList;
                customOptionAdapter.selectedIndex = iSelectedIndex;
                customOptionAdapter.notifyItemChanged(iSelectedIndex, new Object());
            } else {
                // With no entries, an empty list is given so getItemCount returns 0 instead of
                // failing on a missing list.
                customOptionAdapter.locationItems = new ArrayList<>();
                customOptionAdapter.selectedIndex = 0;
                customOptionAdapter.notifyItemChanged(0, new Object());
            }

            // Picks from the list call back into onItemClick, which fills locationEditText.
            customOptionAdapter.listener = this;
            cancelButton.setOnClickListener(new CustomLocationSaveListener(this, tabLayout, bottomSheetDialog));
            clearLocationTextButton.setOnClickListener(new ClearTextClickListener2(this.locationEditText, 1));
            bottomSheetDialog.setOnDismissListener(new DismissActionListener(this, 0));
            saveButton.setOnClickListener(new SaveLocationAreaClickListener(0, 0, locationEditText, bottomSheetDialog, tabLayout, this));

        } else if (position == 7) {
            // The note sheet uses the general sheet theme and a single text field; the rest
            // follows the location branch.
            View noteDialogView = LayoutInflater.from(context7).inflate(R.layout.bottomsheet_note, null);
            BottomSheetDialog dialogB = new BottomSheetDialog(context7, R.style.BottomSheetDialogTheme);
            SheetHelper.show(dialogB, noteDialogView, false, 3).setSkipCollapsed(true);
            sheetOpen = true;
            final String editType = "note";
            this.editMode = editType;

            ImageView saveNote = noteDialogView.findViewById(R.id.img_save_final);
            noteEditText = noteDialogView.findViewById(R.id.edt_note_value);
            RecyclerView noteRecycler = noteDialogView.findViewById(R.id.rv_subject_list);
            LinearLayoutManager linearLayout1 = new LinearLayoutManager(context7, LinearLayoutManager.VERTICAL, false);
            noteRecycler.setLayoutManager(linearLayout1);
            Context contextD = context7;
            DividerItemDecoration noteDecoration = new DividerItemDecoration(contextD, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(contextD, R.drawable.item_divider, noteDecoration, noteRecycler, noteDecoration, false);

            ImageView clearNoteText = noteDialogView.findViewById(R.id.clear_text_note_value);
            ImageView cancelNoteBtn = noteDialogView.findViewById(R.id.img_close_sheet);
            ArrayList<WaterMark3.NoteData.NoteItem> notesList = watermark.getNoteData().getNoteList();
            // Drops blank notes from the template list in place, backwards, using the same rule as
            // for locations.
            for (int i = notesList.size() - 1; i >= 0; i--) {
                String itemStr = notesList.get(i).getNoteStr();
                if (TextUtils.isEmpty(itemStr)) {
                    notesList.remove(i);
                }
            }

            // Pre-fills only when notes remain and a note text is stored.
            noteEditText.setText(!notesList.isEmpty() && !TextUtils.isEmpty(noteText) ? noteText : "");
            cancelNoteBtn.setOnClickListener(new DialogActionClickListener(this, dialogB, 0));
            clearNoteText.setOnClickListener(new ClearTextClickListener(this.noteEditText, 2));

            OptionAdapter optionAdapter = new OptionAdapter(context7, editType);
            noteRecycler.setAdapter(optionAdapter);

            // The last note equal to noteText is highlighted, otherwise row 0; noteText must be
            // non-null for equals.
            if (notesList.size() > 0) {
                int newIndex = 0;
                for (int i = 0; i < notesList.size(); i++) {
                    if (noteText.equals(notesList.get(i).getNoteStr())) {
                        newIndex = i;
                    }
                }

                optionAdapter.noteItems = notesList;
                optionAdapter.selectedIndex = newIndex;
                optionAdapter.notifyItemChanged(newIndex, new Object());
            } else {
                optionAdapter.noteItems = new ArrayList<>();
                optionAdapter.selectedIndex = 0;
                optionAdapter.notifyItemChanged(0, new Object());
            }
            optionAdapter.listener = this;
            saveNote.setOnClickListener(new TextInputSaveClickListener(this, noteEditText, dialogB, 0));

        } else if (position == 2) {

            // Area editing reuses the location layout ids with the area lists and texts. Here the
            // listeners are wired before the tabs are added.
            View areaDialogView = LayoutInflater.from(context7).inflate(R.layout.bottom_sheet_area, null);
            final View areaSheetView = areaDialogView;
            BottomSheetDialog areaDialog = new BottomSheetDialog(context7, R.style.LocationSheetDialogTheme);
            SheetHelper.show(areaDialog, areaDialogView, false, 3).setSkipCollapsed(true);

            sheetOpen = true;
            final String editType = "area";
            this.editMode = editType;

            TabLayout tabLayout = areaSheetView.findViewById(R.id.tabLayoutLocation);
            ImageView saveButton = areaSheetView.findViewById(R.id.img_save_final);
            ImageView cancelButton = areaSheetView.findViewById(R.id.img_close_sheet);
            locationEditText = areaSheetView.findViewById(R.id.edt_location_title);
            ImageView clearLocationTextButton = areaSheetView.findViewById(R.id.clear_text);


            TextView autoLocation = areaSheetView.findViewById(R.id.txt_automatic_location);
            autoLocation.setText(PreferenceUtility.getAutoArea(context7));

            RecyclerView areaRecyclerView = areaSheetView.findViewById(R.id.rv_location_list);
            DividerItemDecoration areaDecoration = new DividerItemDecoration(context7, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context7, R.drawable.item_divider, areaDecoration, areaRecyclerView, areaDecoration, 1, false);

            // Blank areas are pruned from the template list in place, in the same way as
            // locations.
            ArrayList<AreaData.CustomAreaItem> areaList = watermark.getAreaData().getCustomAreaItems();
            for (int i = areaList.size() - 1; i >= 0; i--) {
                String itemStr = areaList.get(i).getAreaStr();
                if (TextUtils.isEmpty(itemStr)) {
                    areaList.remove(i);
                }
            }

            // Pre-fills the shared field with the area name only when entries remain and a name is
            // stored.
            locationEditText.setText(!areaList.isEmpty() && !TextUtils.isEmpty(areaValue) ? areaValue : "");
            OptionAdapter customOptionAdapter = new OptionAdapter(context7, editType);
            areaRecyclerView.setAdapter(customOptionAdapter);

            if (areaList.size() > 0) {
                int iSelectedIndex = 0;

                for (int k = 0; k < areaList.size(); k++) {
                    // The last matching area is highlighted, otherwise row 0; areaValue must be
                    // non-null for equals.
                    if (areaValue.equals(areaList.get(k).getAreaStr())) {
                        iSelectedIndex = k;
                    }
                }

                customOptionAdapter.areaItems = areaList;
                customOptionAdapter.selectedIndex = iSelectedIndex;
                customOptionAdapter.notifyItemChanged(iSelectedIndex, new Object());
            } else {
                customOptionAdapter.areaItems = new ArrayList<>();
                customOptionAdapter.selectedIndex = 0;
                customOptionAdapter.notifyItemChanged(0, new Object());

            }

            customOptionAdapter.listener = this;
            cancelButton.setOnClickListener(new LocationConfirmClickListener2(this, locationEditText, tabLayout, areaDialog));
            clearLocationTextButton.setOnClickListener(new ClearTextClickListener7(this.locationEditText, 0));
            areaDialog.setOnDismissListener(new ModeDismissListener(this, 1));
            saveButton.setOnClickListener(new SelectionConfirmListener(0, locationEditText, areaDialog, tabLayout, this));

            TabLayout.Tab customTab = tabLayout.newTab();
            TabLayout.Tab autoTab = tabLayout.newTab();

            customTab.setText(R.string.custom_area);
            tabLayout.addTab(customTab);

            autoTab.setText(R.string.automatic_area);
            tabLayout.addTab(autoTab);

            tabLayout.addOnTabSelectedListener(new TabSelectListener3(this, areaSheetView));

            // Mode 0 (automatic area) selects tab 1 and the second pager; any other mode selects
            // the custom tab.
            if (areaMode == 0) {
                tabLayout.selectTab(tabLayout.getTabAt(1), true);
                showSecondPager(areaSheetView);
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                showFirstPager(areaSheetView);
            }

        } else if (position == 3) {
            // Runs before setFormats below, which reads dateFormats.
            loadDateFormats();
            View noteDialogView = LayoutInflater.from(context7).inflate(R.layout.bottomsheet_dateformat, null);
            BottomSheetDialog dialogB = new BottomSheetDialog(context7, R.style.BottomSheetDialogTheme);
            // Shows the sheet inline in the same expanded, non-collapsing way as the other sheets.
            dialogB.setContentView(noteDialogView);
            dialogB.show();
            dialogB.getBehavior().setState(3);
            dialogB.getBehavior().setSkipCollapsed(true);

            RecyclerView formatRecycler = noteDialogView.findViewById(R.id.rv_formats);
            ImageView saveDateBtn = noteDialogView.findViewById(R.id.img_save_final);
            ImageView cancelDateBtn = noteDialogView.findViewById(R.id.img_close_sheet);
            // Disabling change animations makes notifyItemChanged rebind a row in place without a
            // cross-fade when the selection moves.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) formatRecycler.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
            formatRecycler.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context7, LinearLayoutManager.VERTICAL, false);
            DividerItemDecoration vertDecoration = new DividerItemDecoration(context7, DividerItemDecoration.VERTICAL);
            vertDecoration.setDrawable(ContextCompat.getDrawable(context7, R.drawable.item_divider));
            formatRecycler.addItemDecoration(vertDecoration);
            formatRecycler.setLayoutManager(linearLayoutManager);
            DateFormatAdapter dateAdapter = new DateFormatAdapter(context7);
            // Selections come back through onPositionSelected, which only stores the index; the
            // back action saves it.
            dateAdapter.callback = this;
            // Passes the current index so the adapter can mark the stored format as selected.
            dateAdapter.setFormats(dateFormats, dateFormatIndex);
            formatRecycler.setAdapter(dateAdapter);
            cancelDateBtn.setOnClickListener(new ItemRemoveListener(2, dialogB));
            dialogB.setOnDismissListener(new com.elveren.datetimestamp.ui.activities.DismissListener(2, this));
            saveDateBtn.setOnClickListener(new ListSaveClickListener(this, dialogB, 2));
        }
    }

    /**
     * Shows the second pager and hides the first; 8 is View.GONE and 0 is View.VISIBLE. It is used
     * for the automatic tab.
     */
    public final void showSecondPager(View sheetView) {
        sheetView.findViewById(com.elveren.datetimestamp.R.id.ll_pager).setVisibility(8);
        sheetView.findViewById(com.elveren.datetimestamp.R.id.ll_pager2).setVisibility(0);
    }

    /**
     * The reverse of showSecondPager: the first pager, used for the custom tab, becomes visible.
     */
    public final void showFirstPager(View sheetView) {
        sheetView.findViewById(com.elveren.datetimestamp.R.id.ll_pager).setVisibility(0);
        sheetView.findViewById(com.elveren.datetimestamp.R.id.ll_pager2).setVisibility(8);
    }

    /**
     * Saves the sheet-edited values on a worker thread and blocks for up to five seconds, then
     * passes -1 (changed) or 0 to finishWithResult. After that it either waits up to seven seconds
     * for an interstitial or finishes right away, depending on network and the pro flag.
     */
    @Override
    public final void onBackPressedAction() {
        executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public final void run() {

                // Each setting is compared with its stored value before being overwritten.
                // Reversing that order would make every comparison equal, and a real change would
                // leave settingsChanged unset.
                if (PreferenceUtility.getDatePosition(context7) != dateFormatIndex) {
                    settingsChanged = true;
                }
                PreferenceUtility.setDatePosition(context7, dateFormatIndex);

                // The stored note text must be non-null, because equals is called on it.
                if (!PreferenceUtility.getNoteText(context7, 2).equals(noteText)) {
                    settingsChanged = true;
                }
                PreferenceUtility.setNoteText(2, context7, noteText);

                // Row states are written without a comparison; toggles reach settingsChanged only
                // through onItemToggled.
                PreferenceUtility.setItemsStatus(context7, itemModels, 2);

                if (!PreferenceUtility.getLocationName(context7, 2).equals(locationText)) {
                    settingsChanged = true;
                }
                PreferenceUtility.setLocationName(2, context7, locationText);

                if (PreferenceUtility.getLocationType(context7) != locationMode) {
                    settingsChanged = true;
                }
                // The static mirrors are refreshed together with the preferences, so both hold the
                // same mode.
                AppSettings.locationType = locationMode;
                PreferenceUtility.setLocationType(context7, locationMode);

                if (PreferenceUtility.getAreaType(context7) != areaMode) {
                    settingsChanged = true;
                }
                PreferenceUtility.setAreaType(context7, areaMode);
                AppSettings.areaMode = areaMode;

                if (!PreferenceUtility.getAreaName(context7, 2).equals(areaValue)) {
                    settingsChanged = true;
                }
                PreferenceUtility.setAreaName(2, context7, areaValue);

                // The template is saved last, including the blanks pruned by the sheets and the
                // values written by the receiver.
                JsonHelper.saveWatermark(context7, 2, watermark);
            }
        });
        // Shutdown lets the single task finish. If the wait times out, settingsChanged is read as
        // it stands at that moment.
        executor.shutdown();
        // The result below reads settingsChanged, which the save sets: it waits for the save.
        try {
            executor.awaitTermination(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
        if (settingsChanged) {
            finishWithResult(-1);
        } else {
            finishWithResult(0);
        }

        // Ads are only tried with a network and a non-pro user; otherwise the activity finishes at
        // once.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            LoadingDialog.show(context7, getString(com.elveren.datetimestamp.R.string.please_wait));
            // Starts a load only if no ad is held yet. The result arrives through AdLoadCallback5,
            // which is given this fragment, and the main layout is re-enabled first.
            if (interstitialAd == null) {
                View view = getView();
                if (view != null)
                    ViewUtils.setEnabledRecursive(view.findViewById(R.id.llMain), true);

                InterstitialAd.load(context7,
                        context7.getResources().getString(R.string.interstitial_ad_save_temp),
                        new AdRequest.Builder().build(), new AdLoadCallback5(this));
            }

            // Polls every 1000 ms for 7000 ms, with the first tick right after start. The first
            // tick that sees an ad cancels the timer, closes the loading dialog and shows the ad;
            // for example, an ad that arrives at 2.3 s is shown at the 3 s tick. If no ad arrives,
            // onFinish finishes without one.
            adTimer = new CountDownTimer(7 * 1000, 1000) {
                @Override
                public final void onTick(long v) {
                    Log.i("TAG_Ads", "conitnue....tem 3: onTick: " + v + "      " + interstitialAd);
                    if (interstitialAd != null) {
                        if (adTimer != null)
                            adTimer.cancel();

                        LoadingDialog.dismiss();
                        interstitialAd.show(getActivity());
                    }
                }

                @Override
                public final void onFinish() {
                    Log.i("TAG_Ads", "conitnue....tem 3: on finish: ");
                    if (interstitialAd != null) {
                        if (interstitialAd != null) {
                            if (adTimer != null)
                                adTimer.cancel();

                            LoadingDialog.dismiss();
                            interstitialAd.show(getActivity());
                        }
                    } else {
                        finishWithoutAd();
                    }
                }
            }.start();

        } else {
            finishWithoutAd();
        }
    }

    /**
     * Draws previewLayout off-screen into a bitmap at its natural size and shows that bitmap in
     * contentPanel through a CameraHelper view. It then sets the preview height to the bitmap plus
     * the panel padding; for example, 300 px with 16 px top and bottom gives 332. The context must
     * be an Activity, because it is cast to one to read the display size.
     */
    public final void showPreviewBitmap(WaterMarkView layoutB) {
        Context context = context7;
        View rootView = previewLayout;
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // -2 is WRAP_CONTENT for both width and height.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        // Raw pixel counts passed as measure specs have no mode bits, which makes them UNSPECIFIED
        // specs, so the view measures to its content size rather than to the display size.
        rootView.measure(metrics.widthPixels, metrics.heightPixels);
        rootView.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        rootView.buildDrawingCache();
        // The bitmap takes the measured size, not the full-display layout bounds, so it is only as
        // large as the content.
        Bitmap screenshotBitmap = Bitmap.createBitmap(rootView.getMeasuredWidth(),
                rootView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshotBitmap);
        rootView.draw(canvas);

        CameraHelper helper = new CameraHelper(context7);
        helper.setBitmap(screenshotBitmap);

        // Old children are removed first, so only the newest preview bitmap is shown.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }

        binding.contentPanel.addView(helper);
        // contentPanel must be a RelativeLayout for this cast to hold, since addView gives the
        // child its parent's layout params type.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        layoutParams.height = binding.contentPanel.getPaddingTop() + screenshotBitmap.getHeight() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(layoutParams);

        // The passed view must also sit in a RelativeLayout; its width is set to the bitmap width
        // so that it lines up with the picture.
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) layoutB.getLayoutParams();
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.width = screenshotBitmap.getWidth();

    }


    /**
     * Stores the size, refreshes, reapplies the saved opacity, and persists the size and
     * tempConfig as JSON. The activity result is set to RESULT_OK directly here, not through
     * settingsChanged.
     */
    @Override
    public final void onTextSizeChanged(int position) {
        sizeIndex = position;
        refreshPreview();

        binding.contentPanel.setAlpha(dialogAlpha);
        PreferenceUtility.markFirstTimeDone(context7);
        PreferenceUtility.setTempSize(context7, sizeIndex);
        Gson gj = new Gson();
        String st = gj.toJson(tempConfig);
        PreferenceUtility.setTempKey(context7, st);
        try {
            // requireActivity throws when the fragment is detached; the exception is caught, so a
            // late callback does not crash.
            requireActivity().setResult(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The new opacity goes into both alpha and dialogAlpha, so later size or colour refreshes keep
     * it, and it is persisted at once.
     */
    @Override
    public final void onOpacityChanged(float p0) {
        alpha = p0;
        dialogAlpha = p0;
        binding.contentPanel.setAlpha(alpha);
        PreferenceUtility.markFirstTimeDone(context7);
        PreferenceUtility.setWatermarkTransparency(context7, alpha);
        Gson gj = new Gson();
        String st = gj.toJson(tempConfig);
        PreferenceUtility.setTempKey(context7, st);
        try {
            requireActivity().setResult(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posting to the main looper defers the preview work until after the caller's remaining
     * statements, such as the setAlpha calls that follow it in the callbacks.
     */
    public final void refreshPreview() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new com.elveren.datetimestamp.ui.activities.CameraTaskRunnable(2, this));
    }


    /**
     * onAttach runs before onCreate, so context7 and the helpers exist by the time the receiver is
     * registered.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        context7 = context;
        settingsStore = new AppSettings();
        utilities = new PreviewSizeUtils();
    }

    /**
     * Created with the fragment, registered in onCreate and unregistered in onDestroy; the two
     * calls must stay paired on this same object.
     */
    public LocationReceiver locationReceiver = new LocationReceiver();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and above, registration goes through ReceiverCompat; older versions use the
        // plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.register(context7, locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context7.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        // The binding is inflated here, so it exists before onViewCreated reads it.
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onDestroy() {
        if (adTimer != null)
            adTimer.cancel();

        // Matches the registration in onCreate, so the receiver stops receiving once the fragment
        // is destroyed.
        context7.unregisterReceiver(locationReceiver);
        super.onDestroy();

    }

    /**
     * Each time the screen stops, the timer is cancelled and the ad reference is dropped, so a
     * later back press starts a fresh load because interstitialAd is null again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (adTimer != null) {
            adTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Runs on the main thread for each location broadcast. It writes the code into row 1,
     * coordinates into row 4, altitude into row 5 and the static azimuth into row 6, plus the
     * address into row 0 in automatic mode. Each value also goes into the template and the preview
     * view, and a refresh follows. The indexes depend on the row order built in onViewCreated.
     */
    private class LocationReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            locationCode = intent.getStringExtra("locationCode");
            altitudeText = intent.getStringExtra("altitude");
            coordinatesText = intent.getStringExtra("coordinates");

            // Row 1 is updated and redrawn individually, so the other rows are not rebound.
            itemModels.get(1).setValue(locationCode);
            itemAdapter.updateItems(itemModels, 1);
            EventUtils.refreshItem(itemAdapter, 1);
            WaterMark3.CoordinatesData coordinatesData = watermark.getCoordinatesData();
            coordinatesData.setCoordinatesStr(coordinatesText);
            watermark.setCoordinatesData(coordinatesData);

            WaterMark3.LocationCodeData codeData = watermark.getLocationCodeData();
            previewView.setLocationCode(locationCode);

            WaterMark3.LocationCodeData.LocationCodeItem codeItem;
            // Reuses the first stored code item, or creates a selected one if the list is empty.
            // In both cases the list is replaced by that single item; for example, [A(selected),
            // B] becomes [A] carrying the new code.
            if (watermark.getLocationCodeData().getCodeItems().size() > 0) {
                codeItem = watermark.getLocationCodeData().getCodeItems().get(0);
            } else {
                codeItem = new WaterMark3.LocationCodeData.LocationCodeItem();
                codeItem.setSelected(true);
            }
            codeItem.setCodeStr(locationCode);
            codeData.setCodeItems(new ArrayList<>(Collections.singleton(codeItem)));
            watermark.setLocationCodeData(codeData);


            itemModels.get(4).setValue(coordinatesText);
            itemAdapter.updateItems(itemModels, 4);
            EventUtils.refreshItem(itemAdapter, 4);

            previewView.setCoordinates(coordinatesText);
            WaterMark3.CoordinatesData coordinatesData1 = watermark.getCoordinatesData();
            coordinatesData1.setCoordinatesStr(coordinatesText);
            watermark.setCoordinatesData(coordinatesData1);

            previewView.setAltitude(altitudeText);
            watermark.getAltitudeData().setAltitudeStr(altitudeText);
            itemModels.get(5).setValue(altitudeText);
            itemAdapter.updateItems(itemModels, 5);
            EventUtils.refreshItem(itemAdapter, 5);

            // The azimuth comes from the static field rather than from the intent.
            previewView.setAzimuth(azimuth);
            WaterMark3.AzimuthData azimuthData = watermark.getAzimuthData();
            azimuthData.setAzimuthStr(azimuth);
            watermark.setAzimuthData(azimuthData);
            itemModels.get(6).setValue(azimuth);
            itemAdapter.updateItems(itemModels, 6);
            EventUtils.refreshItem(itemAdapter, 6);

            // A custom location is kept as is; only automatic mode takes the broadcast address
            // into row 0.
            if (locationMode == 0) {
                addressText = intent.getStringExtra("address");
                intent.getStringExtra("area");
                itemModels.get(0).setValue(addressText);
                itemAdapter.updateItems(itemModels, 0);
                EventUtils.refreshItem(itemAdapter, 0);
            }
            refreshPreview();
        }
    }

    /**
     * Always keeps the reported value. Preferences, tempConfig, the static flag, settingsChanged
     * and the result are touched only when it differs from the stored position; for example, with
     * 2 stored, reporting 2 changes nothing else.
     */
    @Override
    public final void onPositionChanged(int textColor, AnchorPosition anchor) {
        this.textColor = textColor;
        if (textColor != PreferenceUtility.getWatermarkPosition(context7)) {
            AppSettings.positionChanged = true;
            settingsChanged = true;
            PreferenceUtility.markFirstTimeDone(context7);
            PreferenceUtility.setWatermarkPosition(context7, textColor);
            Gson gj = new Gson();
            String st = gj.toJson(tempConfig);
            PreferenceUtility.setTempKey(context7, st);
            try {
                requireActivity().setResult(-1);
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
        }
    }


    /**
     * One adapter serves three lists, chosen by the type string "note", "location" or "area". Only
     * the list for that type is read, and it must be assigned before the list is laid out.
     */
    public final class OptionAdapter extends RecyclerView.Adapter {
        public ArrayList<WaterMark3.NoteData.NoteItem> noteItems;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<AreaData.CustomAreaItem> areaItems;
        /**
         * Adapter position drawn in the selected colour; every other row uses the unselected
         * colour.
         */
        public int selectedIndex = 0;
        /**
         * Receives picked entries; the sheets set it to the fragment.
         */
        public ItemClickListener listener;
        public Context context;
        public String type;
        /** The editor that owns this list, read by the row handlers. */
        public WatermarkEditorFragment3 fragment = WatermarkEditorFragment3.this;

        public OptionAdapter(Context OptionAdapter, String str) {

            this.context = OptionAdapter;
            this.type = str;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(com.elveren.datetimestamp.R.layout.item_subjects, parent, false);
            return new OptionAdapter.OptionViewHolder(view);
        }

        /**
         * Returns the size of the list for the type, or 0 for any other type.
         */
        @Override
        public final int getItemCount() {
            if (this.type.equals("note")) {
                return noteItems.size();
            } else {
                if (this.type.equals("location")) {
                    return locationItems.size();
                } else {
                    if (this.type.equals("area")) {
                        return areaItems.size();
                    }
                    return 0;
                }
            }

        }

        /**
         * Picks the text from the typed list and colours the row by comparing its adapter position
         * with selectedIndex. It installs fresh click and delete handlers bound to this holder on
         * every bind, so recycled holders never keep handlers from an earlier row.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionAdapter.OptionViewHolder viewHolder = (OptionAdapter.OptionViewHolder) holder;
            String s = "";
            if (this.type.equals("note")) {
                s = noteItems.get(position).getNoteStr();
            } else if (this.type.equals("location")) {
                s = locationItems.get(position).getLocationStr();

            } else if (this.type.equals("area")) {
                s = areaItems.get(position).getAreaStr();

            } else {
                // An unknown type leaves the row unbound, with its previous text and handlers.
                return;
            }
            if (selectedIndex == viewHolder.getAdapterPosition()) {
                viewHolder.subjectText.setTextColor(ContextCompat.getColor(context, com.elveren.datetimestamp.R.color.selected));
            } else {
                viewHolder.subjectText.setTextColor(ContextCompat.getColor(context, com.elveren.datetimestamp.R.color.unselected));
            }
            viewHolder.subjectText.setText(s);
            viewHolder.itemView.setOnClickListener(new com.elveren.datetimestamp.ui.activities.ItemClickListener3(2, viewHolder));
            viewHolder.deleteButton.setOnClickListener(new com.elveren.datetimestamp.ui.activities.ItemActionClickListener(3, viewHolder));
        }

        /**
         * Keeps a reference to its adapter, which the row handlers use to reach the lists and,
         * through the adapter's fragment field, the editor.
         */
        public final class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView subjectText;
            public ImageView deleteButton;
            public OptionAdapter adapter = OptionAdapter.this;

            public OptionViewHolder(View view) {
                super(view);

                subjectText = (TextView) view.findViewById(com.elveren.datetimestamp.R.id.txt_subject);
                deleteButton = (ImageView) view.findViewById(com.elveren.datetimestamp.R.id.img_close_sub);
            }
        }
    }

    /**
     * Marks a change, keeps the font name and colour position, refreshes the preview with the
     * saved opacity, and persists both values together with tempConfig before setting RESULT_OK.
     */
    @Override
    public final void onColorChanged(String fontName, int position) {


        settingsChanged = true;
        savedPosition = position;

        this.fontName = fontName;
        refreshPreview();

        binding.contentPanel.setAlpha(dialogAlpha);
        PreferenceUtility.setTempColor(context7, this.fontName);
        PreferenceUtility.markFirstTimeDone(context7);
        PreferenceUtility.setWatermarkColorPosition(context7, savedPosition);
        Gson gj = new Gson();
        String st = gj.toJson(tempConfig);
        PreferenceUtility.setTempKey(context7, st);

        try {
            requireActivity().setResult(-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares the new state with the stored state of that row for slot 2, updates the row,
     * rebinds only that row through a payload, and refreshes the preview.
     */
    @Override
    public final void onItemToggled(int index, boolean selected) {
        // OR'd into the flag, so toggling a row back to its stored state keeps earlier changes.
        settingsChanged = settingsChanged || PreferenceUtility.getItemsStatus(context7, 2).get(index).isEnabled() != selected;

        itemModels.get(index).setEnabled(selected);
        itemAdapter.notifyItemChanged(index, new Object());
        refreshPreview();
    }

    /**
     * Only stores the index; the date row's displayed value is not rewritten here, and the index
     * is persisted on back.
     */
    @Override
    public final void onPositionSelected(int index) {
        dateFormatIndex = index;
    }

    /**
     * Copies a picked list entry into the note field for note sheets, or into the shared location
     * field for location and area sheets. Picks are ignored while no sheet is open or when the
     * mode is anything else.
     */
    @Override
    public final void onItemClick(String outputText, String type) {
        if (this.sheetOpen) {
            TextView targetEditText;

            if (this.editMode.equals("note")) {
                targetEditText = noteEditText;
            } else if (!this.editMode.equals("location") && !this.editMode.equals("area")) {
                // If editMode is neither "note", "location", nor "area", exit early
                return;
            } else {
                targetEditText = locationEditText;
            }

            // Set the text
            targetEditText.setText(outputText);
        }
    }

    /**
     * Finishes the host activity without showing an ad.
     */
    public final void finishWithoutAd() {
        // Cancels the poll timer and closes the loading dialog before finishing, so neither
        // outlives the activity.
        if (adTimer != null) {
            adTimer.cancel();
        }

        LoadingDialog.dismiss();

        if (interstitialAd != null) {
            interstitialAd = null;  // Release the interstitial ad
        }

        getActivity().finish();
    }

}
