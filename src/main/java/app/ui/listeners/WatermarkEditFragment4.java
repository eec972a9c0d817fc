/*
 * Edits one watermark template. It loads the stored watermark data and preferences and turns them
 * into nine toggleable rows in itemList, and each row tap opens a bottom sheet where that row's
 * text is changed. Style changes for color, size, position and transparency come back through
 * callbacks from four pager pages and are persisted at once. Row texts, chosen indexes and the
 * location source stay in fields until onBackPressedAction writes them on a worker thread. The
 * hasChanges flag then picks the result code. context6, set in onAttach, is read by onCreate and
 * onViewCreated, and the row order fixes the indexes used elsewhere.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;
import receivers.ReceiverCompat;
import itemstate.ItemStateHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark12;
import com.elveren.datetimestamp.ui.activities.CameraRunnable;
import com.elveren.datetimestamp.ui.activities.BottomSheetActionListener;
import com.elveren.datetimestamp.ui.activities.DelayedViewRunnable;
import com.elveren.datetimestamp.ui.activities.DialogDismissListener3;
import com.elveren.datetimestamp.ui.activities.InputDialogSubmitListener;
import com.elveren.datetimestamp.ui.activities.MultiActionClickListener;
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
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import config.ConfigStore;
import app.crop.CropDialogButtonClickListener;
import dialogs.LoadingDialog;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.OnSizeChangeListener;
import settings.AppSettings;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Passes itself as the listener to the row adapter, the list sheets' OptionAdapter instances, the
 * date format adapter and the four style pages, so user choices come back through the callback
 * methods below and land in the shared fields.
 */
public class WatermarkEditFragment4 extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, ActionListener, OnSizeChangeListener, listeners.ItemClickListener, ColorsListener, FacingListener, DateFormatListener, FlashListener {
    /**
     * Raised when the subject, workshop, expert, agenda, location or note sheet opens; onItemClick
     * writes a tapped entry into an edit field only while it is true, so such taps are ignored
     * until one of those sheets has been opened.
     */
    public boolean sheetOpen;

    public static ConfigStore adHelper;

    public AttrAdapter itemAdapter;

    public JsonHelper jsonHelper;

    /**
     * Reassigned by each of the subject, workshop, expert and agenda sheets to that sheet's own
     * text field, so onItemClick fills the field of whichever of those four sheets was opened
     * last.
     */
    public AppCompatEditText subjectEdit, noteEdit;
    public AppSettings colorHelper;
    public PreviewSizeUtils utilsHelper;

    public WaterMarkView watermarkPreview;
    /**
     * savedFontSize starts from the watermark position preference and is overwritten with each
     * position reported to onPositionChanged; savedTextSize starts from the temp size preference
     * and follows onTextSizeChanged.
     */
    public int savedFontSize = 0, savedTextSize, savedTextAlpha, savedPositionIndex;
    /**
     * Type string of the list sheet opened last; it is handed to that sheet's OptionAdapter, which
     * keeps it to choose which list it reads.
     */
    public String currentType = "subject";

    public int savedTextPosition;
    public RelativeLayout previewContainer;
    public BottomSheetDialog bottomSheet;
    public View bottomSheetView;
    public ArrayList<Fragment> pageFragments;
    public TemplatePagerAdapter pagerAdapter;
    /**
     * The saved text fields start from preferences in onViewCreated, and onBackPressedAction
     * compares them with the stored values and writes them back; fontName holds the font family
     * last reported to onColorChanged.
     */
    public String fontName, itemValue, savedSubject, savedNote, savedWorkshop, savedExpertName;
    /**
     * dateFormatIndex indexes R.array.datetime_format_array; it labels row 2, is handed to the
     * date format sheet, is changed by onPositionSelected and is reset from
     * AppSettings.dateFormatIndex whenever that sheet is dismissed.
     */
    public int savedDateFormat, textPosition = 0;

    public float savedAlpha;
    /**
     * Last opacity applied to contentPanel; the size and color callbacks apply it again after they
     * queue a preview refresh.
     */
    public float currentAlpha = 1.0F;

    public float textAlpha;
    /**
     * A new executor is created on each back action to run the preference writes, and it is shut
     * down right after its single task is queued.
     */
    public ExecutorService saveExecutor;
    /**
     * Seven-second wait for the interstitial ad. It is cancelled when the ad is shown and in
     * finishEditing, onDestroyView and onDestroy, so its callbacks do not run after the screen is
     * gone.
     */
    public CountDownTimer adTimer;
    public InterstitialAd interstitialAd;
    public Context context6;
    /** The same context as context6, under the name the sheet listeners read. */
    public Context appContext;
    /**
     * Picks the result passed to finishWithResult: RESULT_OK when true, RESULT_CANCELED otherwise.
     * The style callbacks, onItemToggled and the comparisons in the save task raise it, and
     * nothing shown here lowers it again.
     */
    public boolean hasChanges = false;
    public String savedAddress;
    public WaterMark12 watermarkData;
    public String savedCustomLocation;

    /**
     * A value of 0 selects the automatic location: row 6 shows the automatic location, the
     * location sheet opens on its automatic tab, and locationReceiver updates the row. Any other
     * value selects the custom location list.
     */
    public int locationSource;
    public String savedLocationMode, savedLocation, savedAgenda;
    public AppCompatEditText locationEdit;
    public int dateFormatIndex;

    /**
     * Second argument of the last onColorChanged call, stored as the watermark color position.
     */
    public int selectedIndex;

