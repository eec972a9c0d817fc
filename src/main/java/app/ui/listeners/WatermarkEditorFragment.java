/*
 * Runs the editing screen for one watermark template. It loads the template's texts, options and
 * style from PreferenceUtility and JsonHelper, and shows them as rows, indexed 0 to 8, in an
 * AttrAdapter list; tapping a row opens a bottom sheet to edit its value. Edits are kept in fields
 * and in watermarkConfig, and each change calls refreshPreview, which posts a redraw to the main
 * thread. Style edits (color, size, position, opacity) come back through listener callbacks from
 * four tab fragments and are written to preferences at once, while row values are written only by
 * the save task that onBackPressedAction runs. A broadcast receiver, registered in onCreate and
 * removed in onDestroy, feeds the Location row while automatic location is chosen, and leaving may
 * wait up to seven seconds to show an interstitial ad before the activity finishes.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.core.content.ContextCompat;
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentTemplateBinding;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.DialogClickListener;
import app.camera.ui.EventUtils;
import app.camera.ui.TemplatePagerAdapter;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import receivers.ReceiverCompat;
import config.ConfigStore;
import dialogs.LoadingDialog;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnSizeChangeListener;
import settings.AppSettings;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.ActionRunnable;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark11;
import com.elveren.datetimestamp.ui.activities.FolderAndEntrySubmitListener;
import com.elveren.datetimestamp.ui.activities.BackgroundTaskRunnable;
import com.elveren.datetimestamp.ui.activities.SheetDismissListener;
import com.elveren.datetimestamp.ui.activities.SheetSaveClickListener;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WatermarkEditorFragment extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, ActionListener, OnSizeChangeListener, ItemClickListener, ColorsListener, FacingListener, DateFormatListener, FlashListener {
    public static ConfigStore sharedPicker;
    /**
     * Index of the chosen color, saved with setWatermarkColorPosition; the color value itself is
     * kept as a string in tempColor.
     */
    public int textColor;
    /**
     * Text size in effect now, changed by onTextSizeChanged; savedTempSize keeps the size read
     * when the view was created.
     */
    public int tempSize;
    public int savedTempSize;
    public int fontStyle;
    /**
     * Created anew on each back press and shut down right after its single save task is queued, so
     * it never runs more than that one task.
     */
    public ExecutorService saveExecutor;
    /**
     * Seven-second wait for an interstitial ad; cancelled in onDestroy, onDestroyView,
     * dismissAndFinish and by its own tick once an ad is shown.
     */
    public CountDownTimer adTimer;
    public JsonHelper jsonHelper;
    public AppSettings settingsHelper;
    public PreviewSizeUtils deviceInfo;
    /**
     * Starts as the stored template position read in onViewCreated.
     */
    public int lastSelectedIndex;
    public InterstitialAd interstitialAd;
    /**
     * Set in onAttach and used by every later callback; buildPreviewBitmap casts it to Activity,
     * so it has to be the hosting activity.
     */
    public Context appContext;
    public AttrAdapter itemAdapter;
    /**
     * Edit fields of the open list sheets; onItemClick writes a tapped list entry into the field
     * that matches the sheet type.
     */
    public AppCompatEditText subjectInput;
    public AppCompatEditText noteInput;
    public AppCompatEditText agendaInput;
    /**
     * Set to true when a list sheet opens; onItemClick ignores list taps until then.
     */
    public boolean sheetOpen;
    /**
     * Template data loaded in onViewCreated; the sheets read and trim its lists, and the save task
     * writes it back with JsonHelper.saveWatermark.
     */
    public WaterMark11 watermarkConfig;
    /**
     * Index into the date format list; changed in memory by onPositionSelected and saved only by
     * the save task.
     */
    public int dateFormatIndex;
    /**
     * Current choice for each text row, first read from preferences; the save task compares each
     * one with the stored value to decide configChanged.
     */
    public String savedSubject;
    public String savedNote;
    public String savedAgenda;
    public String savedDepartment;
    public WaterMarkView previewConfig;
    /**
     * Layout that buildPreviewBitmap draws into a bitmap; it must be set before that method runs.
     */
    public RelativeLayout captureLayout;
    /**
     * Opacity read at start; savedOpacity keeps that start value, while currentOpacity follows the
     * slider and is applied again after each size or color change.
     */
    public float opacity;
    public float savedOpacity;
    public String savedAddress;
    public String savedLocation;
    public String pendingValue;
    /**
     * 0 selects the automatic location; any other value selects a custom entry. It is copied into
     * AppSettings.locationType on load and on save.
     */
    public int locationType;
    public AppCompatEditText locationInput;
    public String pendingLocation;
    /**
     * Style sheet built once in onViewCreated and reused; its close and save buttons are wired
     * there.
     */
    public BottomSheetDialog bottomSheet;
    public View bottomSheetView;
    /**
     * Order matches the tab order: color, size, position, transparency.
     */
    public ArrayList<Fragment> tabFragments;
    public TemplatePagerAdapter tabAdapter;
    public String tempColor;
    /**
     * Position chosen in this session; originalTemplate keeps the stored position read at start.
     */
    public int selectedTemplate;
    public int originalTemplate;
    /**
     * Type key of the list sheet opened last ("subject", "agenda", "note", "department",
     * "attendance" or "location"); each SheetAdapter gets it as the sheet type that picks which
     * list it shows.
     */
    public String defaultSubject = "subject";
    public int pendingFlag = 0;
    /**
     * Becomes true when any setting differs from what was stored and decides the result code on
     * leaving; it is only ever set to true, so once set it stays set.
     */
    public boolean configChanged = false;
    /**
     * Tied to the fragment's life rather than the view's: it is registered in onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only the automatic location follows broadcast updates.
            if (WatermarkEditorFragment.this.locationType == 0) {
                WatermarkEditorFragment watermarkEditorFragment = WatermarkEditorFragment.this;
                // The new address arrives as the "address" extra; a missing extra gives null, and
                // that null becomes the row value.
                watermarkEditorFragment.savedAddress = intent.getStringExtra("address");
                // Index 8 is the Location row built last in onViewCreated; the model, the adapter
                // item and the drawn row are all updated before the preview is redrawn.
                WatermarkEditorFragment.this.itemModels.get(8).setValue(WatermarkEditorFragment.this.savedAddress);
                WatermarkEditorFragment watermarkEditorFragment2 = WatermarkEditorFragment.this;
                watermarkEditorFragment2.itemAdapter.updateItem(watermarkEditorFragment2.itemModels, 8);
                EventUtils.refreshItem(WatermarkEditorFragment.this.itemAdapter, 8);
                WatermarkEditorFragment.this.refreshPreview();
            }
        }
    };
    /**
     * Fully opaque until onViewCreated replaces it with the stored transparency.
     */
    public float currentOpacity = 1.0f;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // All stored values are read before the rows are built, because the row list and the first
        // preview read these fields.
        this.jsonHelper = new JsonHelper();
        // The number 10 passed here is the same one given to every per-template load and save in
        // this class; reading and writing must use the same value.
        this.watermarkConfig = (WaterMark11) JsonHelper.loadWatermark(this.appContext, 10);
        this.savedSubject = PreferenceUtility.getSubjectName(this.appContext, 10);
        this.dateFormatIndex = PreferenceUtility.getDatePosition(this.appContext);
        this.savedNote = PreferenceUtility.getNoteText(this.appContext, 10);
        this.savedDepartment = PreferenceUtility.getDepartmentName(this.appContext, 10);
        this.savedLocation = PreferenceUtility.getLocationName(this.appContext, 10);
        // The location mode is also copied into AppSettings, because the Location row below
        // branches on AppSettings.locationType, not on the field.
        int locationType = PreferenceUtility.getLocationType(this.appContext);
        this.locationType = locationType;
        AppSettings.locationType = locationType;
        this.savedAgenda = PreferenceUtility.getAgendaName(this.appContext, 10);
        this.selectedTemplate = PreferenceUtility.getWatermarkPosition(this.appContext);
        this.originalTemplate = PreferenceUtility.getWatermarkPosition(this.appContext);
        // Read twice, so tempSize can change during the session while savedTempSize keeps the
        // start value.
        this.tempSize = PreferenceUtility.getTempSize(this.appContext);
        this.savedTempSize = PreferenceUtility.getTempSize(this.appContext);
        this.textColor = PreferenceUtility.getWatermarkColorPosition(this.appContext);
        this.tempColor = PreferenceUtility.getTempColor(this.appContext);
        this.fontStyle = PreferenceUtility.getWatermarkColorPosition(this.appContext);
        // The same stored value seeds opacity, savedOpacity and currentOpacity, and is applied to
        // the preview container right away.
        float watermarkTransparency = PreferenceUtility.getWatermarkTransparency(this.appContext);
        this.opacity = watermarkTransparency;
        this.savedOpacity = watermarkTransparency;
        this.binding.contentPanel.setAlpha(watermarkTransparency);
        this.currentOpacity = this.opacity;
        this.lastSelectedIndex = this.originalTemplate;
        this.fontStyle = PreferenceUtility.getWatermarkColorPosition(this.appContext);
        // The stored time format decides whether the time rows below use 12-hour or 24-hour text.
        AppSettings.timeFormat = PreferenceUtility.getTimeFormat(this.appContext);
        // The row list is not resized after this, and it scrolls with the page, not on its own.
        this.binding.itemList.setHasFixedSize(true);
        this.binding.itemList.setNestedScrollingEnabled(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext, 1, false);
        this.binding.itemList.setLayoutManager(linearLayoutManager);
        Context context = this.appContext;
        // Stored enabled flags per row; entries 1 to 6 are read below, so the stored list needs at
        // least seven entries, or get throws IndexOutOfBoundsException.
        ArrayList<ItemModel> itemsStatus = PreferenceUtility.getItemsStatus(context, 10);
        this.itemModels = new ArrayList<>();
        // Row 0 is created enabled and mandatory, unlike rows 1 to 6, which take their enabled
        // flag from storage and are not mandatory.
        ItemModel itemModel = new ItemModel();
        itemModel.setEnabled(true);
        itemModel.setMandatory(true);
        itemModel.setIcon_image(agendaIconIds[0]);
        itemModel.setTitle(this.watermarkConfig.getSubjectData().getSubjectTitle());
        // The loop has no break, so the last selected subject wins; with none selected the value
        // stays null. Example: with flags false, true, true, the third subject's text is used.
        String str = null;
        for (int i = 0; i < this.watermarkConfig.getSubjectData().getSubjectsList().size(); i++) {
            if (this.watermarkConfig.getSubjectData().getSubjectsList().get(i).isSelected()) {
                str = this.watermarkConfig.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        itemModel.setValue(str);
        // Each SheetHelper.addRow call is given the row just filled and returns the object filled
        // next; the Location row at the end is appended with add directly.
        ItemModel a = SheetHelper.addRow(this.itemModels, itemModel);
        a.setEnabled(itemsStatus.get(1).isEnabled());
        a.setMandatory(false);
        a.setIcon_image(agendaIconIds[1]);
        a.setTitle("In Time");
        // A 12-hour setting gives "hh:mm a", anything else "HH:mm". Example: at 14:05 the row
        // reads "02:05 PM" or "14:05".
        a.setValue(WaterMarkView.formatCurrentTime(AppSettings.timeFormat == 12 ? "hh:mm a" : "HH:mm"));
        ItemModel a2 = SheetHelper.addRow(this.itemModels, a);
        a2.setEnabled(itemsStatus.get(2).isEnabled());
        a2.setIcon_image(agendaIconIds[2]);
        a2.setMandatory(false);
        a2.setTitle("Out Time");
        // Same choice as In Time with the test reversed: any value but 12 gives "HH:mm".
        a2.setValue(WaterMarkView.formatCurrentTime(AppSettings.timeFormat != 12 ? "HH:mm" : "hh:mm a"));
        ItemModel a3 = SheetHelper.addRow(this.itemModels, a2);
        a3.setEnabled(itemsStatus.get(3).isEnabled());
        a3.setMandatory(false);
        a3.setIcon_image(agendaIconIds[3]);
        a3.setTitle("Agenda");
        String str2 = null;
        // As with the subject, the last selected agenda wins and no selection leaves null; the
        // size check only skips the loop on an empty list.
        if (this.watermarkConfig.getAgendaData().getAgendaList().size() > 0) {
            for (int i = 0; i < this.watermarkConfig.getAgendaData().getAgendaList().size(); i++) {
                if (this.watermarkConfig.getAgendaData().getAgendaList().get(i).isSelected()) {
                    str2 = this.watermarkConfig.getAgendaData().getAgendaList().get(i).getAgendaStr();
                }
            }
        }
        a3.setValue(str2);
        ItemModel a4 = SheetHelper.addRow(this.itemModels, a3);
        a4.setEnabled(itemsStatus.get(4).isEnabled());
        a4.setMandatory(false);
        a4.setIcon_image(agendaIconIds[4]);
        a4.setTitle(this.watermarkConfig.getNoteData().getNoteTitle());
        String str3 = null;
        // Same last-selected-wins rule for notes; null when nothing is selected.
        if (this.watermarkConfig.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < this.watermarkConfig.getNoteData().getNoteList().size(); i++) {
                if (this.watermarkConfig.getNoteData().getNoteList().get(i).isSelected()) {
                    str3 = this.watermarkConfig.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        a4.setValue(str3);
        ItemModel a5 = SheetHelper.addRow(this.itemModels, a4);
        a5.setEnabled(itemsStatus.get(5).isEnabled());
        a5.setMandatory(false);
        a5.setIcon_image(agendaIconIds[5]);
        a5.setTitle("Department");
        String str4 = null;
        // Same rule for departments: the last selected entry wins, else null.
        for (int i = 0; i < this.watermarkConfig.getDepartmentData().getDepartmentList().size(); i++) {
            if (this.watermarkConfig.getDepartmentData().getDepartmentList().get(i).isSelected()) {
                str4 = this.watermarkConfig.getDepartmentData().getDepartmentList().get(i).getDepartmentStr();
            }
        }
        a5.setValue(str4);
        ItemModel a6 = SheetHelper.addRow(this.itemModels, a5);
        a6.setEnabled(itemsStatus.get(6).isEnabled());
        a6.setMandatory(false);
        a6.setIcon_image(agendaIconIds[6]);
        a6.setTitle("Attendance");
        // Attendance has no list, just one stored value from the config.
        a6.setValue(this.watermarkConfig.getAttendanceData().getAttendanceValue());
        // Date Format and Location take no stored enabled flag here; setEnabled is never called on
        // them.
        ItemModel f = SheetHelper.addRow(this.itemModels, a6, true, true);
        f.setIcon_image(agendaIconIds[7]);
        f.setTitle("Date Format");
        // dateFormatIndex must be a valid index into this list, or get throws
        // IndexOutOfBoundsException. Example: a stored index of 0 picks the first pattern, which
        // WaterMarkView.formatCurrentTime then formats for the row text.
        String formatStr = ((DateFormatItem) this.watermarkConfig.getDateFormatData().getDateFormatsList()
                .get(this.dateFormatIndex)).formatStr;
        f.setValue(WaterMarkView.formatCurrentTime(formatStr));
        ItemModel f2 = SheetHelper.addRow(this.itemModels, f, true, true);
        f2.setIcon_image(agendaIconIds[8]);
        f2.setTitle("Location");
        // Automatic mode (0) shows the stored automatic location; otherwise the last selected
        // custom entry is used, starting from "-".
        if (AppSettings.locationType == 0) {
            f2.setValue(PreferenceUtility.getAutoLocation(this.appContext));
        } else {
            String str5 = "-";
            for (int i2 = 0; i2 < this.watermarkConfig.getLocationData().getCustomLocationItems().size(); i2++) {
                if (this.watermarkConfig.getLocationData().getCustomLocationItems().get(i2).isSelected()) {
                    str5 = this.watermarkConfig.getLocationData().getCustomLocationItems().get(i2).getLocationStr();
                }
            }
            // An empty or "-" result, which includes no selected entry at all, falls back to the
            // automatic location. Example: two custom entries, none selected, so str5 stays "-"
            // and the row shows the automatic address.
            if ("".equals(str5) || "-".equals(str5)) {
                str5 = PreferenceUtility.getAutoLocation(this.appContext);
            }
            f2.setValue(str5);
        }
        this.itemModels.add(f2);
        // The fragment is set as both listeners of the adapter, so row callbacks reach this class.
        AttrAdapter attrAdapter = new AttrAdapter(context, this.itemModels);
        this.itemAdapter = attrAdapter;
        attrAdapter.itemListener = this;
        attrAdapter.selectionListener = this;
        this.binding.itemList.setAdapter(attrAdapter);
        refreshPreview();
        this.binding.closeButton.setOnClickListener(new ListClickListener(0, this));
        // The style sheet is built once here and only wired to buttons, not shown.
        this.bottomSheet = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogThemeD);
        this.bottomSheetView = LayoutInflater.from(this.appContext).inflate(R.layout.bottom_sheet_text_parent, null);
        View view2 = this.bottomSheetView;
        // 8 is View.GONE: the visibility icon is hidden in this sheet.
        view2.findViewById(R.id.img_visible_text).setVisibility(8);
        TabLayout tabLayout = view2.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 pager = view2.findViewById(R.id.viewPagerText);
        // Tab order here must match the fragment order added to tabFragments below, since the
        // pager and tabs are matched by index.
        TabLayout.Tab A = tabLayout.newTab();
        TabLayout.Tab A2 = tabLayout.newTab();
        TabLayout.Tab A3 = tabLayout.newTab();
        TabLayout.Tab A4 = tabLayout.newTab();
        A.setText(R.string.color);
        tabLayout.addTab(A);
        A2.setText(R.string.size);
        tabLayout.addTab(A2);
        A3.setText(R.string.position);
        tabLayout.addTab(A3);
        A4.setText(R.string.transparency);
        tabLayout.addTab(A4);
        this.tabFragments = new ArrayList<>();
        // Each style fragment gets this fragment as its listener, which is how onColorChanged,
        // onTextSizeChanged, onPositionChanged and onOpacityChanged are reached.
        ColorsFragment newInstance = ColorsFragment.newInstance(this);
        this.tabFragments.add(newInstance);
        TextStyleFragment newInstance2 = TextStyleFragment.newInstance(this);
        this.tabFragments.add(newInstance2);
        PositionFragment newInstance3 = PositionFragment.newInstance(this);
        this.tabFragments.add(newInstance3);
        OpacityFragment newInstance4 = OpacityFragment.newInstance(this);
        this.tabFragments.add(newInstance4);
        FragmentActivity activity = requireActivity();
        TemplatePagerAdapter templatePagerAdapter = new TemplatePagerAdapter(activity);
        this.tabAdapter = templatePagerAdapter;
        templatePagerAdapter.fragments = this.tabFragments;
        // Child 0 of a TabLayout is its tab strip. With four tabs the loop gives: tab 0 start 0
        // end -16, tab 1 start -16 end -16, tab 2 start -16 end 16, tab 3 start 0 end 16.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            // Tighten the spacing between the tabs.
            ViewGroup viewGroup = (ViewGroup) tabStrip;
            int childCount = viewGroup.getChildCount();
            for (int i3 = 0; i3 < childCount; i3++) {
                View childAt = viewGroup.getChildAt(i3);
                childAt.setMinimumWidth(0);
                childAt.setPadding(0, childAt.getPaddingTop(), 0, childAt.getPaddingBottom());
                if (childAt.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) childAt.getLayoutParams();
                    // The last-tab test comes before the second-last test; with only two tabs, tab
                    // 1 is the last one and takes start 0, end 16.
                    if (i3 != 0) {
                        if (i3 == childCount - 1) {
                            marginLayoutParams.setMarginStart(0);
                            marginLayoutParams.setMarginEnd(16);
                        } else {
                            marginLayoutParams.setMarginStart(-16);
                            if (i3 == childCount - 2) {
                                marginLayoutParams.setMarginEnd(16);
                            } else {
                                marginLayoutParams.setMarginEnd(-16);
                            }
                        }
                    } else {
                        marginLayoutParams.setMarginStart(0);
                        marginLayoutParams.setMarginEnd(-16);
                    }
                }
            }
            // Margins were changed on the existing params objects, so a new layout pass is needed
            // for them to show.
            tabLayout.requestLayout();
        }
        // 0 is ViewPager2.ORIENTATION_HORIZONTAL; keeping two pages off screen on each side keeps
        // all four tab fragments alive while the sheet is used.
        pager.setOrientation(0);
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(this.tabAdapter);
        // The tab listener moves the pager and the page callback moves the tabs, so swiping and
        // tapping stay in step.
        tabLayout.addOnTabSelectedListener(new TabToPagerListener2(pager));
        pager.registerOnPageChangeCallback(new TabPageChangeListener5(tabLayout));
        View sheetView = this.bottomSheetView;
        ImageView findViewById = sheetView.findViewById(R.id.img_close_sheet_text);
        ImageView findViewById2 = sheetView.findViewById(R.id.img_save_final);
        // Close and save buttons of the style sheet; the settings button is wired last.
        findViewById.setOnClickListener(new AlphaDismissClickListener(this));
        findViewById2.setOnClickListener(new ApplyPreferencesClickListener(this));
        this.binding.settingsButton.setOnClickListener(new ShowPickerClickListener(this));
    }

    @Override
    public final void onItemClicked(int i) {
        // Every tap, whatever its index, also posts ActionRunnable to run one second later on the
        // main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(2, this), 1000L);
        // The index is the row position built in onViewCreated: 0 subject, 1 In Time, 2 Out Time,
        // 3 Agenda, 4 note, 5 Department, 6 Attendance, 7 Date Format, 8 Location; any other value
        // only gets the delayed runnable.
        switch (i) {
            case 0: {
                View inflate = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_subject, null);
                BottomSheetDialog sheet = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
                SheetHelper.show(sheet, inflate, false, 3).setSkipCollapsed(true);
                // Opening a list sheet lets onItemClick start filling its edit field from list
                // taps.
                this.sheetOpen = true;
                // The sheet type key goes both to the adapter below and to the field.
                this.defaultSubject = "subject";
                ImageView imageView = inflate.findViewById(R.id.img_save_final);
                AppCompatEditText editText = inflate.findViewById(R.id.edt_subject_title);
                // Kept so onItemClick can put a tapped subject into this field.
                this.subjectInput = editText;
                RecyclerView recyclerView = inflate.findViewById(R.id.rv_subject_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
                DividerItemDecoration divider = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView.addItemDecoration(divider);
                ImageView imageView2 = inflate.findViewById(R.id.clear_text);
                ImageView imageView3 = inflate.findViewById(R.id.img_close_sheet);
                ((TextView) inflate.findViewById(R.id.txt_recent_sub))
                        .setText(getResources().getString(R.string.recent_use_company_name));
                ArrayList<WaterMark11.SubjectData.SubjectItem> subjectsList = this.watermarkConfig.getSubjectData().getSubjectsList();
                // Entries with empty text are not listed.
                for (int size = subjectsList.size() - 1; size >= 0; size--) {
                    if (TextUtils.isEmpty(subjectsList.get(size).getSubjectStr())) {
                        subjectsList.remove(size);
                    }
                }
                // The saved subject is shown only when the list has entries and the saved text is
                // not empty; otherwise the field starts blank.
                editText.setText(subjectsList.size() > 0 && !TextUtils.isEmpty(this.savedSubject) ? this.savedSubject : "");
                imageView3.setOnClickListener(new MultiActionClickListener(this, sheet, 0));
                imageView2.setOnClickListener(new ClearTextClickListener11(editText, 1));
                SheetAdapter sheetAdapter = new SheetAdapter(this.appContext, this.defaultSubject);
                recyclerView.setAdapter(sheetAdapter);
                if (subjectsList.size() > 0) {
                    // Index 0 is highlighted when nothing matches; with no break, the last match
                    // wins. Example: entries "A", "B", "A" and saved "A" give index 2.
                    int selected = 0;
                    for (int i2 = 0; i2 < subjectsList.size(); i2++) {
                        // savedSubject must not be null here, since equals is called on it.
                        if (this.savedSubject.equals(subjectsList.get(i2).getSubjectStr())) {
                            selected = i2;
                        }
                    }
                    // The adapter shows the trimmed list from the config, with the saved entry
                    // drawn in the selected color.
                    sheetAdapter.subjectItems = subjectsList;
                    sheetAdapter.selectedPosition = selected;
                    EventUtils.refreshItem(sheetAdapter, selected);
                } else {
                    // An empty list gives zero rows, so selectedPosition 0 highlights nothing.
                    sheetAdapter.subjectItems = new ArrayList<>();
                    sheetAdapter.selectedPosition = 0;
                    EventUtils.refreshItem(sheetAdapter, 0);
                }
                // List taps call back into onItemClick with the sheet type.
                sheetAdapter.itemListener = this;
                // The save button gets the edit field and the sheet, so it can read the typed text
                // and close the sheet.
                imageView.setOnClickListener(new FolderAndEntrySubmitListener(this, editText, sheet, 1));
                break;
            }
            case 1:
                // Both time rows use the same sheet; the row index is passed along to the sheet's
                // save button.
                showTimeFormatSheet(1);
                break;
            case 2:
                showTimeFormatSheet(2);
                break;
            case 3: {
                View inflate2 = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_name, null);
                BottomSheetDialog sheet2 = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
                SheetHelper.show(sheet2, inflate2, false, 3).setSkipCollapsed(true);
                this.sheetOpen = true;
                // Same layout as the department sheet; only the texts and the key differ.
                this.defaultSubject = "agenda";
                ImageView imageView4 = inflate2.findViewById(R.id.img_save_final);
                AppCompatEditText editText2 = inflate2.findViewById(R.id.edt_subject_title);
                // Kept so onItemClick can put a tapped agenda into this field.
                this.agendaInput = editText2;
                RecyclerView recyclerView2 = inflate2.findViewById(R.id.rv_subject_list);
                DividerItemDecoration divider2 = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider2.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView2.addItemDecoration(divider2);
                recyclerView2.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
                TextView textView5 = inflate2.findViewById(R.id.txt_hint);
                TextView textView6 = inflate2.findViewById(R.id.txt_title);
                TextView textView7 = inflate2.findViewById(R.id.txt_recent_name);
                ImageView imageView5 = inflate2.findViewById(R.id.clear_text);
                ImageView imageView6 = inflate2.findViewById(R.id.img_close_sheet);
                editText2.setText(this.watermarkConfig.getAgendaData().getAgendaValue());
                textView5.setText(this.appContext.getResources().getString(R.string.agenda));
                textView6.setText(this.appContext.getResources().getString(R.string.agenda));
                textView7.setText(this.appContext.getResources().getString(R.string.recent_used_agenda));
                ArrayList<WaterMark11.AgendaData.AgendaItem> agendaList = this.watermarkConfig.getAgendaData().getAgendaList();
                // Backward walk, for the same reason as the subject list.
                for (int size3 = agendaList.size() - 1; size3 >= 0; size3--) {
                    if (TextUtils.isEmpty(agendaList.get(size3).getAgendaStr())) {
                        agendaList.remove(size3);
                    }
                }
                // This replaces the agenda value set a few lines above: the field ends up with the
                // saved agenda when the list has entries, else blank.
                editText2.setText(agendaList.size() > 0 && !TextUtils.isEmpty(this.savedAgenda) ? this.savedAgenda : "");
                SheetAdapter sheetAdapter2 = new SheetAdapter(this.appContext, this.defaultSubject);
                recyclerView2.setAdapter(sheetAdapter2);
                if (agendaList.size() > 0) {
                    // Last matching agenda wins; index 0 when none match.
                    int i4 = 0;
                    for (int i5 = 0; i5 < agendaList.size(); i5++) {
                        if (this.savedAgenda.equals(agendaList.get(i5).getAgendaStr())) {
                            i4 = i5;
                        }
                    }
                    sheetAdapter2.agendaItems = agendaList;
                    sheetAdapter2.selectedPosition = i4;
                    EventUtils.refreshItem(sheetAdapter2, i4);
                } else {
                    sheetAdapter2.agendaItems = new ArrayList<>();
                    sheetAdapter2.selectedPosition = 0;
                    EventUtils.refreshItem(sheetAdapter2, 0);
                }
                sheetAdapter2.itemListener = this;
                imageView6.setOnClickListener(new ListItemAddClickListener(this, sheet2, 0));
                imageView5.setOnClickListener(new ClearFieldClickListener3(editText2, 0));
                imageView4.setOnClickListener(new ItemSaveListener(this, editText2, sheet2, 0));
                break;
            }
            case 4: {
                View inflate3 = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_note, null);
                BottomSheetDialog sheet3 = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
                SheetHelper.show(sheet3, inflate3, false, 3).setSkipCollapsed(true);
                this.sheetOpen = true;
                // The note sheet uses its own layout and its own edit field id.
                this.defaultSubject = "note";
                ImageView imageView7 = inflate3.findViewById(R.id.img_save_final);
                AppCompatEditText editText3 = inflate3.findViewById(R.id.edt_note_value);
                this.noteInput = editText3;
                RecyclerView recyclerView3 = inflate3.findViewById(R.id.rv_subject_list);
                recyclerView3.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
                DividerItemDecoration divider3 = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider3.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView3.addItemDecoration(divider3);
                ImageView imageView8 = inflate3.findViewById(R.id.clear_text_note_value);
                ImageView imageView9 = inflate3.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark11.NoteData.NoteItem> noteList = this.watermarkConfig.getNoteData().getNoteList();
                // Empty notes are dropped, walking backwards as in the subject sheet.
                for (int size4 = noteList.size() - 1; size4 >= 0; size4--) {
                    if (TextUtils.isEmpty(noteList.get(size4).getNoteStr())) {
                        noteList.remove(size4);
                    }
                }
                // Saved note shown only when notes exist and the saved text is not empty.
                editText3.setText(noteList.size() > 0 && !TextUtils.isEmpty(this.savedNote) ? this.savedNote : "");
                imageView9.setOnClickListener(new NoteSaveListener(this, sheet3));
                imageView8.setOnClickListener(new ClearFieldListener(editText3, 0));
                SheetAdapter sheetAdapter3 = new SheetAdapter(this.appContext, this.defaultSubject);
                recyclerView3.setAdapter(sheetAdapter3);
                if (noteList.size() > 0) {
                    // Last matching note wins; index 0 when none match.
                    int i6 = 0;
                    for (int i7 = 0; i7 < noteList.size(); i7++) {
                        if (this.savedNote.equals(noteList.get(i7).getNoteStr())) {
                            i6 = i7;
                        }
                    }
                    sheetAdapter3.noteItems = noteList;
                    sheetAdapter3.selectedPosition = i6;
                    EventUtils.refreshItem(sheetAdapter3, i6);
                } else {
                    sheetAdapter3.noteItems = new ArrayList<>();
                    sheetAdapter3.selectedPosition = 0;
                    EventUtils.refreshItem(sheetAdapter3, 0);
                }
                sheetAdapter3.itemListener = this;
                imageView7.setOnClickListener(new NoteSaveListener2(this, editText3, sheet3));
                break;
            }
            case 5: {
                View inflate4 = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_name, null);
                BottomSheetDialog sheet4 = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
                SheetHelper.show(sheet4, inflate4, false, 3).setSkipCollapsed(true);
                this.sheetOpen = true;
                // Same sheet layout as the agenda, with department texts.
                this.defaultSubject = "department";
                ImageView imageView10 = inflate4.findViewById(R.id.img_save_final);
                AppCompatEditText editText4 = inflate4.findViewById(R.id.edt_subject_title);
                // The department sheet reuses subjectInput, which is why onItemClick sends
                // "department" taps to that field.
                this.subjectInput = editText4;
                RecyclerView recyclerView4 = inflate4.findViewById(R.id.rv_subject_list);
                DividerItemDecoration divider4 = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider4.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView4.addItemDecoration(divider4);
                recyclerView4.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
                ImageView imageView11 = inflate4.findViewById(R.id.clear_text);
                ImageView imageView12 = inflate4.findViewById(R.id.img_close_sheet);
                TextView textView8 = inflate4.findViewById(R.id.txt_hint);
                TextView textView9 = inflate4.findViewById(R.id.txt_title);
                TextView textView10 = inflate4.findViewById(R.id.txt_recent_name);
                textView8.setText(this.appContext.getResources().getString(R.string.department));
                textView9.setText(this.appContext.getResources().getString(R.string.department));
                textView10.setText(this.appContext.getResources().getString(R.string.recent_used_department));
                ArrayList<WaterMark11.DepartmentData.DepartmentItem> departmentList = this.watermarkConfig.getDepartmentData().getDepartmentList();
                // Empty departments are dropped, walking backwards.
                for (int size5 = departmentList.size() - 1; size5 >= 0; size5--) {
                    if (TextUtils.isEmpty(departmentList.get(size5).getDepartmentStr())) {
                        departmentList.remove(size5);
                    }
                }
                editText4.setText(departmentList.size() > 0 && !TextUtils.isEmpty(this.savedDepartment) ? this.savedDepartment : "");
                imageView12.setOnClickListener(new ListSaveClickListener(this, sheet4, 0));
                imageView11.setOnClickListener(new ClearTextClickListener8(editText4, 0));
                SheetAdapter sheetAdapter4 = new SheetAdapter(this.appContext, this.defaultSubject);
                recyclerView4.setAdapter(sheetAdapter4);
                if (departmentList.size() > 0) {
                    // Last matching department wins; index 0 when none match.
                    int selected = 0;
                    for (int i8 = 0; i8 < departmentList.size(); i8++) {
                        if (this.savedDepartment.equals(departmentList.get(i8).getDepartmentStr())) {
                            selected = i8;
                        }
                    }
                    sheetAdapter4.departmentItems = departmentList;
                    sheetAdapter4.selectedPosition = selected;
                    EventUtils.refreshItem(sheetAdapter4, selected);
                } else {
                    sheetAdapter4.departmentItems = new ArrayList<>();
                    sheetAdapter4.selectedPosition = 0;
                    EventUtils.refreshItem(sheetAdapter4, 0);
                }
                sheetAdapter4.itemListener = this;
                imageView10.setOnClickListener(new SheetSaveClickListener(this, editText4, sheet4, 1));
                break;
            }
            case 6: {
                View inflate5 = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_name, null);
                BottomSheetDialog sheet5 = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
                // Shown by hand, not through SheetHelper; state 3 is
                // BottomSheetBehavior.STATE_EXPANDED, and with skipCollapsed set a drag down hides
                // the sheet instead of half-collapsing it.
                sheet5.setContentView(inflate5);
                sheet5.show();
                sheet5.getBehavior().setState(3);
                sheet5.getBehavior().setSkipCollapsed(true);
                this.sheetOpen = true;
                // Attendance has no recent list: no adapter is set, the recent section is hidden
                // (8 is View.GONE), and onItemClick has no "attendance" case.
                this.defaultSubject = "attendance";
                ImageView imageView13 = inflate5.findViewById(R.id.img_save_final);
                AppCompatEditText editText5 = inflate5.findViewById(R.id.edt_subject_title);
                RecyclerView recyclerView5 = inflate5.findViewById(R.id.rv_subject_list);
                DividerItemDecoration divider5 = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider5.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView5.addItemDecoration(divider5);
                recyclerView5.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
                TextView textView11 = inflate5.findViewById(R.id.txt_hint);
                TextView textView12 = inflate5.findViewById(R.id.txt_title);
                RelativeLayout relativeLayout = inflate5.findViewById(R.id.rl_recent);
                ImageView imageView14 = inflate5.findViewById(R.id.clear_text);
                ImageView imageView15 = inflate5.findViewById(R.id.img_close_sheet);
                // The field starts with the stored attendance value.
                editText5.setText(this.watermarkConfig.getAttendanceData().getAttendanceValue());
                textView11.setText(this.appContext.getResources().getString(R.string.attendance));
                textView12.setText(this.appContext.getResources().getString(R.string.attendance));
                relativeLayout.setVisibility(8);
                imageView15.setOnClickListener(new DialogClickListener(2, this, sheet5));
                imageView14.setOnClickListener(new ClearTextClickListener9(editText5, 1));
                imageView13.setOnClickListener(new AttendanceSaveClickListener(this, editText5, sheet5));
                break;
            }
            case 7: {
                // loadDateFormats has to fill dateFormats before the adapter reads it below.
                loadDateFormats();
                View inflate6 = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_dateformat, null);
                BottomSheetDialog sheet6 = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
                sheet6.setContentView(inflate6);
                sheet6.show();
                sheet6.getBehavior().setState(3);
                sheet6.getBehavior().setSkipCollapsed(true);
                RecyclerView recyclerView6 = inflate6.findViewById(R.id.rv_formats);
                ImageView imageView16 = inflate6.findViewById(R.id.img_save_final);
                ImageView imageView17 = inflate6.findViewById(R.id.img_close_sheet);
                recyclerView6.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(appContext, 1, false);
                DividerItemDecoration divider6 = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider6.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView6.addItemDecoration(divider6);
                recyclerView6.setLayoutManager(linearLayoutManager2);
                // Starts the list at the current format so the selected entry is in view.
                recyclerView6.scrollToPosition(this.dateFormatIndex);
                DateFormatAdapter dateFormatAdapter = new DateFormatAdapter(this.appContext);
                // Picking a format calls onPositionSelected, which only changes dateFormatIndex in
                // memory.
                dateFormatAdapter.callback = this;
                dateFormatAdapter.setFormats(this.dateFormats, this.dateFormatIndex);
                recyclerView6.setAdapter(dateFormatAdapter);
                imageView17.setOnClickListener(new DismissClickListener2(sheet6, 0));
                // The dismiss listener runs however the sheet closes: close button, save button or
                // a drag down.
                sheet6.setOnDismissListener(new SheetDismissListener(1, this));
                imageView16.setOnClickListener(new DateFormatClickListener3(this, sheet6, 0));
                break;
            }
            case 8: {
                View inflate7 = LayoutInflater.from(this.appContext).inflate(R.layout.bottom_sheet_location, null);
                BottomSheetDialog sheet7 = new BottomSheetDialog(this.appContext, R.style.LocationSheetDialogTheme);
                SheetHelper.show(sheet7, inflate7, false, 3).setSkipCollapsed(true);
                this.sheetOpen = true;
                // Key for the location list; tapped entries go to locationInput.
                this.defaultSubject = "location";
                TabLayout tabLayout2 = inflate7.findViewById(R.id.tabLayoutLocation);
                ImageView imageView18 = inflate7.findViewById(R.id.img_save_final);
                ImageView imageView19 = inflate7.findViewById(R.id.img_close_sheet);
                AppCompatEditText editText7 = inflate7.findViewById(R.id.edt_location_title);
                this.locationInput = editText7;
                AppCompatImageView appCompatImageView = inflate7.findViewById(R.id.clear_text);
                ((TextView) inflate7.findViewById(R.id.txt_automatic_location))
                        .setText(PreferenceUtility.getAutoLocation(this.appContext));
                RecyclerView recyclerView7 = inflate7.findViewById(R.id.rv_location_list);
                DividerItemDecoration divider7 = new DividerItemDecoration(this.appContext, DividerItemDecoration.VERTICAL);
                divider7.setDrawable(ContextCompat.getDrawable(this.appContext, R.drawable.item_divider));
                recyclerView7.addItemDecoration(divider7);
                recyclerView7.setLayoutManager(new LinearLayoutManager(appContext, 1, false));
                // Tab 0 is custom location and tab 1 automatic location, the reverse of the
                // locationType values.
                TabLayout.Tab A5 = tabLayout2.newTab();
                TabLayout.Tab A6 = tabLayout2.newTab();
                A5.setText(R.string.custom_location);
                tabLayout2.addTab(A5);
                A6.setText(R.string.automatic_location);
                tabLayout2.addTab(A6);
                // The listener is added before a tab is selected, so it also sees the first
                // selection below.
                tabLayout2.addOnTabSelectedListener(new TabVisibilityListener2(this, inflate7));
                // Automatic mode (0) selects tab 1 and shows ll_pager2; any other mode selects tab
                // 0 and shows ll_pager. Visibility is set here as well, matching the chosen tab.
                if (this.locationType == 0) {
                    tabLayout2.selectTab(tabLayout2.getTabAt(1), true);
                    inflate7.findViewById(R.id.ll_pager).setVisibility(8);
                    inflate7.findViewById(R.id.ll_pager2).setVisibility(0);
                } else {
                    tabLayout2.selectTab(tabLayout2.getTabAt(0), true);
                    inflate7.findViewById(R.id.ll_pager).setVisibility(0);
                    inflate7.findViewById(R.id.ll_pager2).setVisibility(8);
                }
                ArrayList<LocationData.CustomLocationItem> customLocationItems = this.watermarkConfig.getLocationData().getCustomLocationItems();
                // Empty custom locations are dropped, walking backwards.
                for (int size6 = customLocationItems.size() - 1; size6 >= 0; size6--) {
                    if (TextUtils.isEmpty(customLocationItems.get(size6).getLocationStr())) {
                        customLocationItems.remove(size6);
                    }
                }
                // Saved custom location shown only when the list has entries and the saved text is
                // not empty.
                editText7.setText(customLocationItems.size() > 0 && !TextUtils.isEmpty(this.savedLocation) ? this.savedLocation : "");
                SheetAdapter sheetAdapter5 = new SheetAdapter(this.appContext, this.defaultSubject);
                recyclerView7.setAdapter(sheetAdapter5);
                if (customLocationItems.size() > 0) {
                    // Last matching location wins; index 0 when none match.
                    int i9 = 0;
                    for (int i10 = 0; i10 < customLocationItems.size(); i10++) {
                        if (this.savedLocation.equals(customLocationItems.get(i10).getLocationStr())) {
                            i9 = i10;
                        }
                    }
                    sheetAdapter5.locationItems = customLocationItems;
                    sheetAdapter5.selectedPosition = i9;
                    EventUtils.refreshItem(sheetAdapter5, i9);
                } else {
                    sheetAdapter5.locationItems = new ArrayList<>();
                    sheetAdapter5.selectedPosition = 0;
                    EventUtils.refreshItem(sheetAdapter5, 0);
                }
                sheetAdapter5.itemListener = this;
                // The close and apply buttons get the tab layout, so they can tell which mode is
                // chosen.
                imageView19.setOnClickListener(new AddCustomLocationClickListener(this, tabLayout2, sheet7));
                appCompatImageView.setOnClickListener(new ClearTextClickListener11(editText7, 1));
                sheet7.setOnDismissListener(new ResetModeDismissListener(this));
                imageView18.setOnClickListener(new LocationApplyClickListener(this, tabLayout2, editText7, sheet7));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onBackPressedAction() {
        // The save runs on a worker thread, but the method waits for it below before choosing the
        // result code.
        this.saveExecutor = Executors.newSingleThreadExecutor();
        this.saveExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                WatermarkEditorFragment fragment = WatermarkEditorFragment.this;
                // Each stored value is read before it is overwritten, so a difference can set
                // configChanged. Example: stored date position 2 and dateFormatIndex 5 give
                // configChanged true and, later, a result of -1.
                int datePosition = PreferenceUtility.getDatePosition(fragment.appContext);
                int dateFormatIndex = fragment.dateFormatIndex;
                if (datePosition != dateFormatIndex) {
                    fragment.configChanged = true;
                }
                PreferenceUtility.setDatePosition(fragment.appContext, dateFormatIndex);
                // The time format is written without a comparison, so changing it alone does not
                // set configChanged here.
                PreferenceUtility.setTimeFormat(fragment.appContext, AppSettings.timeFormat);
                // Each stored string is compared with equals on the stored side; any change to
                // subject, department, note, location or agenda sets configChanged.
                if (!PreferenceUtility.getSubjectName(fragment.appContext, 10).equals(fragment.savedSubject)) {
                    fragment.configChanged = true;
                }
                PreferenceUtility.setSubjectName(10, fragment.appContext, fragment.savedSubject);
                if (!PreferenceUtility.getDepartmentName(fragment.appContext, 10).equals(fragment.savedDepartment)) {
                    fragment.configChanged = true;
                }
                PreferenceUtility.setDepartmentName(10, fragment.appContext, fragment.savedDepartment);
                if (!PreferenceUtility.getNoteText(fragment.appContext, 10).equals(fragment.savedNote)) {
                    fragment.configChanged = true;
                }
                PreferenceUtility.setNoteText(10, fragment.appContext, fragment.savedNote);
                // Row flags are written without a comparison; onItemToggled already set
                // configChanged when a toggle differed from storage.
                PreferenceUtility.setItemsStatus(fragment.appContext, fragment.itemModels, 10);
                if (!PreferenceUtility.getLocationName(fragment.appContext, 10).equals(fragment.savedLocation)) {
                    fragment.configChanged = true;
                }
                PreferenceUtility.setLocationName(10, fragment.appContext, fragment.savedLocation);
                int storedLocationType = PreferenceUtility.getLocationType(fragment.appContext);
                int locationType = fragment.locationType;
                if (storedLocationType != locationType) {
                    fragment.configChanged = true;
                }
                // The chosen location mode is copied to AppSettings before it is stored, so other
                // readers of AppSettings see it at once.
                AppSettings.locationType = locationType;
                PreferenceUtility.setLocationType(fragment.appContext, locationType);
                if (!PreferenceUtility.getAgendaName(fragment.appContext, 10).equals(fragment.savedAgenda)) {
                    fragment.configChanged = true;
                }
                PreferenceUtility.setAgendaName(10, fragment.appContext, fragment.savedAgenda);
                // Written last; it includes the empty entries the sheets removed from the config
                // lists.
                JsonHelper.saveWatermark(fragment.appContext, 10, fragment.watermarkConfig);
            }
        });
        this.saveExecutor.shutdown();
        // The result below depends on the comparisons made in the save task, so it is awaited.
        try {
            // Blocks the calling thread for up to ten seconds; if the wait times out, the result
            // below uses whatever configChanged holds at that moment.
            this.saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so code further up the stack can still see it.
            Thread.currentThread().interrupt();
        }
        // -1 is Activity.RESULT_OK and 0 is Activity.RESULT_CANCELED, chosen by whether anything
        // changed.
        finishWithResult(this.configChanged ? -1 : 0);
        // The ad path runs only with a network connection and no pro status; otherwise the screen
        // closes at once.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            Context context = this.appContext;
            LoadingDialog.show(context, context.getString(R.string.please_wait));
            // A new ad is requested only when none is held; the load callback is given this
            // fragment.
            if (this.interstitialAd == null) {
                View view = getView();
                if (view != null) {
                    ViewUtils.setEnabledRecursive(view.findViewById(R.id.llMain), Boolean.TRUE);
                }
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest request = builder.build();
                Context context1 = this.appContext;
                InterstitialAd.load(context1, context1.getResources().getString(R.string.interstitial_ad_save_temp), request, new FragmentAdLoadCallback(this));
            }
            // Waits up to seven seconds for the interstitial before leaving.
            this.adTimer = new CountDownTimer(7000L, 1000L) {
                @Override
                public final void onFinish() {
                    // Runs once after 7000 ms unless a tick cancelled the timer first: it shows a
                    // loaded ad, otherwise it leaves through dismissAndFinish.
                    Log.i("TAG_Ads", "conitnue....tem 11: on finish: ");
                    InterstitialAd ad = WatermarkEditorFragment.this.interstitialAd;
                    if (ad != null) {
                        if (ad != null) {
                            if (WatermarkEditorFragment.this.adTimer != null) {
                                WatermarkEditorFragment.this.adTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            WatermarkEditorFragment.this.interstitialAd.show(WatermarkEditorFragment.this.getActivity());
                        }
                    } else {
                        WatermarkEditorFragment.this.dismissAndFinish();
                    }
                }

                @Override
                public final void onTick(long j) {
                    // Called about once per second; the first tick that finds an ad cancels the
                    // timer, so the ad is shown only once. Example: an ad loaded after 2.5 s is
                    // shown on the tick near 3 s, and onFinish never runs.
                    Log.i("TAG_Ads", "conitnue....tem 11: onTick: " + j + "      " + WatermarkEditorFragment.this.interstitialAd);
                    if (WatermarkEditorFragment.this.interstitialAd != null) {
                        if (WatermarkEditorFragment.this.adTimer != null) {
                            WatermarkEditorFragment.this.adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        WatermarkEditorFragment.this.interstitialAd.show(WatermarkEditorFragment.this.getActivity());
                    }
                }
            }.start();
        } else {
            // No network or a pro user: nothing to wait for, so the loading state is cleared and
            // the activity finishes.
            dismissAndFinish();
        }
    }

    /**
     * Draws captureLayout to a bitmap at screen size and shows that bitmap in contentPanel, sized
     * to fit. The context must be an Activity, or the cast fails with ClassCastException.
     */
    public final void buildPreviewBitmap(WaterMarkView watermarkView) {
        Context context = this.appContext;
        View captureLayout = this.captureLayout;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // -2 is LayoutParams.WRAP_CONTENT, so the measured size comes from the content, within the
        // screen bounds passed to measure.
        captureLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        captureLayout.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        captureLayout.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        captureLayout.buildDrawingCache();
        // The bitmap takes the measured size, not the screen size; a measured width or height of 0
        // makes createBitmap throw IllegalArgumentException.
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(
                captureLayout.getMeasuredWidth(), captureLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapCreateBitmap);
        captureLayout.draw(canvas);
        CameraHelper cameraHelper = new CameraHelper(this.appContext);
        cameraHelper.setBitmap(bitmapCreateBitmap);
        // Old content is removed first, so contentPanel holds only the new CameraHelper.
        if (this.binding.contentPanel.getChildCount() > 0) {
            this.binding.contentPanel.removeAllViews();
        }
        this.binding.contentPanel.addView(cameraHelper);
        ((RelativeLayout.LayoutParams) cameraHelper.getLayoutParams()).addRule(14);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.binding.watermarkPreview.getLayoutParams();
        // The preview height is the bitmap height plus the container's top and bottom padding.
        // Example: a 300 px bitmap with 12 px padding on each side gives 324 px.
        layoutParams2.height = bitmapCreateBitmap.getHeight() + this.binding.contentPanel.getPaddingTop() + this.binding.contentPanel.getPaddingBottom();
        this.binding.watermarkPreview.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) watermarkView.getLayoutParams();
        layoutParams3.addRule(14);
        // The watermark view is centered and made as wide as the bitmap.
        layoutParams3.width = bitmapCreateBitmap.getWidth();
    }

    /**
     * Sheet for choosing 12-hour or 24-hour time; i is the time row index (1 or 2) handed to the
     * save button.
     */
    public final void showTimeFormatSheet(int i) {
        View inflate = LayoutInflater.from(this.appContext).inflate(R.layout.bottomsheet_timeformat, null);
        BottomSheetDialog sheet = new BottomSheetDialog(this.appContext, R.style.BottomSheetDialogTheme);
        sheet.setContentView(inflate);
        sheet.show();
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_time_24);
        RelativeLayout relativeLayout2 = inflate.findViewById(R.id.rl_time_12);
        TextView textView = inflate.findViewById(R.id.txt_24);
        TextView textView2 = inflate.findViewById(R.id.txt_12);
        ImageView imageView = inflate.findViewById(R.id.img_24);
        ImageView imageView2 = inflate.findViewById(R.id.img_12);
        ImageView imageView3 = inflate.findViewById(R.id.img_save_sheet);
        ImageView imageView4 = inflate.findViewById(R.id.img_close_sheet);
        // With the 12-hour setting the 12-hour check and text are shown as selected; any other
        // value marks 24-hour as selected. 0 is View.VISIBLE and 8 is View.GONE.
        if (AppSettings.timeFormat == 12) {
            imageView.setVisibility(8);
            imageView2.setVisibility(0);
            textView.setTextColor(ContextCompat.getColor(this.appContext, R.color.unselected));
            textView2.setTextColor(ContextCompat.getColor(this.appContext, R.color.selected));
        } else {
            imageView.setVisibility(0);
            imageView2.setVisibility(8);
            textView.setTextColor(ContextCompat.getColor(this.appContext, R.color.selected));
            textView2.setTextColor(ContextCompat.getColor(this.appContext, R.color.unselected));
        }
        // Both option rows get the two check images and the two labels, so either row can update
        // the display of both.
        relativeLayout.setOnClickListener(new TabSelectionClickListener(this, imageView, imageView2, textView, textView2));
        relativeLayout2.setOnClickListener(new ViewSelectionClickListener(this, imageView, imageView2, textView, textView2));
        imageView4.setOnClickListener(new DismissClickListener2(sheet, 1));
        // The save button gets the 24-hour check image, the row index and the sheet.
        imageView3.setOnClickListener(new OptionClickListener2(this, imageView, i, sheet));
    }

    @Override
    public final void onTextSizeChanged(int i) {
        // The size is stored right away, not in the save task; unlike color, this path does not
        // set configChanged.
        this.tempSize = i;
        refreshPreview();
        // The stored opacity is applied again after the redraw is posted.
        this.binding.contentPanel.setAlpha(this.currentOpacity);
        PreferenceUtility.markFirstTimeDone(this.appContext);
        PreferenceUtility.setTempSize(this.appContext, this.tempSize);
        // tempConfig is saved as Gson JSON next to the individual preference values.
        String json = new Gson().toJson(this.tempConfig);
        PreferenceUtility.setTempKey(this.appContext, json);
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached; the
            // catch stops that from ending the callback.
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPositionChanged(int i, AnchorPosition anchorPosition) {
        // The chosen position is kept in memory even when it matches storage; only a change is
        // written.
        this.selectedTemplate = i;
        // Compared with the stored position, not the start value. Example: stored 2, chosen 4, so
        // the position is written and configChanged set; choosing 2 again later writes nothing and
        // leaves configChanged true.
        if (i != PreferenceUtility.getWatermarkPosition(this.appContext)) {
            AppSettings.positionChanged = true;
            this.configChanged = true;
            PreferenceUtility.markFirstTimeDone(this.appContext);
            PreferenceUtility.setWatermarkPosition(this.appContext, i);
            String json = new Gson().toJson(this.tempConfig);
            PreferenceUtility.setTempKey(this.appContext, json);
            try {
                requireActivity().setResult(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPositionSelected(int i) {
        // Only the in-memory index changes; the save task on back press writes it and compares it
        // with storage.
        this.dateFormatIndex = i;
    }

    @Override
    public final void onItemClick(String str, String str2) {
        // List taps count only after a list sheet has been opened.
        if (this.sheetOpen) {
            TextView textView;
            // str2 is the sheet type the adapter was made with; "subject" and "department" share
            // one field because the department sheet stores its field in subjectInput.
            switch (str2) {
                case "subject":
                case "department":
                    textView = this.subjectInput;
                    break;
                case "agenda":
                    textView = this.agendaInput;
                    break;
                case "note":
                    textView = this.noteInput;
                    break;
                case "location":
                    textView = this.locationInput;
                    break;
                default:
                    // Unknown types, such as "attendance", leave every field unchanged.
                    return;
            }
            textView.setText(str);
        }
    }

    @Override
    public final void onColorChanged(String str, int i) {
        // Any color change sets configChanged, even picking the color already stored.
        this.configChanged = true;
        this.textColor = i;
        this.tempColor = str;
        refreshPreview();
        this.binding.contentPanel.setAlpha(this.currentOpacity);
        // The color string and its index are both stored at once, together with tempConfig as
        // JSON.
        PreferenceUtility.setTempColor(this.appContext, str);
        PreferenceUtility.markFirstTimeDone(this.appContext);
        PreferenceUtility.setWatermarkColorPosition(this.appContext, this.textColor);
        String json = new Gson().toJson(this.tempConfig);
        PreferenceUtility.setTempKey(this.appContext, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onOpacityChanged(float f) {
        // Opacity only changes the container alpha; no preview rebuild is posted.
        this.currentOpacity = f;
        this.binding.contentPanel.setAlpha(f);
        PreferenceUtility.markFirstTimeDone(this.appContext);
        // Stored at once, along with tempConfig as JSON, and the activity result is set to
        // RESULT_OK.
        PreferenceUtility.setWatermarkTransparency(this.appContext, f);
        String json = new Gson().toJson(this.tempConfig);
        PreferenceUtility.setTempKey(this.appContext, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The context and the helpers are set here, before onCreate and onViewCreated, which both
        // use appContext.
        super.onAttach(context);
        this.appContext = context;
        this.settingsHelper = new AppSettings();
        this.deviceInfo = new PreviewSizeUtils();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // API 26 and newer go through ReceiverCompat.register; older versions call
        // Context.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 26) {
            ReceiverCompat.register(this.appContext, this.locationReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            this.appContext.registerReceiver(this.locationReceiver,
                    new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        // The binding is made here, before onViewCreated reads its views.
        this.binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onDestroy() {
        // The ad timer is stopped first so its callbacks do not run after the fragment is gone.
        if (this.adTimer != null) {
            this.adTimer.cancel();
        }
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        this.appContext.unregisterReceiver(this.locationReceiver);
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Leaving the view stops the ad wait, drops any loaded ad and closes the loading dialog,
        // so nothing is shown on a missing view.
        if (this.adTimer != null) {
            this.adTimer.cancel();
        }
        this.interstitialAd = null;
        LoadingDialog.dismiss();
    }

    @Override
    public final void onItemToggled(int i, boolean z) {
        // A toggle that differs from the stored status sets configChanged. A toggle that matches
        // what is stored leaves any earlier change in place.
        boolean enabled = PreferenceUtility.getItemsStatus(this.appContext, 10).get(i).isEnabled();
        if (enabled != z) {
            this.configChanged = true;
        }
        // In Time and Out Time cannot both be enabled.
        if (i == 1) {
            // Example: Out Time on and In Time switched on gives In Time forced off; with Out Time
            // off, In Time takes the new value.
            if (!this.itemModels.get(2).isEnabled()) {
                this.itemModels.get(i).setEnabled(z);
            } else {
                this.itemModels.get(1).setEnabled(false);
            }
        } else if (i == 2) {
            if (!this.itemModels.get(1).isEnabled()) {
                this.itemModels.get(i).setEnabled(z);
            } else {
                this.itemModels.get(2).setEnabled(false);
            }
        } else {
            this.itemModels.get(i).setEnabled(z);
        }
        // The non-null payload asks the adapter for a partial rebind of just this row rather than
        // a full rebind.
        this.itemAdapter.notifyItemChanged(i, new Object());
        refreshPreview();
    }

    /**
     * Final exit: stops the ad timer, closes the loading dialog, drops the ad and finishes the
     * hosting activity.
     */
    public final void dismissAndFinish() {
        if (this.adTimer != null) {
            this.adTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
        getActivity().finish();
    }

    /**
     * Posting to the main looper runs the rebuild after the current work ends; each call queues
     * its own run.
     */
    public final void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new BackgroundTaskRunnable(2, this));
    }

    /**
     * One adapter type serves the subject, note, agenda, department and location sheets; sheetType
     * picks which list is read, and only that list has to be set.
     */
    public final class SheetAdapter extends RecyclerView.Adapter {
        public final WatermarkEditorFragment fragment = WatermarkEditorFragment.this;
        public ArrayList<WaterMark11.SubjectData.SubjectItem> subjectItems;
        public ArrayList<WaterMark11.NoteData.NoteItem> noteItems;
        public ArrayList<WaterMark11.DepartmentData.DepartmentItem> departmentItems;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<WaterMark11.AgendaData.AgendaItem> agendaItems;
        public ItemClickListener itemListener;
        /**
         * Row drawn in the selected color; the others use the unselected color.
         */
        public int selectedPosition = 0;
        public Context context;
        public String sheetType;

        public SheetAdapter(Context context, String str) {
            this.context = context;
            this.sheetType = str;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            return new ItemHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_subjects, recyclerView, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemHolder itemHolder = (ItemHolder) viewHolder;
            String subjectStr;
            if (this.sheetType.equals("subject")) {
                subjectStr = this.subjectItems.get(i).getSubjectStr();
            } else if (this.sheetType.equals("note")) {
                subjectStr = this.noteItems.get(i).getNoteStr();
            } else if (this.sheetType.equals("agenda")) {
                subjectStr = this.agendaItems.get(i).getAgendaStr();
            } else if (this.sheetType.equals("department")) {
                subjectStr = this.departmentItems.get(i).getDepartmentStr();
            } else if (!this.sheetType.equals("location")) {
                return;
            } else {
                subjectStr = this.locationItems.get(i).getLocationStr();
            }
            // getAdapterPosition is compared rather than i, so the highlight follows the holder's
            // current place in the adapter.
            if (this.selectedPosition == itemHolder.getAdapterPosition()) {
                itemHolder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.selected));
            } else {
                itemHolder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.unselected));
            }
            itemHolder.itemText.setText(subjectStr);
            // Tapping the row and tapping its close icon each get their own listener, built from
            // the holder.
            itemHolder.itemView.setOnClickListener(new ItemActionClickListener(itemHolder, 1));
            itemHolder.closeButton.setOnClickListener(new RemoveItemClickListener(0, itemHolder));
        }

        @Override
        public final int getItemCount() {
            // The count comes from the list chosen by sheetType; that list must be set before
            // layout, or size throws NullPointerException.
            if (this.sheetType.equals("subject")) {
                return this.subjectItems.size();
            }
            if (this.sheetType.equals("note")) {
                return this.noteItems.size();
            }
            if (this.sheetType.equals("department")) {
                return this.departmentItems.size();
            }
            if (this.sheetType.equals("agenda")) {
                return this.agendaItems.size();
            }
            if (this.sheetType.equals("location")) {
                return this.locationItems.size();
            }
            // Unknown types, such as "attendance", show no rows.
            return 0;
        }

        public final class ItemHolder extends RecyclerView.ViewHolder {

            public final SheetAdapter adapter = SheetAdapter.this;
            public TextView itemText;
            public ImageView closeButton;

            /**
             * Looks up the text and close icon once, so binding does not search the view again.
             */
            public ItemHolder(View view) {
                super(view);
                this.itemText = (TextView) view.findViewById(R.id.txt_subject);
                this.closeButton = (ImageView) view.findViewById(R.id.img_close_sub);
            }
        }
    }
}