    /**
     * Cancels the ad timer so onTick and onFinish cannot show an ad or finish the activity after
     * the view is gone, drops the held ad and closes the loading dialog.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (adTimer != null) {
            adTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Builds the screen from stored state in a fixed order. Watermark data and preferences load
     * first, and the nine rows read those fields and AppSettings values. The row adapter comes
     * next, then the style sheet with its tabs and pages. binding already exists here because
     * onCreate inflates it.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // The fixed argument 11 is also passed to the subject, agenda, location, note and
        // item-state preference calls, so the reads here and the writes in onBackPressedAction use
        // the same slots. The lists inside watermarkData back the row values and the list sheets,
        // and those sheets remove empty entries from them before the object is saved.
        watermarkData = (WaterMark12) JsonHelper.loadWatermark(context6, 11);

        savedSubject = PreferenceUtility.getSubjectName(context6, 11);
        dateFormatIndex = PreferenceUtility.getDatePosition(context6);
        savedWorkshop = PreferenceUtility.getWorkshopName(context6);
        savedExpertName = PreferenceUtility.getExpertName(context6);
        savedAgenda = PreferenceUtility.getAgendaName(context6, 11);
        savedCustomLocation = PreferenceUtility.getLocationName(context6, 11);
        locationSource = PreferenceUtility.getLocationType(context6);
        // Copied into AppSettings because the location row below reads AppSettings.locationType,
        // not this field.
        AppSettings.locationType = locationSource;
        savedNote = PreferenceUtility.getNoteText(context6, 11);

        savedTextSize = PreferenceUtility.getTempSize(context6);
        savedTextAlpha = PreferenceUtility.getTempSize(context6);
        savedFontSize = PreferenceUtility.getWatermarkPosition(context6);
        savedPositionIndex = PreferenceUtility.getWatermarkPosition(context6);
        fontName = PreferenceUtility.getTempColor(context6);
        savedDateFormat = PreferenceUtility.getWatermarkColorPosition(context6);
        textAlpha = PreferenceUtility.getWatermarkTransparency(context6);
        // savedAlpha keeps the opacity the screen opened with, while currentAlpha follows later
        // onOpacityChanged calls.
        savedAlpha = textAlpha;
        binding.contentPanel.setAlpha(textAlpha);
        currentAlpha = textAlpha;
        savedTextPosition = savedPositionIndex;
        // Stored in AppSettings so row 1 below and the time format sheet read the same value.
        AppSettings.timeFormat = PreferenceUtility.getTimeFormat(context6);
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL. setHasFixedSize tells RecyclerView that
        // adapter changes do not alter its own size, and nested scrolling is turned off for the
        // row list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context6, 1, false);
        binding.itemList.setLayoutManager(layoutManager);
        // One icon per row, indexed 0 to 8 in row order, so the array needs at least nine entries.
        Integer[] iconIds = workshopIconIds;

        // Stored per-row states, read by index. Rows 1, 3, 4, 5, 7 and 8 copy their state from the
        // entry at their own index, while rows 0, 2 and 6 are created enabled and mandatory, so
        // the stored list needs at least nine entries.
        ArrayList<ItemModel> savedItems = PreferenceUtility.getItemsStatus(context6, 11);
        itemModels = new ArrayList<>();

        // Row 0, subject: its title comes from the subject data, and it is created enabled and
        // mandatory.
        ItemModel item1 = new ItemModel();
        item1.setEnabled(true);
        item1.setMandatory(true);
        item1.setIcon_image(iconIds[0]);
        item1.setTitle(watermarkData.getSubjectData().getSubjectTitle());
        // This local shadows the savedSubject field, which keeps the preference value. The loop
        // keeps the last entry flagged as selected: with A and B both selected the row shows B,
        // and with none selected it shows an empty string.
        String savedSubject = "";
        for (int i = 0; i < watermarkData.getSubjectData().getSubjectsList().size(); i++) {
            if (watermarkData.getSubjectData().getSubjectsList().get(i).isSelected()) {
                savedSubject = watermarkData.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        item1.setValue(savedSubject);
        itemModels.add(item1);

        ItemModel item2 = new ItemModel();
        ItemStateHelper.copyState(savedItems.get(1), item2, false);
        item2.setIcon_image(iconIds[1]);
        item2.setTitle("Time");
        // A timeFormat of 12 selects the pattern hh:mm a; any other value selects HH:mm.
        String timeFormat = settings.AppSettings.timeFormat == 12 ? "hh:mm a" : "HH:mm";

        item2.setValue(WaterMarkView.formatCurrentTime(timeFormat));
        itemModels.add(item2);

        ItemModel item3 = new ItemModel();

        item3.setEnabled(true);
        item3.setMandatory(true);
        item3.setIcon_image(iconIds[2]);
        item3.setTitle("Date Format");
        Context context = context6;
        // The pattern strings are wrapped in DateFormatItem objects, and the one at
        // dateFormatIndex labels the row, so the stored index has to fall inside the array length.
        String[] datePatterns = context.getResources().getStringArray(R.array.datetime_format_array);
        ArrayList<DateFormatItem> dateFormatItems = new ArrayList<>();
        for (String pattern : datePatterns) {
            DateFormatItem formatItem = new DateFormatItem(pattern);
            dateFormatItems.add(formatItem);
        }
        String selectedDateFormat = dateFormatItems.get(dateFormatIndex).formatStr;
        item3.setValue(WaterMarkView.formatCurrentTime(selectedDateFormat));
        itemModels.add(item3);

        ItemModel item4 = new ItemModel();
        ItemStateHelper.copyState(savedItems.get(3), item4, false);

        item4.setIcon_image(iconIds[3]);
        item4.setTitle("Workshop");
        // Same rule as the subject row: the last selected workshop wins, the result is empty when
        // none is selected, and the savedWorkshop field is left untouched.
        String savedWorkshop = "";
        for (int i = 0; i < watermarkData.getWorkshopData().getWorkshopList().size(); i++) {
            if (watermarkData.getWorkshopData().getWorkshopList().get(i).isSelected()) {
                savedWorkshop = watermarkData.getWorkshopData().getWorkshopList().get(i).getWorkshopStr();
            }
        }
        item4.setValue(savedWorkshop);

        itemModels.add(item4);

        ItemModel item5 = new ItemModel();
        ItemStateHelper.copyState(savedItems.get(4), item5, false);
        item5.setIcon_image(iconIds[4]);
        item5.setTitle("Expert name");
        // Local shadow of the savedExpertName field, filled by the same last-selected-wins loop.
        String savedExpertName = "";
        for (int i = 0; i < watermarkData.getExpertNameData().getExpertNameList().size(); i++) {
            if (watermarkData.getExpertNameData().getExpertNameList().get(i).isSelected()) {
                savedExpertName = watermarkData.getExpertNameData().getExpertNameList().get(i).getExpertNameStr();
            }
        }
        item5.setValue(savedExpertName);
        itemModels.add(item5);

        ItemModel item6 = new ItemModel();
        ItemStateHelper.copyState(savedItems.get(5), item6, false);
        item6.setIcon_image(iconIds[5]);
        item6.setTitle("Agenda");
        // Local shadow of the savedAgenda field; the field keeps the preference value that the
        // agenda sheet and the save task read.
        String savedAgenda = "";
        for (int i = 0; i < watermarkData.getAgendaData().getAgendaList().size(); i++) {
            if (watermarkData.getAgendaData().getAgendaList().get(i).isSelected()) {
                savedAgenda = watermarkData.getAgendaData().getAgendaList().get(i).getAgendaStr();
            }
        }
        item6.setValue(savedAgenda);
        itemModels.add(item6);

        ItemModel item7 = new ItemModel();

        item7.setEnabled(true);
        item7.setMandatory(true);
        item7.setIcon_image(iconIds[6]);
        item7.setTitle("Location");

        // With locationType 0 the row shows the stored automatic location. Otherwise the last
        // selected custom entry is used, and an empty entry or the start value "-", which remains
        // when nothing is selected, falls back to the automatic location.
        if (settings.AppSettings.locationType == 0) {
            item7.setValue(PreferenceUtility.getAutoLocation(context6));
        } else {
            String savedLocationNameC = "-";
            for (int i = 0; i < watermarkData.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermarkData.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    savedLocationNameC = watermarkData.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            item7.setValue(("".equals(savedLocationNameC) || "-".equals(savedLocationNameC)) ? PreferenceUtility.getAutoLocation(context6) : savedLocationNameC);

        }
        itemModels.add(item7);

        ItemModel item8 = new ItemModel();
        ItemStateHelper.copyState(savedItems.get(7), item8, false);
        item8.setIcon_image(iconIds[7]);
        item8.setTitle("Attendance");
        // Row 7 has no selectable list; it shows the attendance value directly.
        item8.setValue(watermarkData.getAttendanceData().getAttendanceValue());
        itemModels.add(item8);

        ItemModel item9 = new ItemModel();
        ItemStateHelper.copyState(savedItems.get(8), item9, false);

        item9.setIcon_image(iconIds[8]);
        item9.setTitle(watermarkData.getNoteData().getNoteTitle());
        // Starts as null rather than empty, so with no selected note the row value is null.
        String savedNote = null;
        if (watermarkData.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < watermarkData.getNoteData().getNoteList().size(); i++) {
                if (watermarkData.getNoteData().getNoteList().get(i).isSelected()) {
                    savedNote = watermarkData.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        item9.setValue(savedNote);
        itemModels.add(item9);


        // Attach listener
        itemAdapter = new AttrAdapter(context, itemModels);
        // The row order built above is the contract used elsewhere: onItemClicked switches on
        // positions 0 to 8 in this order, and locationReceiver addresses the location row as index
        // 6.
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);


        // Queued on the main looper, so the preview rebuild runs after this method has finished
        // wiring the screen.
        refreshPreview();
        binding.closeButton.setOnClickListener(new ItemClickListener(0, this));
        // The style sheet is built once here and kept in fields; settingsButton's listener
        // receives the fragment, and the sheet's close and save buttons get their listeners
        // further down.
        bottomSheet = new BottomSheetDialog(context6, R.style.BottomSheetDialogThemeD);


        LayoutInflater inflater = LayoutInflater.from(context6);
        bottomSheetView = inflater.inflate(R.layout.bottom_sheet_text_parent, null);
        // The visibility toggle in the shared sheet layout is hidden on this screen.
        bottomSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);

        // Initialize views from inflated layout
        TabLayout tabLayout = bottomSheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPager = bottomSheetView.findViewById(R.id.viewPagerText);


        // The tab order color, size, position, transparency matches the order of pageFragments,
        // because the two sync listeners map a tab index straight to a page index.
        TabLayout.Tab tabColor = tabLayout.newTab();
        TabLayout.Tab tabSize = tabLayout.newTab();
        TabLayout.Tab tabPosition = tabLayout.newTab();
        TabLayout.Tab tabTransparency = tabLayout.newTab();

        tabColor.setText(R.string.color);
        tabLayout.addTab(tabColor);
        tabSize.setText(R.string.size);
        tabLayout.addTab(tabSize);
        tabPosition.setText(R.string.position);
        tabLayout.addTab(tabPosition);
        tabTransparency.setText(R.string.transparency);
        tabLayout.addTab(tabTransparency);

        // Create fragments
        pageFragments = new ArrayList<>();


        // Each page is created with this fragment as its listener.
        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        pageFragments.add(colorsFragment);
        TextStyleFragment styleFragment = TextStyleFragment.newInstance(this);
        pageFragments.add(styleFragment);
        PositionFragment positionFragment = PositionFragment.newInstance(this);
        pageFragments.add(positionFragment);
        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        pageFragments.add(opacityFragment);


        // Setup ViewPager adapter
        pagerAdapter = new TemplatePagerAdapter(requireActivity());
        // The pager adapter reads its pages from this list, so the list is assigned before
        // setAdapter below.
        pagerAdapter.fragments = pageFragments;

        // Tighten the spacing between the tabs of the tab strip
        View tabStripView = tabLayout.getChildAt(0);
        // Margins are raw pixels. With the four tabs added above, tab 0 gets start 0 and end -16,
        // tab 1 gets -16 and -16, tab 2 (count - 2) gets -16 and 16, and tab 3 gets 0 and 16. The
        // negative margins make neighbouring tabs overlap, and the last two tabs get a positive
        // gap after them.
        if (tabStripView instanceof ViewGroup) {
            ViewGroup tabStrip = (ViewGroup) tabStripView;
            int count = tabStrip.getChildCount();
            for (int i = 0; i < count; i++) {
                View tab = tabStrip.getChildAt(i);
                tab.setMinimumWidth(0);
                tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
                if (tab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    if (i == 0) {
                        params.setMarginStart(0);
                        params.setMarginEnd(-16);
                    } else if (i == count - 1) {
                        params.setMarginStart(0);
                        params.setMarginEnd(16);
                    } else {
                        params.setMarginStart(-16);
                        if (i == count - 2) {
                            params.setMarginEnd(16);
                        } else {
                            params.setMarginEnd(-16);
                        }
                    }
                }
            }
            // The margins were changed on the existing LayoutParams objects, so a layout pass is
            // requested for them to take effect.
            tabLayout.requestLayout();
        }

        // -------------------------
        // ViewPager setup
        // -------------------------
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With four pages and a limit of 2, pages within two positions of the current one stay
        // created, so all four are kept alive from page 1 or 2.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // Sync TabLayout with ViewPager2
        tabLayout.addOnTabSelectedListener(new PagerSyncTabListener(viewPager));

        // Sync ViewPager2 with TabLayout
        viewPager.registerOnPageChangeCallback(new TabSyncPageListener2(tabLayout));

        ImageView imgClose = bottomSheetView.findViewById(R.id.img_close_sheet_text);
        ImageView imgSave = bottomSheetView.findViewById(R.id.img_save_final);
        imgClose.setOnClickListener(new OverlayShowClickListener(this));
        imgSave.setOnClickListener(new CommitWorkshopStyleAction(this));


        binding.settingsButton.setOnClickListener(new BottomSheetClickListener(this));

    }


    /**
     * Opens the editor sheet for the tapped row. Positions 0 to 8 follow the row order built in
     * onViewCreated, and any other value opens nothing. Every call, whatever the position, also
     * posts a CameraRunnable to run one second later on the main thread.
     */
    @Override
    public final void onItemClicked(int position) {
        new Handler(Looper.getMainLooper()).postDelayed(new CameraRunnable(1, this), 1000);

        switch (position) {
            case 0:
                View sheetView = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_subject, null);

                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context6,
                        R.style.BottomSheetDialogTheme);


                SheetHelper.show(bottomSheetDialog, sheetView,
                        false, 3).setSkipCollapsed(true);
                // Raised so that taps in this sheet's list reach subjectEdit through onItemClick.
                sheetOpen = true;


                // Set before the OptionAdapter below is built, because the adapter keeps the type
                // it was constructed with.
                currentType = "subject";
               ImageView imgSave = sheetView.findViewById(R.id.img_save_final);
                subjectEdit = sheetView.findViewById(R.id.edt_subject_title);
                RecyclerView recyclerView = sheetView.findViewById(R.id.rv_subject_list);

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView.addItemDecoration(dividerItemDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(context6, 1, false));
                ImageView imgClose6 = sheetView.findViewById(R.id.clear_text);
ImageView imgCloseSheet = sheetView.findViewById(R.id.img_close_sheet);
                // The loop below walks backward so a removal does not shift entries still to be
                // checked. For A, "", B it keeps B at index 2, drops index 1 and keeps A, leaving
                // A, B. TextUtils.isEmpty treats null and "" alike.
                ArrayList<WaterMark12.SubjectData.SubjectItem> lst = watermarkData.getSubjectData().getSubjectsList();

                // Clean up empty values before display
                for (int j = lst.size() - 1; j >= 0; j--) {
                    if (TextUtils.isEmpty(lst.get(j).getSubjectStr())) {
                        lst.remove(j);
                    }
                }

                // The edit is pre-filled only when stored entries remain and a saved subject
                // exists; otherwise it starts empty.
                subjectEdit.setText((lst.size() > 0 && !TextUtils.isEmpty(savedSubject)) ? savedSubject : "");

                // Close button
                imgCloseSheet.setOnClickListener(new SaveEntryClickListener(this, lst, bottomSheetDialog, 1));

                // Clear text button
                imgClose6.setOnClickListener(new ClearTextClickListener(subjectEdit, 0));

                // Adapter setup
                OptionAdapter subjectAdapter = new OptionAdapter(context6, currentType);
                recyclerView.setAdapter(subjectAdapter);

                // This local shadows the selectedIndex field. It ends on the last entry equal to
                // the saved subject and stays 0 when none matches, so the first entry is
                // highlighted by default.
                int selectedIndex = 0;

                if (lst.size() > 0) {
                    for (int i = 0; i < lst.size(); i++) {
                        if (savedSubject.equals(lst.get(i).getSubjectStr())) {
                            selectedIndex = i;
                        }
                    }
                    // getItemCount calls size() on subjectItems, so both branches assign a
                    // non-null list; the empty branch shows no rows.
                    subjectAdapter.subjectItems = lst;
                    subjectAdapter.selectedPosition = selectedIndex;
                    subjectAdapter.notifyItemChanged(selectedIndex);
                } else {
                    subjectAdapter.subjectItems = new ArrayList<>();
                    subjectAdapter.selectedPosition = 0;
                    subjectAdapter.notifyItemChanged(0);
                }

                // selectionListener is typed as listeners.ItemClickListener, which this fragment
                // implements through onItemClick.
                subjectAdapter.selectionListener = this;

                // Save button
                imgSave.setOnClickListener(new SubjectAddListener(this, subjectEdit, lst, bottomSheetDialog));


                break;


            case 1:
                // Time format sheet. The check image and the selected color mark the 12-hour
                // choice when AppSettings.timeFormat is 12 and the 24-hour choice otherwise. Both
                // row listeners receive both images and both labels, and the save listener
                // receives img24 and the dialog.
                View sheetView1 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_timeformat, null);

                BottomSheetDialog bottomSheetDialog1 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);


                bottomSheetDialog1.setContentView(sheetView1);
                bottomSheetDialog1.show();

                RelativeLayout relTimeFormat12 = sheetView1.findViewById(R.id.rl_time_12);
                RelativeLayout relTimeFormat24 = sheetView1.findViewById(R.id.rl_time_24);
                TextView txt24 = sheetView1.findViewById(R.id.txt_24);
                TextView txt12 = sheetView1.findViewById(R.id.txt_12);
                ImageView img24 = sheetView1.findViewById(R.id.img_24);
                ImageView img12 = sheetView1.findViewById(R.id.img_12);
                ImageView imgSave1 = sheetView1.findViewById(R.id.img_save_sheet);
                ImageView imgClose8 = sheetView1.findViewById(R.id.img_close_sheet);

                if (settings.AppSettings.timeFormat == 12) {
                    img24.setVisibility(View.GONE);
                    img12.setVisibility(View.VISIBLE);
                    txt24.setTextColor(ContextCompat.getColor(context6,
                            R.color.unselected));
                    txt12.setTextColor(ContextCompat.getColor(context6,
                            R.color.selected));
                } else {
                    img24.setVisibility(View.VISIBLE);
                    img12.setVisibility(View.GONE);
                    txt24.setTextColor(ContextCompat.getColor(context6,
                            R.color.selected));
                    txt12.setTextColor(ContextCompat.getColor(context6,
                            R.color.unselected));
                }

                relTimeFormat24.setOnClickListener(new TabSelectClickListener(this, img24, img12, txt24, txt12));
                relTimeFormat12.setOnClickListener(new TabSelectListener2(this, img24, img12, txt24,txt12));
                imgClose8.setOnClickListener(new DismissClickListener2(bottomSheetDialog1, 0));
                imgSave1.setOnClickListener(new AddItemClickListener2(this, img24, bottomSheetDialog1, 0));
                break;

            case 2:
                // Fills dateFormats, which the adapter receives further down together with
                // dateFormatIndex as the highlighted position.
                loadDateFormats();
                View sheetView2 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_dateformat, null);
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);
                bottomSheetDialog2.setContentView(sheetView2);
                bottomSheetDialog2.show();
                // State 3 is BottomSheetBehavior.STATE_EXPANDED; with skipCollapsed set, dragging
                // down from expanded goes straight to hidden.
                bottomSheetDialog2.getBehavior().setState(3);
                bottomSheetDialog2.getBehavior().setSkipCollapsed(true);

                RecyclerView recyclerView2 = sheetView2.findViewById(R.id.rv_formats);
                ImageView imgSave2 = sheetView2.findViewById(R.id.img_save_final);
                ImageView imgClose7 = sheetView2.findViewById(R.id.img_close_sheet);
                recyclerView2.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context6, 1, false);
                DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView2.addItemDecoration(dividerItemDecoration1);
                recyclerView2.setLayoutManager(layoutManager);
                DateFormatAdapter dateFormatAdapter = new DateFormatAdapter(context6);
                dateFormatAdapter.callback = this;
                dateFormatAdapter.setFormats(dateFormats, dateFormatIndex);
                recyclerView2.setAdapter(dateFormatAdapter);

                imgClose7.setOnClickListener(new RemoveItemClickListener(1, bottomSheetDialog2));

                // Any dismissal, including one after saving, sets dateFormatIndex from
                // AppSettings.dateFormatIndex, so an index picked through onPositionSelected
                // reaches onBackPressedAction only if AppSettings.dateFormatIndex holds it when
                // the sheet closes.
                bottomSheetDialog2.setOnDismissListener(dialog -> dateFormatIndex = AppSettings.dateFormatIndex);

                imgSave2.setOnClickListener(new DateFormatSaveListener(this, bottomSheetDialog2));
                break;
            case 3:
                // The workshop, expert and agenda sheets share the bottomsheet_common layout and
                // differ only in titles, list, type string and listeners. Each follows the subject
                // flow: drop empty entries, pre-fill the edit, then highlight the saved entry.
                View sheetView3 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_common, null);
                BottomSheetDialog bottomSheetDialog3 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);
                SheetHelper.show(bottomSheetDialog3, sheetView3,
                        false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "workshop";

                ImageView imgSave3 = sheetView3.findViewById(R.id.img_save_final);
                TextView txtTitle2 = sheetView3.findViewById(R.id.txt_title);
                TextView txtTitle3 = sheetView3.findViewById(R.id.txt_sub_title);
                TextView txtRecent2 = sheetView3.findViewById(R.id.txt_recent_sub);
                txtTitle2.setText(context6.getResources().getString(R.string.workshop));
                txtTitle3.setText(context6.getResources().getString(R.string.workshop));
                txtRecent2.setText(context6.getResources().getString(R.string.recent_use_workshop));
                subjectEdit = sheetView3.findViewById(R.id.edt_subject_title);
                RecyclerView recyclerView3 = sheetView3.findViewById(R.id.rv_subject_list);

                DividerItemDecoration dividerItemDecoration3 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration3.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView3.addItemDecoration(dividerItemDecoration3);
                recyclerView3.setLayoutManager(new LinearLayoutManager(context6, 1, false));
                ImageView imgClose9 = sheetView3.findViewById(R.id.clear_text);
                ImageView imgClose10 = sheetView3.findViewById(R.id.img_close_sheet);

                // Empty workshop entries are removed from the back, so each removal leaves the
                // indexes still to be checked unchanged.
                ArrayList<WaterMark12.WorkshopData.WorkshopItem> lst3 = watermarkData.getWorkshopData().getWorkshopList();

                // Remove empty items before display
                for (int x = lst3.size() - 1; x >= 0; x--) {
                    if (TextUtils.isEmpty(lst3.get(x).getWorkshopStr())) {
                        lst3.remove(x);
                    }
                }

                // Pre-fill the saved workshop name
                subjectEdit.setText((lst3.size() > 0 && !TextUtils.isEmpty(savedWorkshop)) ? savedWorkshop : "");

                // Close button
                imgClose10.setOnClickListener(new ListItemAddClickListener(this, bottomSheetDialog3, 1));

                // Clear button
                imgClose9.setOnClickListener(new ClearTextClickListener9(subjectEdit, 2));

                // RecyclerView setup
                OptionAdapter workshopAdapter = new OptionAdapter(context6, currentType);
                recyclerView3.setAdapter(workshopAdapter);

                // Highlights the last entry equal to savedWorkshop, or index 0 when none matches;
                // the else branch keeps workshopItems non-null for getItemCount.
                if (lst3.size() > 0) {
                    int selectedIndex3 = 0;

                    // Determine selected workshop
                    for (int i = 0; i < lst3.size(); i++) {
                        if (savedWorkshop.equals(lst3.get(i).getWorkshopStr())) {
                            selectedIndex3 = i;
                        }
                    }

                    workshopAdapter.workshopItems = lst3;
                    workshopAdapter.selectedPosition = selectedIndex3;
                    workshopAdapter.notifyItemChanged(selectedIndex3);

                } else {
                    workshopAdapter.workshopItems = new ArrayList<>();
                    workshopAdapter.selectedPosition = 0;
                    workshopAdapter.notifyItemChanged(0);
                }

                workshopAdapter.selectionListener = this;

                // Save button
                imgSave3.setOnClickListener(new ItemSaveListener(this, subjectEdit, bottomSheetDialog3, 1));

                break;

            case 4:
                // Expert sheet: same layout and flow as the workshop sheet, using the expert
                // strings, the expert list and savedExpertName.
                View sheetView4 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_common, null);
                BottomSheetDialog bottomSheetDialog4 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);

                SheetHelper.show(bottomSheetDialog4, sheetView4,
                        false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "expert";

                ImageView imgSave4 = sheetView4.findViewById(R.id.img_save_final);
                subjectEdit = sheetView4.findViewById(R.id.edt_subject_title);

                TextView txtTitle5 = sheetView4.findViewById(R.id.txt_title);
                TextView txtTitle6 = sheetView4.findViewById(R.id.txt_sub_title);
                TextView txtRecent5 = sheetView4.findViewById(R.id.txt_recent_sub);
                txtTitle5.setText(context6.getResources().getString(R.string.expert));
                txtTitle6.setText(context6.getResources().getString(R.string.expert));
                txtRecent5.setText(context6.getResources().getString(R.string.recent_use_expert));

                RecyclerView recyclerView5 = sheetView4.findViewById(R.id.rv_subject_list);

                DividerItemDecoration dividerItemDecoration5 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration5.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView5.addItemDecoration(dividerItemDecoration5);
                recyclerView5.setLayoutManager(new LinearLayoutManager(context6, 1, false));
                ImageView imgClose12 = sheetView4.findViewById(R.id.clear_text);
                ImageView imgClose11 = sheetView4.findViewById(R.id.img_close_sheet);

                // Empty expert names are dropped back to front before the list is shown.
                ArrayList<WaterMark12.ExpertNameData.ExpertNameItem> lst5 = watermarkData.getExpertNameData().getExpertNameList();

                // Remove empty items
                for (int z = lst5.size() - 1; z >= 0; z--) {
                    if (TextUtils.isEmpty(lst5.get(z).getExpertNameStr())) {
                        lst5.remove(z);
                    }
                }

                // Pre-filled only when entries remain and savedExpertName is non-empty.
                subjectEdit.setText((lst5.size() > 0 && !TextUtils.isEmpty(savedExpertName)) ? savedExpertName : "");

                // Close button
                imgClose11.setOnClickListener(new SaveExpertNameClickListener(this, bottomSheetDialog4));

                // Clear button
                imgClose12.setOnClickListener(new ClearTextClickListener2(subjectEdit, 0));

                // Adapter setup
                OptionAdapter expertAdapter = new OptionAdapter(context6, currentType);
                recyclerView5.setAdapter(expertAdapter);

                if (lst5.size() > 0) {
                    int selectedIndex5 = 0;

                    // Determine selected expert
                    for (int j = 0; j < lst5.size(); j++) {
                        if (savedExpertName.equals(lst5.get(j).getExpertNameStr())) {
                            selectedIndex5 = j;
                        }
                    }

                    expertAdapter.expertNameItems = lst5;
                    expertAdapter.selectedPosition = selectedIndex5;
                    expertAdapter.notifyItemChanged(selectedIndex5);

                } else {
                    expertAdapter.expertNameItems = new ArrayList<>();
                    expertAdapter.selectedPosition = 0;
                    expertAdapter.notifyItemChanged(0);
                }

                expertAdapter.selectionListener = this;

                // Save button
                imgSave4.setOnClickListener(new ExpertNameClickListener(this, subjectEdit, bottomSheetDialog4));
                break;

            case 5:
                // Agenda sheet: same layout and flow as the workshop sheet, using the agenda
                // strings, the agenda list and savedAgenda.
                View sheetView5 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_common, null);
                BottomSheetDialog bottomSheetDialog5 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);

                SheetHelper.show(bottomSheetDialog5, sheetView5,
                        false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "agenda";

                ImageView imgSave5 = sheetView5.findViewById(R.id.img_save_final);
                subjectEdit = sheetView5.findViewById(R.id.edt_subject_title);
                TextView txtTitle3b = sheetView5.findViewById(R.id.txt_title);
                TextView txtTitle4 = sheetView5.findViewById(R.id.txt_sub_title);
                TextView txtRecent = sheetView5.findViewById(R.id.txt_recent_sub);
                txtTitle3b.setText(context6.getResources().getString(R.string.agenda));
                txtTitle4.setText(context6.getResources().getString(R.string.agenda));
                txtRecent.setText(context6.getResources().getString(R.string.recent_use_agenda));

                RecyclerView recyclerView6 = sheetView5.findViewById(R.id.rv_subject_list);

                DividerItemDecoration dividerItemDecoration6 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration6.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView6.addItemDecoration(dividerItemDecoration6);
                recyclerView6.setLayoutManager(new LinearLayoutManager(context6, 1, false));
                ImageView imgClose14 = sheetView5.findViewById(R.id.clear_text);
                ImageView imgClose13 = sheetView5.findViewById(R.id.img_close_sheet);

                // Empty agenda entries are dropped back to front before the list is shown.
                ArrayList<WaterMark12.AgendaData.AgendaItem> lst6 = watermarkData.getAgendaData().getAgendaList();

                // Remove empty items before display
                for (int y = lst6.size() - 1; y >= 0; y--) {
                    if (TextUtils.isEmpty(lst6.get(y).getAgendaStr())) {
                        lst6.remove(y);
                    }
                }

                // Pre-fill the saved agenda
                subjectEdit.setText((lst6.size() > 0 && !TextUtils.isEmpty(savedAgenda)) ? savedAgenda : "");

                // Close button
                imgClose13.setOnClickListener(new MultiActionClickListener(2, this, bottomSheetDialog5));

                // Clear button
                imgClose14.setOnClickListener(new ResetTextClickListener(subjectEdit, 0));

                // RecyclerView setup
                OptionAdapter agendaAdapter = new OptionAdapter(context6, currentType);
                recyclerView6.setAdapter(agendaAdapter);

                // The last entry equal to savedAgenda is highlighted, or index 0 when none
                // matches.
                if (lst6.size() > 0) {
                    int selectedIndex6 = 0;

                    // Find the selected agenda
                    for (int i = 0; i < lst6.size(); i++) {
                        if (savedAgenda.equals(lst6.get(i).getAgendaStr())) {
                            selectedIndex6 = i;
                        }
                    }

                    agendaAdapter.agendaItems = lst6;
                    agendaAdapter.selectedPosition = selectedIndex6;
                    agendaAdapter.notifyItemChanged(selectedIndex6);

                } else {
                    agendaAdapter.agendaItems = new ArrayList<>();
                    agendaAdapter.selectedPosition = 0;
                    agendaAdapter.notifyItemChanged(0);
                }

                agendaAdapter.selectionListener = this;

                // Save button
                imgSave5.setOnClickListener(new ActionClickListener3(this, subjectEdit, bottomSheetDialog5, 0));

                break;
            case 6:
                // Location sheet with two tabs: custom at index 0 with panel ll_pager, and
                // automatic at index 1 with panel ll_pager2. Its text goes into locationEdit
                // instead of subjectEdit, and onItemClick fills that field for the location and
                // area types.
                View sheetView6 = LayoutInflater.from(context6).inflate(R.layout.bottom_sheet_location, null);

             BottomSheetDialog bottomSheetDialog6 = new BottomSheetDialog(context6,R.style.LocationSheetDialogTheme);


                SheetHelper.show(bottomSheetDialog6, sheetView6,
                        false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "location";

                TabLayout tabLayoutLocation6 = sheetView6.findViewById(R.id.tabLayoutLocation);

                // Views
                ImageView imgSave6 = sheetView6.findViewById(R.id.img_save_final);
                ImageView imgClose16 = sheetView6.findViewById(R.id.img_close_sheet);


                locationEdit = sheetView6.findViewById(R.id.edt_location_title);
                AppCompatImageView imgClose17 = sheetView6.findViewById(R.id.clear_text);
                TextView txtAutoLoc6 = sheetView6.findViewById(R.id.txt_automatic_location);

                // The automatic tab shows the stored automatic location text.
                txtAutoLoc6.setText(PreferenceUtility.getAutoLocation(context6));

                // RecyclerView setup
                RecyclerView recyclerView7 = sheetView6.findViewById(R.id.rv_location_list);
                DividerItemDecoration dividerItemDecoration7 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration7.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView7.addItemDecoration(dividerItemDecoration7);
                recyclerView7.setLayoutManager(new LinearLayoutManager(context6, 1, false));

                // TabLayout setup
                TabLayout.Tab tabCustom = tabLayoutLocation6.newTab();
                TabLayout.Tab tabAutomatic = tabLayoutLocation6.newTab();

                tabCustom.setText(R.string.custom_location);
                tabLayoutLocation6.addTab(tabCustom);

                tabAutomatic.setText(R.string.automatic_location);
                tabLayoutLocation6.addTab(tabAutomatic);

                // Tab selection logic
                tabLayoutLocation6.addOnTabSelectedListener(new TabPagerVisibilityListener(this, sheetView6));

                // Set selected tab based on saved location type
                if (locationSource == 0) {
                    // A locationSource of 0 opens on the automatic tab and any other value on the
                    // custom tab; the panel visibility is also set directly here.
                    tabLayoutLocation6.selectTab(tabLayoutLocation6.getTabAt(1), true);
                    // Automatic
                    sheetView6.findViewById(R.id.ll_pager).setVisibility(View.GONE);
                    sheetView6.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
                } else {
                    tabLayoutLocation6.selectTab(tabLayoutLocation6.getTabAt(0), true); // Custom
                    sheetView6.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
                    sheetView6.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
                }

                // Populate RecyclerView with custom locations
                ArrayList<LocationData.CustomLocationItem> lst7 = watermarkData.getLocationData().getCustomLocationItems();
                // Custom locations with empty text are removed back to front before display.
                for (int i = lst7.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(lst7.get(i).getLocationStr())) {
                        lst7.remove(i);
                    }
                }

                // Pre-filled only when custom entries remain and savedCustomLocation is non-empty.
                locationEdit.setText((lst7.size() > 0 && !TextUtils.isEmpty(savedCustomLocation)) ? savedCustomLocation : "");

                OptionAdapter locationAdapter = new OptionAdapter(context6, currentType);
                recyclerView7.setAdapter(locationAdapter);

                // The last entry equal to savedCustomLocation is highlighted, or index 0 when none
                // matches; the else branch keeps locationItems non-null for getItemCount.
                if (lst7.size() > 0) {
                    int selectedIndex7 = 0;
                    for (int j = 0; j < lst7.size(); j++) {
                        if (savedCustomLocation.equals(lst7.get(j).getLocationStr())) {
                            selectedIndex7 = j;
                        }
                    }
                    locationAdapter.locationItems = lst7;
                    locationAdapter.selectedPosition = selectedIndex7;
                    locationAdapter.notifyItemChanged(selectedIndex7);
                } else {
                    locationAdapter.locationItems = new ArrayList<>();
                    locationAdapter.selectedPosition = 0;
                    locationAdapter.notifyItemChanged(0);
                }

                locationAdapter.selectionListener = this;

                // Listeners
                imgClose16.setOnClickListener(new OptionClickListener2(this, tabLayoutLocation6, bottomSheetDialog6));
                imgClose17.setOnClickListener(new ClearTextClickListener4(locationEdit, 0));

                bottomSheetDialog6.setOnDismissListener(new DialogDismissListener3(1, this));

                // The save listener receives the tab layout as well as the edit field, the dialog
                // and the fragment.
                imgSave6.setOnClickListener(new LocationAreaSaveClickListener(6, 0, locationEdit, bottomSheetDialog6, tabLayoutLocation6, this));
                break;
            case 7:
                // Attendance sheet with no list. The recent section is hidden and sheetOpen is not
                // raised. Its edit is a local pre-filled with the attendance value and handed
                // straight to the save listener, not kept in a shared field.
                View sheetView7 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_name, null);
                BottomSheetDialog bottomSheetDialog7 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);
                bottomSheetDialog7.setContentView(sheetView7);
                bottomSheetDialog7.show();
                bottomSheetDialog7.getBehavior().setState(3);
                bottomSheetDialog7.getBehavior().setSkipCollapsed(true);

                ImageView imgSave7 = sheetView7.findViewById(R.id.img_save_final);
                AppCompatEditText subjectEdit7 = sheetView7.findViewById(R.id.edt_subject_title);
                RecyclerView recyclerView8 = sheetView7.findViewById(R.id.rv_subject_list);
                DividerItemDecoration dividerItemDecoration8 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);

                TextView txtTitle7 = sheetView7.findViewById(R.id.txt_title);
                TextView txtTitle8 = sheetView7.findViewById(R.id.txt_hint);
                RelativeLayout relRecent = sheetView7.findViewById(R.id.rl_recent);
                // The rl_recent section of the shared layout is hidden because attendance keeps no
                // recent list.
                relRecent.setVisibility(View.GONE);
                txtTitle7.setText(context6.getResources().getString(R.string.attendance));
                txtTitle8.setText(context6.getResources().getString(R.string.attendance));
                dividerItemDecoration8.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView8.addItemDecoration(dividerItemDecoration8);
                recyclerView8.setLayoutManager(new LinearLayoutManager(context6, 1, false));
                ImageView imgClose18 = sheetView7.findViewById(R.id.clear_text);
                ImageView imgClose15 = sheetView7.findViewById(R.id.img_close_sheet);
                subjectEdit7.setText(watermarkData.getAttendanceData().getAttendanceValue());
                imgClose15.setOnClickListener(new CropDialogButtonClickListener(2, bottomSheetDialog7));
                imgClose18.setOnClickListener(new ClearTextClickListener10(subjectEdit7, 0));
                imgSave7.setOnClickListener(new AttendanceSaveListener(this, subjectEdit7, bottomSheetDialog7));
                break;
            case 8:
                // Note sheet: same list flow as the subject sheet, but with its own field
                // noteEdit, which onItemClick fills for the note type.
                View sheetView8 = LayoutInflater.from(context6).inflate(R.layout.bottomsheet_note, null);
                BottomSheetDialog bottomSheetDialog8 = new BottomSheetDialog(context6,R.style.BottomSheetDialogTheme);

                SheetHelper.show(bottomSheetDialog8, sheetView8,
                        false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "note";

                ImageView imgSave8 = sheetView8.findViewById(R.id.img_save_final);
                noteEdit = sheetView8.findViewById(R.id.edt_note_value);

                RecyclerView recyclerView9 = sheetView8.findViewById(R.id.rv_subject_list);

                DividerItemDecoration dividerItemDecoration9 = new DividerItemDecoration(context6, DividerItemDecoration.VERTICAL);
                dividerItemDecoration9.setDrawable(ContextCompat.getDrawable(context6, R.drawable.item_divider));

                recyclerView9.addItemDecoration(dividerItemDecoration9);
                recyclerView9.setLayoutManager(new LinearLayoutManager(context6, 1, false));
                ImageView imgClose20 = sheetView8.findViewById(R.id.clear_text_note_value);
                ImageView imgClose19 = sheetView8.findViewById(R.id.img_close_sheet);

                // Empty notes are dropped back to front, and the remaining list backs noteAdapter.
                ArrayList<WaterMark12.NoteData.NoteItem> lst9 = watermarkData.getNoteData().getNoteList();

                // Remove empty items before showing in the list
                for (int a = lst9.size() - 1; a >= 0; a--) {
                    if (TextUtils.isEmpty(lst9.get(a).getNoteStr())) {
                        lst9.remove(a);
                    }
                }

                // Set existing saved note
                noteEdit.setText((lst9.size() > 0 && !TextUtils.isEmpty(savedNote)) ? savedNote : "");

                // Close button listener
                imgClose19.setOnClickListener(new BottomSheetActionListener(this, bottomSheetDialog8, 1));

                // Clear text listener
                imgClose20.setOnClickListener(new ClearFieldClickListener2(noteEdit, 0));

                // RecyclerView setup
                OptionAdapter noteAdapter = new OptionAdapter(context6, currentType);
                recyclerView9.setAdapter(noteAdapter);

                if (lst9.size() > 0) {
                    int selectedIndex9 = 0;

                    // Determine selected note
                    for (int i = 0; i < lst9.size(); i++) {
                        // Compared with savedNote, the note text loaded from preferences in
                        // onViewCreated.
                        if (savedNote.equals(lst9.get(i).getNoteStr())) {
                            selectedIndex9 = i;
                        }
                    }

                    noteAdapter.noteItems = lst9;
                    noteAdapter.selectedPosition = selectedIndex9;
                    noteAdapter.notifyItemChanged(selectedIndex9);

                } else {
                    noteAdapter.noteItems = new ArrayList<>();
                    noteAdapter.selectedPosition = 0;
                    noteAdapter.notifyItemChanged(0);
                }

                noteAdapter.selectionListener = this;

                // Save button listener
                imgSave8.setOnClickListener(new InputDialogSubmitListener(this, noteEdit, bottomSheetDialog8, 1));


                break;

        }
    }


    /**
     * Persists the edited template and leaves the screen. The writes run as one task on a new
     * single-thread executor, and the calling thread waits up to 10 seconds for it. It then reads
     * hasChanges to pick the result and either finishes at once or, for online non-pro users,
     * waits for an interstitial ad first.
     */
    @Override
    public final void onBackPressedAction() {

        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Persist settings asynchronously
                int prevDateFormat = PreferenceUtility.getDatePosition(context6);
                int currentFormatValue = dateFormatIndex;

                // Each value is compared with the stored one before it is overwritten, and any
                // difference raises hasChanges, so every comparison has to stay ahead of its
                // write.
                if (prevDateFormat != currentFormatValue) {
                    hasChanges = true;
                }
                PreferenceUtility.setDatePosition(context6, currentFormatValue);

                if (!PreferenceUtility.getSubjectName(context6, 11).equals(savedSubject)) {
                    hasChanges = true;
                }
                PreferenceUtility.setSubjectName(11, context6, savedSubject);

                // The time format is written without a comparison, so a time format change alone
                // does not raise hasChanges.
                PreferenceUtility.setTimeFormat(context6, settings.AppSettings.timeFormat);

                if (!PreferenceUtility.getWorkshopName(context6).equals(savedWorkshop)) {
                    hasChanges = true;
                }
                // Workshop and expert names are written straight into the MARK_CAMERA_PREFS file
                // under the keys workshop_name_11 and expert_name_11, not through a
                // PreferenceUtility setter.
                SharedPreferences preferences = context6.getSharedPreferences("MARK_CAMERA_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorData = preferences.edit();
                editorData.putString("workshop_name_11", savedWorkshop)
                        .apply();
                editorData.apply();

                if (!PreferenceUtility.getExpertName(context6).equals(savedExpertName)) {
                    hasChanges = true;
                }
                SharedPreferences preferences1 = context6.getSharedPreferences("MARK_CAMERA_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorData1 = preferences1.edit();
                editorData1.putString("expert_name_11", savedExpertName)
                        .apply();
                editorData1.apply();

                if (!PreferenceUtility.getAgendaName(context6, 11).equals(savedAgenda)) {
                    hasChanges = true;
                }
                PreferenceUtility.setAgendaName(11, context6, savedAgenda);

                if (!PreferenceUtility.getNoteText(context6, 11).equals(savedNote)) {
                    hasChanges = true;
                }
                PreferenceUtility.setNoteText(11, context6, savedNote);
                // Row enabled states are saved here without a comparison; onItemToggled raises
                // hasChanges for toggles.
                PreferenceUtility.setItemsStatus(context6, itemModels, 11);

                if (!PreferenceUtility.getLocationName(context6, 11).equals(savedCustomLocation)) {
                    hasChanges = true;
                }
                PreferenceUtility.setLocationName(11, context6, savedCustomLocation);

                // The location type is compared as an int, then published to AppSettings and
                // stored.
                int prevLocType = PreferenceUtility.getLocationType(context6);
                if (prevLocType != locationSource) {
                    hasChanges = true;
                }
                settings.AppSettings.locationType = locationSource;
                PreferenceUtility.setLocationType(context6, locationSource);

                // The watermark data is saved last, including any lists the sheets trimmed of
                // empty entries.
                jsonHelper.saveWatermark(context6, 11, watermarkData);
            }
        });
        // shutdown lets the queued task run to completion and stops the executor accepting more
        // tasks.
        saveExecutor.shutdown();
        // The result below depends on the comparisons made in the save task, so it is awaited.
        try {
            // Blocks the calling thread until the task ends or 10 seconds pass; an interrupt sets
            // the thread's interrupt flag again and the method carries on.
            saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        int resultCode = hasChanges ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        finishWithResult(resultCode);

        // Non-pro users with a network see a loading dialog and get an ad attempt; all others
        // finish at once through finishEditing.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            // Show progress
            LoadingDialog.show(context6,
                    context6.getString(R.string.please_wait));

            // A new ad is requested only when none is held yet, and the load callback receives
            // this fragment.
            if (interstitialAd == null) {
                if (getView() != null) {
                    View mainLayout = getView().findViewById(R.id.llMain);
                    ViewUtils.setEnabledRecursive(mainLayout, true);
                }

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest request = adRequestBuilder.build();

                InterstitialAd.load(context6, context6
                        .getResources()
                        .getString(R.string.interstitial_ad_save_temp), request, new ItemTwelveAdCallback(
                        this));
            }

            // Polls once a second for up to seven seconds. The first tick that sees interstitialAd
            // set cancels the timer, closes the dialog and shows the ad. An ad that arrives at 2.5
            // seconds is shown on the tick near 3 seconds, and one that never arrives leads
            // onFinish to call finishEditing near 7 seconds.
            adTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long mSeconds) {
                    Log.i("TAG_Ads", "conitnue....tem 12: onTick: " + mSeconds + "      " + interstitialAd);
                    if (interstitialAd != null) {
                        if (adTimer != null) {
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        interstitialAd.show(getActivity());
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish makes a last check for an ad that arrived after the final tick.
                    Log.i("TAG_Ads", "conitnue....tem 12: on finish: ");
                    if (interstitialAd != null) {
                        if (adTimer != null) {
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        interstitialAd.show(getActivity());
                    } else {
                        finishEditing();
                    }
                }
            }.start();
        } else {
            finishEditing();
        }
    }

    /**
     * Ends the screen. It cancels the ad timer so no later tick or finish callback runs, closes
     * the loading dialog, drops any held ad and finishes the host activity, which getActivity()
     * must still return.
     */
    public final void finishEditing() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        getActivity().finish();
    }

    /**
     * Posts the preview rebuild to the main looper rather than running it inline, so the caller
     * returns first and each call queues its own run.
     */
    public final void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new DelayedViewRunnable(3, this));
    }


    /**
     * Renders previewContainer off screen into a bitmap, wraps that bitmap in a CameraHelper view
     * that becomes contentPanel's only child, and sizes watermarkPreview to fit it.
     * previewContainer must be set and context6 must be an Activity before this runs.
     */
    public final void captureWatermarkBitmap(WaterMarkView view) {
        Context context = context6;
        RelativeLayout container = previewContainer;
        // The display metrics give the full display size in pixels, and the cast throws if
        // context6 is not an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        container.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        // The raw pixel counts are passed as measure specs. Their top two mode bits are zero,
        // which MeasureSpec reads as UNSPECIFIED, so the measured size, not the display size, sets
        // the bitmap dimensions below.
        container.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        container.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        container.buildDrawingCache();

        // Capture bitmap
        Bitmap bitmap = Bitmap.createBitmap(container.getMeasuredWidth(), container.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        container.draw(canvas);

        CameraHelper cameraHelperView = new CameraHelper(context6);
        cameraHelperView.setBitmap(bitmap);

        // Old preview views are removed so contentPanel holds a single CameraHelper with the fresh
        // bitmap.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }

        // Add the dynamically created view
        binding.contentPanel.addView(cameraHelperView);
        // addView gave cameraHelperView default params from contentPanel, and the cast expects
        // RelativeLayout params; horizontal centering is added to them afterwards.
        RelativeLayout.LayoutParams relLayoutParamsCameraHelper =
                (RelativeLayout.LayoutParams) cameraHelperView.getLayoutParams();
        relLayoutParamsCameraHelper.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // Preview height is the bitmap height plus contentPanel's vertical padding, so padding of
        // 12 and 12 around a 180 pixel bitmap gives 204.
        params.height = binding.contentPanel.getPaddingTop() + bitmap.getHeight() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(params);
        
        RelativeLayout.LayoutParams relLayoutParamsCanvas =
                (RelativeLayout.LayoutParams) view.getLayoutParams();
        relLayoutParamsCanvas.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relLayoutParamsCanvas.width = bitmap.getWidth();

    }

    /**
     * Stores and persists the new size and queues a preview refresh. It then saves tempConfig as
     * JSON under the temp key and sets RESULT_OK on the activity directly, without raising
     * hasChanges.
     */
    @Override
    public final void onTextSizeChanged(int position) {
        savedTextSize = position;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(context6);
        PreferenceUtility.setTempSize(context6, savedTextSize);

        Gson gson = new Gson();
        String configJson = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context6, configJson);
        // requireActivity throws IllegalStateException when the fragment is detached; that is
        // caught and printed, and the preference writes above still stand.
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the opacity to contentPanel at once without a preview refresh, persists it, and
     * records it in currentAlpha so later refreshes apply it again.
     */
    @Override
    public final void onOpacityChanged(float alpha) {
        this.currentAlpha = alpha;
        binding.contentPanel.setAlpha(alpha);
        PreferenceUtility.markFirstTimeDone(context6);

        PreferenceUtility.setWatermarkTransparency(context6, alpha);

        Gson gson = new Gson();
        String configJson = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context6, configJson);
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Runs before onCreate, so context6 is ready for the receiver registration there; context6 and
     * appContext hold the same object.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        context6 = context;
        appContext = context;
        colorHelper = new AppSettings();
        utilsHelper = new PreviewSizeUtils();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 26 and later, registration goes through ReceiverCompat.register. Earlier versions call
        // registerReceiver directly with the same action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.register(context6,
                    locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context6.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));

        }
        // binding is inflated here, before onViewCreated reads its views.
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }


    /**
     * Cancels the ad timer first, then unregisters the receiver registered in onCreate, pairing
     * the two lifecycle calls.
     */
    @Override
    public final void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        context6.unregisterReceiver(locationReceiver);
        super.onDestroy();
    }


    /**
     * savedFontSize follows every reported position. Persistence, AppSettings.positionChanged and
     * hasChanges change only when the position differs from the stored one, so reporting the
     * stored value again leaves them alone.
     */
    @Override
    public final void onPositionChanged(int position, AnchorPosition anchor) {
        this.savedFontSize = position;
        if (position != PreferenceUtility.getWatermarkPosition(context6)) {
            AppSettings.positionChanged = true;

            hasChanges = true;
            PreferenceUtility.markFirstTimeDone(context6);

            PreferenceUtility.setWatermarkPosition(context6, position);

            Gson gson = new Gson();
            String configJson = gson.toJson(tempConfig);
            PreferenceUtility.setTempKey(context6, configJson);
            try {
                requireActivity().setResult(Activity.RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the index chosen in the date format list; the date sheet's dismiss listener later
     * replaces it with AppSettings.dateFormatIndex.
     */
    @Override
    public final void onPositionSelected(int position) {
        this.dateFormatIndex = position;
    }


    /**
     * Puts a tapped list entry into the open sheet's field. subject, agenda, expert and workshop
     * share subjectEdit, location and area share locationEdit, and note uses noteEdit. Other
     * types, and any call while sheetOpen is false, change nothing.
     */
    @Override
    public final void onItemClick(String resultText, String type) {
        if (sheetOpen) {
            switch (type) {
                case "subject":
                case "agenda":
                case "expert":
                case "workshop":
                    subjectEdit.setText(resultText);
                    break;
                case "area":
                case "location":
                    locationEdit.setText(resultText);
                    break;
                case "note":
                    noteEdit.setText(resultText);
                    break;
            }
        }
    }

    /**
     * Raises hasChanges and stores fontFamily and the second argument, which is saved as the color
     * position. It queues a preview refresh and persists both, then saves tempConfig JSON and sets
     * RESULT_OK as the size callback does.
     */
    @Override
    public final void onColorChanged(String fontFamily, int size) {

        hasChanges = true;
     selectedIndex=size;
        fontName = fontFamily;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.setTempColor(context6, fontFamily);
        PreferenceUtility.markFirstTimeDone(context6);
        PreferenceUtility.setWatermarkColorPosition(context6, selectedIndex);
        Gson gson = new Gson();
        String configJson = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context6, configJson);
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onItemToggled(int itemPosition, boolean isChecked) {
        // hasChanges is set when the new state differs from the stored state of this item. An
        // earlier change is kept.
        if (PreferenceUtility.getItemsStatus(context6, 11).get(itemPosition).isEnabled() != isChecked) {
            hasChanges = true;
        }
        itemModels.get(itemPosition).setEnabled(isChecked);
        // The non-null payload is delivered to AttrAdapter's payload bind for this row instead of
        // being treated as a plain full change.
        itemAdapter.notifyItemChanged(itemPosition, new Object());

        refreshPreview();
    }

    /**
     * Handles the location update broadcast registered in onCreate. Only while locationSource is 0
     * does it take the address extra, put it into row 6 and refresh the adapter and preview; with
     * a custom location the broadcast is ignored.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Get location which stored to intent
            if (locationSource == 0) {
                savedAddress = intent.getStringExtra("address");
                itemModels.get(6).setValue(savedAddress);
                itemAdapter.updateItems(itemModels, 6);
                EventUtils.refreshItem(itemAdapter, 6);
                refreshPreview();
            }
        }
    };

    /**
     * One adapter serves every list sheet. optionType, fixed at construction, picks which of the
     * six list fields onBindViewHolder and getItemCount read, so only that field has to be set.
     * Rows use item_subjects, and the row at selectedPosition is drawn in the selected color.
     */
    public final class OptionAdapter extends RecyclerView.Adapter {
        public final WatermarkEditFragment4 fragment = WatermarkEditFragment4.this;
        public Context context;
        public int selectedPosition = 0;
        public ArrayList<WaterMark12.ExpertNameData.ExpertNameItem> expertNameItems;
        public ArrayList<WaterMark12.WorkshopData.WorkshopItem> workshopItems;
        public ArrayList<WaterMark12.AgendaData.AgendaItem> agendaItems;
        public ArrayList<WaterMark12.NoteData.NoteItem> noteItems;
        public ArrayList<WaterMark12.SubjectData.SubjectItem> subjectItems;
        public listeners.ItemClickListener selectionListener;
        public String optionType;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        /**
         * The type string cannot change after construction, so a sheet needs a new adapter for a
         * different list.
         */
        public OptionAdapter(Context context, String type) {
            this.context = context;
            optionType = type;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subjects, parent, false);
            return new OptionViewHolder(view);
        }

        /**
         * Reads the text from the list that matches optionType, colors the row by selection and
         * attaches a new tap listener and close listener built around the holder.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OptionViewHolder holder = (OptionViewHolder) viewHolder;
            String text = null;
            if (optionType.equals("subject")) {
                text = subjectItems.get(position).getSubjectStr();
            } else if (optionType.equals("note")) {
                text = noteItems.get(position).getNoteStr();
            } else if (optionType.equals("workshop")) {
                text = workshopItems.get(position).getWorkshopStr();
            } else if (optionType.equals("expert")) {
                text = expertNameItems.get(position).getExpertNameStr();
            } else if (optionType.equals("agenda")) {
                text = agendaItems.get(position).getAgendaStr();
            } else if (optionType.equals("location")) {
                text = locationItems.get(position).getLocationStr();
            } else if (optionType.equals("area")) {
                // The "area" type has no backing list
                throw new NullPointerException();
            } else {
                // Unknown types bind nothing here and report zero rows in getItemCount.
                return;
            }
            // Compares with the holder's current adapter position; a new selectedPosition shows
            // only on rows that are bound again.
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.optionText.setTextColor(ContextCompat.getColor(context,
                        R.color.selected));
            } else {
                holder.optionText.setTextColor(ContextCompat.getColor(context,
                        R.color.unselected));
            }
            holder.optionText.setText(text);

            // New listeners are attached on every bind, each built around this holder.
            holder.itemView.setOnClickListener(new ListClickListener(1, holder));
            holder.optionClose.setOnClickListener(new ItemRemoveListener(0, holder));
        }

        /**
         * Returns the size of the list field for optionType, so that field must be non-null; every
         * sheet in onItemClicked assigns either the trimmed list or a new empty one.
         */
        @Override
        public final int getItemCount() {
            if (optionType.equals("subject")) {
                return subjectItems.size();
            } else if (optionType.equals("workshop")) {
                return workshopItems.size();
            } else if (optionType.equals("expert")) {
                return expertNameItems.size();
            } else if (optionType.equals("agenda")) {
                return agendaItems.size();
            } else if (optionType.equals("note")) {
                return noteItems.size();
            } else if (optionType.equals("location")) {
                return locationItems.size();
            } else if (optionType.equals("area")) {
                // The "area" type has no backing list
                throw new NullPointerException();
            } else {
                return 0;
            }
        }

        /**
         * Holds the row's text and close icon, found once when the holder is created, plus a
         * reference back to the adapter.
         */
        public final class OptionViewHolder extends RecyclerView.ViewHolder {

            public final OptionAdapter adapter = OptionAdapter.this;
            public TextView optionText;
            public ImageView optionClose;

            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                optionText = itemView.findViewById(R.id.txt_subject);
                optionClose = itemView.findViewById(R.id.img_close_sub);

            }
        }

    }

}
