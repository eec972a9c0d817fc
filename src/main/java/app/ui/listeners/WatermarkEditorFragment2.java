/*
 * Edits the settings of watermark template 3 and previews the result. onViewCreated reads the
 * stored field values, the template JSON and the per-row visibility, builds ten attribute rows,
 * and builds a four-page style sheet. Tapping a row calls onItemClicked, which opens a sheet for
 * that field; its SubAdapter lists saved entries, and a pick comes back through onItemClick into
 * the open sheet's edit field. Style callbacks save at once, while field values stay in fields
 * until onBackPressedAction writes them on a worker thread, sets ischanged from the differences
 * and closes, sometimes after an interstitial ad. The fragment must be attached before
 * onViewCreated runs, because every preference call uses the context that onAttach saves.
 */
package app.ui.listeners;

import receivers.ReceiverCompat;
import tasks.TaskRunner;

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
import android.net.Uri;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentTemplateBinding;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnPositionChangeListener;
import listeners.OnSizeChangeListener;
import app.camera.ui.ActionClickListener;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.DialogClickListener;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.MenuClickListener;
import app.camera.ui.TemplatePagerAdapter;
import config.ConfigStore;
import app.crop.CropDialogButtonClickListener;
import app.crop.CropDialogClickListener;
import app.crop.CropDialogCloseClickListener;
import app.crop.CropDialogFragment;
import dialogs.LoadingDialog;
import settings.AppSettings;
import app.tasks.LogoPickerCallback;
import app.tasks.LogoSheetTask;
import app.tasks.PreviewUpdateTask;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark4;
import com.elveren.datetimestamp.ui.activities.CameraClickListener;
import com.elveren.datetimestamp.ui.activities.FolderClickListener;
import com.elveren.datetimestamp.ui.activities.MultiActionClickListener;
import com.elveren.datetimestamp.ui.activities.MultiActionClickListener2;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class WatermarkEditorFragment2 extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, OnPositionChangeListener, ActionListener, OnSizeChangeListener, ItemClickListener, CropDialogFragment.CropCallback, ColorsListener, FacingListener, DateFormatListener, FlashListener {
    public static ConfigStore sharedListener;
    /**
     * The area value of template 3. It is read in onViewCreated, used to preselect a row in the
     * area sheet, and written back by onBackPressedAction.
     */
    public String areaText;
    /**
     * Area mode: 0 means the automatic tab, any other value the custom tab. onViewCreated copies
     * it into AppSettings.areaMode, and the back press compares and stores it.
     */
    public int areaType;
    /**
     * The style sheet dialog. It is built once in onViewCreated and holds the color, size,
     * position and transparency pages.
     */
    public BottomSheetDialog bottomSheetDialog;
    public View bottomSheetView;
    /**
     * Pages of the style sheet, in tab order. Page i is meant to sit under tab i, so both lists
     * must be kept in the same order.
     */
    public ArrayList<Fragment> fList;
    public TemplatePagerAdapter pagerAdapter;
    /**
     * Color string from the last onColorChanged call. It is also saved as the template color.
     */
    public String tempColor;
    /**
     * Position value from the last onPositionChanged call. That method compares it with the stored
     * position before saving anything.
     */
    public int alphaBeta;
    /**
     * The stored position as it was when the editor opened. onOpacityChanged compares the stored
     * position against it to raise AppSettings.positionChanged.
     */
    public int titleint;
    public int tempColorIndex;
    /**
     * Current text size. It starts equal to savedTextSize, and onTextSizeChanged replaces and
     * saves it.
     */
    public int textSize;
    public int savedTextSize;
    public int colorPosition;
    /**
     * Timer that waits for the interstitial after a back press. It is cancelled in onStop,
     * onDestroy and closeEditor, so its callbacks cannot fire after the screen is gone.
     */
    public CountDownTimer countDownTimer;
    /**
     * A new single-thread executor is made for each back press and shut down right after its one
     * save task is queued.
     */
    public ExecutorService executorService;
    public JsonHelper jsonHelper;
    public BitmapHelper prior;
    public ImageFileUtils imageFileUtils;
    /**
     * Set in onAttach. All preference reads and writes, inflation and receiver registration go
     * through it.
     */
    public Context context;
    public LogoAdapter logoSheetAdapter;
    /**
     * Target view for the cropped or picked logo preview, loaded through Glide.
     */
    public ImageView imgLogo;
    public AppSettings appSettings;
    public AttrAdapter itemAdapter;
    public PreviewSizeUtils objPreferenceUtils;
    /**
     * Edit field of the subject sheet that is currently open. onItemClick writes a picked subject
     * into it.
     */
    public AppCompatEditText subjectEdit;
    public ViewUtils utilsViews;
    /**
     * Shared by the note sheet and the three custom sheets. It points to whichever of those sheets
     * opened last.
     */
    public AppCompatEditText noteEditText;
    public int alphaBeta3;
    /**
     * Template 3 as loaded from JSON. The rows read its lists, the sheets prune blank entries from
     * them, and onBackPressedAction saves it.
     */
    public WaterMark4 watermark;
    /**
     * Null until an ad is ready. The back-press timer checks it every second and shows the ad once
     * it is non-null.
     */
    public InterstitialAd mInterstitialAd;
    /**
     * Set once a list sheet opens. Until then onItemClick ignores picks, because the edit fields
     * it writes to are still unassigned.
     */
    public boolean sheetChanged;
    /**
     * These field values are loaded in onViewCreated, and each is compared with its stored value
     * and written back in onBackPressedAction.
     */
    public String subjectValue;
    public String noteValue;
    public String custom1Value;
    public String custom2Value;
    public String custom3Value;
    public String daysValue;
    public WaterMarkView watermarkView;
    public RelativeLayout watermarkLayout;
    public float transparency;
    public float savedTransparency;
    public boolean showImage;
    /**
     * Uri of the last logo from onLogoSelected. A uri different from this one sets ischanged.
     */
    public Uri watermarkPath;
    public Bitmap logoImage;
    /**
     * Address taken from the last location broadcast, applied only while the location mode is
     * automatic.
     */
    public String address;
    /**
     * Index into the template's date format list. onPositionSelected sets it and the back press
     * stores it.
     */
    public int masterInt;
    public String locationValue;
    public String extraValue;
    /**
     * Location mode: 0 means automatic (row 2 follows the broadcasts), any other value means the
     * custom tab.
     */
    public int optType;
    /**
     * Shared by the location and area sheets. It points to the field of whichever of the two
     * opened last.
     */
    public AppCompatEditText locationEditText;
    public String pendingText;
    public String lastText;
    /**
     * List kind of the sheet that opened last. It is handed to that sheet's SubAdapter and matches
     * the type strings handled in onItemClick.
     */
    public String tempType = "subject";
    public int selectionState = 0;
    public Bitmap previewBitmap = null;
    /**
     * Once true it is never reset in this class. onBackPressedAction turns it into RESULT_OK or
     * RESULT_CANCELED.
     */
    public boolean ischanged = false;
    /**
     * Alpha applied to contentPanel after each style change. It starts at 1.0 and onViewCreated
     * replaces it with the stored transparency.
     */
    public float alphaBeta2 = 1.0F;
    /**
     * Registered in the constructor, because the activity result API only accepts registration
     * before the fragment is created.
     */
    public ActivityResultLauncher<String> photoPicker;
    /**
     * Built in the constructor, registered in onViewCreated and unregistered in onDestroy.
     */
    public BroadcastReceiver locationReceiver;
    /** The logos read for the last preview render. */
    public ArrayList<LogoUri> logoList;
    /** The last custom location left in the location sheet, which its delete button keeps. */
    public String defaultLocation;
    /** The area shown when the area sheet closes with no custom area and an empty field. */
    public String unusedString;
    /** The automatic area taken when the area sheet is saved on its automatic tab. */
    public String unusedText;

    /**
     * Hides ll_pager and shows ll_pager2. The location and area sheets call it when they open on
     * their automatic tab, index 1.
     */
    public final void showFirstPager(View view) {
        view.findViewById(R.id.ll_pager).setVisibility(View.GONE);
        view.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
    }

    /**
     * Shows ll_pager and hides ll_pager2. The location and area sheets call it when they open on
     * their custom tab, index 0.
     */
    public final void showSecondPager(View view) {
        view.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
    }

    /**
     * Clearing the ad field and cancelling the timer means an ad that loads later will not be
     * shown once the screen has stopped.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mInterstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * The reads and row building below rely on context from onAttach and binding from onCreate.
     */
    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // Loads template 3. The cast assumes that template slot holds a WaterMark4.
        watermark = (WaterMark4) JsonHelper.loadWatermark(context, 3);

        subjectValue = PreferenceUtility.getSubjectName(context, 3);
        masterInt = PreferenceUtility.getDatePosition(context);
        noteValue = PreferenceUtility.getNoteText(context, 3);
        custom1Value = PreferenceUtility.getCustomName(context, 1);
        custom2Value = PreferenceUtility.getCustomName(context, 2);
        custom3Value = PreferenceUtility.getCustomName(context, 3);
        daysValue = PreferenceUtility.getDaysName(context);
        colorPosition = PreferenceUtility.getWatermarkColorPosition(context);
        noteValue = PreferenceUtility.getNoteText(context, 3);
        locationValue = PreferenceUtility.getLocationName(context, 3);
        // The location mode is kept both in the field and in the global AppSettings, so other code
        // sees the same value.
        AppSettings.locationType = optType = PreferenceUtility.getLocationType(context);
        // On API 26 and up the receiver is registered through ReceiverCompat. Older versions use
        // plain registerReceiver. Either way onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.register(context, locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else context.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        AppSettings.areaMode = areaType = PreferenceUtility.getAreaType(context);
        // alphaBeta and titleint start from the same stored position. Only alphaBeta follows later
        // picks, so titleint stays the baseline.
        alphaBeta = PreferenceUtility.getWatermarkPosition(context);
        titleint = PreferenceUtility.getWatermarkPosition(context);
        areaText =  PreferenceUtility.getAreaName(context, 3);
        textSize = PreferenceUtility.getTempSize(context);
        savedTextSize = PreferenceUtility.getTempSize(context);
        tempColor = PreferenceUtility.getTempColor(context);
        // Alpha Bar
        float temp_alpha = PreferenceUtility.getWatermarkTransparency(context);
        // Both values start equal, and the panel shows the stored alpha before any style change.
        transparency = savedTransparency = temp_alpha;
        binding.contentPanel.setAlpha(temp_alpha);
        alphaBeta2 = transparency;
        alphaBeta3 = titleint;

        // create items----------------------------------------------

        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);

        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(itemLayoutManager);

        // Stored visibility for each row, read by row index. Rows 0, 3 and 5 to 9 read it, so the
        // list needs at least ten entries. Rows 1, 2 and 4 are always enabled whatever is stored.
        ArrayList<ItemModel> visiblity_models = PreferenceUtility.getItemsStatus(context, 3);

        // Row order fixes the indexes that onItemClicked, onItemToggled and the location receiver
        // use: 0 logo, 1 subject, 2 location, 3 area, 4 date, 5 days, 6 note, 7 to 9 custom.
        itemModels = new ArrayList<>();

        //Log model
        ItemModel logoModel = new ItemModel();
        // The logo row carries an image instead of a text value.
        logoModel.setImage(true);
        logoModel.setEnabled(visiblity_models.get(0).isEnabled());
        logoModel.setIcon_image(noteIconIds[0]);
        logoModel.setTitle("Logo");
        itemModels.add(logoModel);

        //Subject/Project model
        ItemModel subjectModel = new ItemModel();
        subjectModel.setEnabled(true);
        subjectModel.setIcon_image(noteIconIds[1]);
        subjectModel.setTitle(watermark.getSubjectData().getSubjectTitle());
        // The last selected subject wins. With none selected the row value stays null.
        String subjectValue = null;
        for (int i=0; i<watermark.getSubjectData().getSubjectsList().size(); i++) {
            if (watermark.getSubjectData().getSubjectsList().get(i).isSelected()) {
                subjectValue = watermark.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        subjectModel.setValue(subjectValue);
        itemModels.add(subjectModel);

        //Auto location model
        ItemModel autoLocationModel = new ItemModel();
        autoLocationModel.setEnabled(true);
        autoLocationModel.setIcon_image(noteIconIds[2]);
        autoLocationModel.setTitle("Location");
        // Location value. In automatic mode (type 0) it is the stored automatic location.
        // Otherwise it is the last selected custom entry, with a fallback to the automatic one
        // when no entry is selected ("-" stays) or the selected text is empty.
        String value = "-";
        if (AppSettings.locationType == 0) {
            autoLocationModel.setValue(PreferenceUtility.getAutoLocation(context));
        } else {
            for (int i=0; i<watermark.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermark.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    value = watermark.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            if ("".equals(value) || "-".equals(value)) autoLocationModel.setValue(PreferenceUtility.getAutoLocation(context));
            else autoLocationModel.setValue(value);
        }
        itemModels.add(autoLocationModel);

        //Area Location model 3
        ItemModel areaLocationModel = new ItemModel();
        areaLocationModel.setEnabled(visiblity_models.get(3).isEnabled());
        areaLocationModel.setIcon_image(noteIconIds[3]);
        areaLocationModel.setTitle("Area");
        // Area mode 0 shows the stored automatic area. Otherwise it shows the last selected custom
        // area, or "-" when none is selected, with no fallback to the automatic area.
        if (AppSettings.areaMode == 0) {
            areaLocationModel.setValue(PreferenceUtility.getAutoArea(context));
        } else {
            value = "-";
            for (int i=0; i<watermark.getAreaData().getCustomAreaItems().size(); i++) {
                if (watermark.getAreaData().getCustomAreaItems().get(i).isSelected()) {
                    value = watermark.getAreaData().getCustomAreaItems().get(i).getAreaStr();
                }
            }
            areaLocationModel.setValue(value);
        }
        itemModels.add(areaLocationModel);

        //Date Format model
        ItemModel dateModel = new ItemModel();
        dateModel.setEnabled(true);
        dateModel.setIcon_image(noteIconIds[4]);
        dateModel.setTitle("Date Format");
        // masterInt must be a valid index into the date format list. The stored pattern is
        // formatted with the current time, so the row shows a sample date instead of the pattern.
        String str = ((DateFormatItem) watermark.getDateFormatData().getDateFormatsList().get(masterInt)).formatStr;
        str = WaterMarkView.formatCurrentTime(str);
        dateModel.setValue(str);
        itemModels.add(dateModel);

        //Number of days model 5
        ItemModel daysModel = new ItemModel();
        daysModel.setEnabled(visiblity_models.get(5).isEnabled());
        daysModel.setIcon_image(noteIconIds[5]);
        daysModel.setTitle("Number of Days");
        // The days value is shown as stored, with no selection list.
        daysModel.setValue(watermark.getDaysData().getDaysStr());
        itemModels.add(daysModel);

        //Note model
        ItemModel noteModel = new ItemModel();
        noteModel.setEnabled(visiblity_models.get(6).isEnabled());
        noteModel.setIcon_image(noteIconIds[6]);
        noteModel.setTitle(watermark.getNoteData().getNoteTitle());
        // As with the subject, the last selected note wins, and null means none was selected. The
        // custom rows below follow the same rule.
        String noteValue = null;
        for (int i=0; i<watermark.getNoteData().getNoteList().size(); i++) {
            if (watermark.getNoteData().getNoteList().get(i).isSelected()) {
                noteValue = watermark.getNoteData().getNoteList().get(i).getNoteStr();
            }
        }
        noteModel.setValue(noteValue);
        itemModels.add(noteModel);

        //Custom1 model
        ItemModel custom1Model = new ItemModel();
        custom1Model.setEnabled(visiblity_models.get(7).isEnabled());
        custom1Model.setIcon_image(noteIconIds[7]);
        custom1Model.setTitle(watermark.getCustomData1().getCustomTitle());
        String custom1Value = null;
        for (int i=0; i<watermark.getCustomData1().getCustomList().size(); i++) {
            if (watermark.getCustomData1().getCustomList().get(i).isSelected()) {
                custom1Value = watermark.getCustomData1().getCustomList().get(i).getCustomStr();
            }
        }
        custom1Model.setValue(custom1Value);
        itemModels.add(custom1Model);

        //Custom2 model
        ItemModel custom2Model = new ItemModel();
        custom2Model.setEnabled(visiblity_models.get(8).isEnabled());
        custom2Model.setIcon_image(noteIconIds[8]);
        custom2Model.setTitle(watermark.getCustomData2().getCustomTitle());
        String custom2Value = null;
        for (int i=0; i<watermark.getCustomData2().getCustomList().size(); i++) {
            if (watermark.getCustomData2().getCustomList().get(i).isSelected()) {
                custom2Value = watermark.getCustomData2().getCustomList().get(i).getCustomStr();
            }
        }
        custom2Model.setValue(custom2Value);
        itemModels.add(custom2Model);

        //Custom3 model
        ItemModel custom3Model = new ItemModel();
        custom3Model.setEnabled(visiblity_models.get(9).isEnabled());
        custom3Model.setIcon_image(noteIconIds[9]);
        custom3Model.setTitle(watermark.getCustomData3().getCustomTitle());
        String custom3Value = null;
        for (int i=0; i<watermark.getCustomData3().getCustomList().size(); i++) {
            if (watermark.getCustomData3().getCustomList().get(i).isSelected()) {
                custom3Value = watermark.getCustomData3().getCustomList().get(i).getCustomStr();
            }
        }
        custom3Model.setValue(custom3Value);
        itemModels.add(custom3Model);

        // One adapter gets this fragment as both item and toggle listener, so row taps reach
        // onItemClicked and switches reach onItemToggled.
        itemAdapter = new AttrAdapter(context, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);

        //----------------------------------------------------------

        ArrayList<LogoUri> logoList = this.logoModel.getLogoList();
        refreshPreview();

        // The logo sheet adapter reports picks back to this fragment through its callback.
        logoSheetAdapter = new LogoAdapter(context, logoList);
        logoSheetAdapter.callback = this;

        binding.closeButton.setOnClickListener(new ActionClickListener2(2, this));

        // The style sheet is built here but not shown. The settings button wired at the end of
        // this method opens it.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogThemeD);
        bottomSheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_text_parent, null);
        bottomSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);
        TabLayout tabLayout1 = bottomSheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPager = bottomSheetView.findViewById(R.id.viewPagerText);
        // Tabs are added in the same order as fList below: color, size, position, transparency.
        TabLayout.Tab tab1 = tabLayout1.newTab();
        TabLayout.Tab tab2 = tabLayout1.newTab();
        TabLayout.Tab tab3 = tabLayout1.newTab();
        TabLayout.Tab tab4 = tabLayout1.newTab();

        tab1.setText(R.string.color);
        tabLayout1.addTab(tab1);
        tab2.setText(R.string.size);
        tabLayout1.addTab(tab2);
        tab3.setText(R.string.position);
        tabLayout1.addTab(tab3);
        tab4.setText(R.string.transparency);
        tabLayout1.addTab(tab4);

        fList = new ArrayList<>();

        // Each page gets this fragment as its listener. Its changes arrive in onColorChanged,
        // onTextSizeChanged, onPositionChanged and onOpacityChanged.
        Fragment fragment1 = ColorsFragment.newInstance(this);
        fList.add(fragment1);

        Fragment fragment2 = TextStyleFragment.newInstance(this);
        fList.add(fragment2);

        Fragment fragment3 = PositionFragment.newInstance(this);
        fList.add(fragment3);

        Fragment fragment4 = OpacityFragment.newInstance(this);
        fList.add(fragment4);

        pagerAdapter = new TemplatePagerAdapter(requireActivity());
        pagerAdapter.fragments = fList;

        // The tab strip is the TabLayout's first child. The instanceof check skips the spacing
        // changes if that child is not a ViewGroup.
        View tabStrip = tabLayout1.getChildAt(0);

        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripView = (ViewGroup) tabStrip;
            int tabCount = tabStripView.getChildCount();

            // Negative pixel margins pull the tabs together. With four tabs: tab 0 gets start 0
            // and end -16, tab 1 gets -16 and -16, tab 2 (second to last) gets -16 and 16, and tab
            // 3 (last) gets 0 and 16.
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabStripView.getChildAt(i);

                // Adjust padding to reduce gap
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());

                // Adjust margins for the first, last, and the second-to-last items
                ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (i == 0) {
                        // First item
                        marginLayoutParams.setMarginStart(0);
                        marginLayoutParams.setMarginEnd(-16);
                    } else if (i == tabCount - 1) {
                        // Last item
                        marginLayoutParams.setMarginStart(0);
                        marginLayoutParams.setMarginEnd(16);
                    } else if (i == tabCount - 2) {
                        // Second-to-last item
                        marginLayoutParams.setMarginStart(-16);
                        marginLayoutParams.setMarginEnd(16);
                    } else {
                        // Other items
                        marginLayoutParams.setMarginStart(-16);
                        marginLayoutParams.setMarginEnd(-16);
                    }
                }
            }

            // Re-layout the TabLayout to apply the changes
            tabLayout1.requestLayout();
        }

        // Keeping two pages alive on each side means the four pages are not rebuilt while the user
        // swipes between nearby tabs.
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // One listener moves the pager when a tab is picked and the other moves the tab when the
        // page is swiped, so the two stay in step.
        tabLayout1.addOnTabSelectedListener(new TabPagerSyncListener3(viewPager));
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener6(tabLayout1));

        // These are the close and save buttons of the style sheet, not those of the per-field
        // sheets.
        ImageView imgClose = bottomSheetView.findViewById(R.id.img_close_sheet_text);
        ImageView imgSave = bottomSheetView.findViewById(R.id.img_save_final);

        imgClose.setOnClickListener(new ResetOpacityClick(this));

        imgSave.setOnClickListener(new SheetRevealCallback(this));

        binding.settingsButton.setOnClickListener(new OpenBottomSheetClickListener(this));
    }

    /**
     * itemIndex follows the row order set in onViewCreated. A delayed refresh is posted one second
     * after every tap, whatever the index. Indexes outside 0 to 9 only post that refresh.
     */
    @Override
    public final void onItemClicked(int itemIndex) {
        new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(this, 1), 1000);
        switch (itemIndex) {
            case 0:
                // The logo sheet is prepared by a task through TaskRunner instead of being built
                // inline.
                TaskRunner.run(new LogoSheetTask(3, this));
                break;
            case 1: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_subject, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                // State 3 is the expanded state. With skipCollapsed set, dragging down hides the
                // sheet instead of stopping at the collapsed height. The sheet cannot be
                // cancelled, so it closes only through its own buttons.
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                // Lets onItemClick write into this sheet's field, and tempType tells it which
                // field.
                sheetChanged = true;
                String iconTestingString = ("subject");
                tempType = iconTestingString;
                ImageView imgSave = view.findViewById(R.id.img_save_final);
                TextView textView = view.findViewById(R.id.txt_title);
                TextView textView2 = view.findViewById(R.id.txt_sub_title);
                TextView textView3 = view.findViewById(R.id.txt_recent_sub);
                textView.setText(context.getResources().getString(R.string.project_name));
                textView2.setText("Project");
                textView3.setText(context.getResources().getString(R.string.recent_use_project));
                AppCompatEditText edtSub = view.findViewById(R.id.edt_subject_title);
                subjectEdit = edtSub;
                RecyclerView rView = view.findViewById(R.id.rv_subject_list);
                LinearLayoutManager layInfo = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rView.setLayoutManager(layInfo);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                rView.addItemDecoration(divider);
                rView.setNestedScrollingEnabled(false);
                ImageView imgcross = view.findViewById(R.id.clear_text);
                ImageView imgclose = view.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark4.SubjectData.SubjectItem> arrModel = watermark.getSubjectData().getSubjectsList();
                // Blank entries are removed going from the end, so a removal does not shift
                // entries that have not been checked yet.
                for (int i=arrModel.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrModel.get(i).getSubjectStr())) arrModel.remove(i);
                }
                // The field is prefilled only when saved entries exist and the current value is
                // not empty. Otherwise it starts empty.
                if (arrModel.size() > 0 && !TextUtils.isEmpty(subjectValue)) edtSub.setText(subjectValue);
                else edtSub.setText("");
                // Close and clear buttons get their own listeners. Only the save button further
                // down takes the edit field and the dialog together.
                imgclose.setOnClickListener(new DialogClickListener(3, this, t));
                imgcross.setOnClickListener(new ClearTextClickListener10(edtSub, 1));
                SubAdapter adp = new SubAdapter(context, tempType);

                rView.setAdapter(adp);
                // s_type becomes the last index whose text equals the current value, else 0. For
                // example, with entries [A, B, A] and value A the second A (index 2) is
                // highlighted. With no entries the adapter gets an empty list.
                int s_type = 0;
                if (arrModel.size() > 0) {
                    for (int i = 0; i < arrModel.size(); i++) {
                        if (subjectValue.equals(arrModel.get(i).getSubjectStr()))
                            s_type = i;
                    }
                } else {
                    arrModel = new ArrayList<>();
                }
                // The list is set after setAdapter, and refreshItem then redraws the selected row.
                adp.subjectItems = arrModel;
                adp.selectedIndex = s_type;
                EventUtils.refreshItem(adp, s_type);

                adp.itemListener = this;

                imgSave.setOnClickListener(new ActionClickListener(this, edtSub, t, 1));
                break;
            }
            // The location sheet has tab 0 custom and tab 1 automatic. optType 0 opens it on the
            // automatic tab.
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_location, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.LocationSheetDialogTheme);
                t.setContentView(view);
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                sheetChanged = true;
                tempType = ("location");
                TabLayout tabLayout = view.findViewById(R.id.tabLayoutLocation);
                ImageView saveImage = view.findViewById(R.id.img_save_final);
                ImageView imggg = view.findViewById(R.id.img_close_sheet);
                AppCompatEditText edt = view.findViewById(R.id.edt_location_title);
                locationEditText = edt;
                AppCompatImageView crossImage = view.findViewById(R.id.clear_text);
                TextView textLocation = view.findViewById(R.id.txt_automatic_location);
                // The automatic tab shows the stored automatic location, not the latest broadcast.
                textLocation.setText(PreferenceUtility.getAutoLocation(context));
                RecyclerView rView = view.findViewById(R.id.rv_location_list);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                rView.addItemDecoration(divider);
                rView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                TabLayout.Tab tab1 = tabLayout.newTab();
                TabLayout.Tab tab2 = tabLayout.newTab();
                tab1.setText(R.string.custom_location);
                tabLayout.addTab(tab1);
                tab2.setText(R.string.automatic_location);
                tabLayout.addTab(tab2);
                // The tab listener is added before selectTab, so the initial selection goes
                // through it as well. The pager panels are then set directly below.
                tabLayout.addOnTabSelectedListener(new NoteTabSwitchListener(this, view));
                if (optType == 0) {
                    tabLayout.selectTab(tabLayout.getTabAt(1), true);
                    showFirstPager(view);
                } else {
                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                    showSecondPager(view);
                }
                ArrayList<LocationData.CustomLocationItem> arrlocation = watermark.getLocationData().getCustomLocationItems();
                for (int i = arrlocation.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrlocation.get(i).getLocationStr()))
                        arrlocation.remove(i);
                }
                // The same prefill and preselect rules as the subject sheet apply, using
                // locationValue and the custom location entries.
                if (arrlocation.size() > 0 && !TextUtils.isEmpty(locationValue)) edt.setText(locationValue);
                else edt.setText("");
                SubAdapter adp = new SubAdapter(context, tempType);

                rView.setAdapter(adp);
                if (arrlocation.size() > 0) {
                    int s_type = 0;
                    for (int i = 0; i < arrlocation.size(); i++) {
                        if (locationValue.equals(arrlocation.get(i).getLocationStr()))
                            s_type = i;
                    }
                    adp.locationItems = arrlocation;
                    adp.selectedIndex = s_type;
                    EventUtils.refreshItem(adp, s_type);
                } else {
                    adp.locationItems = new ArrayList<>();
                    adp.selectedIndex = 0;
                    EventUtils.refreshItem(adp, 0);
                }
                adp.itemListener = this;
                imggg.setOnClickListener(new OptionClickListener(this, tabLayout, t));
                crossImage.setOnClickListener(new ClearTextClickListener7(edt, 1));
                // The dismiss listener runs however the sheet closes, after whichever button
                // closed it.
                t.setOnDismissListener(new ModeDismissListener(this, 2));
                // Save receives the field, the dialog and the tab bar, so it can tell which tab
                // was active when saving.
                saveImage.setOnClickListener(new SelectionConfirmListener(1, edt, t, tabLayout, this));
                break;
            }
            // The area sheet mirrors the location sheet with areaText and the custom area entries.
            // Its buttons and dismiss listener are wired before the tabs are added.
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_area, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.LocationSheetDialogTheme);
                t.setContentView(view);
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                sheetChanged = true;
                tempType = "area";
                TabLayout tabLayout = view.findViewById(R.id.tabLayoutLocation);
                ImageView saveImage = view.findViewById(R.id.img_save_final);
                ImageView imggg = view.findViewById(R.id.img_close_sheet);
                AppCompatEditText edt = view.findViewById(R.id.edt_location_title);
                locationEditText = edt;
                AppCompatImageView crossImage = view.findViewById(R.id.clear_text);
                TextView textLocation = view.findViewById(R.id.txt_automatic_location);
                // The automatic tab shows the stored automatic area.
                textLocation.setText(PreferenceUtility.getAutoArea(context));
                RecyclerView rView = view.findViewById(R.id.rv_location_list);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                rView.addItemDecoration(divider);
                rView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                ArrayList<AreaData.CustomAreaItem> arrlocation = watermark.getAreaData().getCustomAreaItems();
                for (int i=arrlocation.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrlocation.get(i).getAreaStr()))
                        arrlocation.remove(i);
                }
                if (arrlocation.size() > 0 && !TextUtils.isEmpty(areaText)) edt.setText(areaText);
                else edt.setText("");
                SubAdapter adp = new SubAdapter(context, tempType);

                rView.setAdapter(adp);
                if (arrlocation.size() > 0) {
                    int s_type = 0;
                    for (int i = 0; i < arrlocation.size(); i++) {
                        if (areaText.equals(arrlocation.get(i).getAreaStr()))
                            s_type = i;
                    }
                    adp.areaItems = arrlocation;
                    adp.selectedIndex = s_type;
                    EventUtils.refreshItem(adp, s_type);
                } else {
                    adp.areaItems = new ArrayList<>();
                    adp.selectedIndex = 0;
                    EventUtils.refreshItem(adp, 0);
                }
                adp.itemListener = this;
                imggg.setOnClickListener(new SaveOptionClickListener(3, 1, edt, t, tabLayout, this));
                crossImage.setOnClickListener(new ClearTextClickListener2(edt, 2));
                t.setOnDismissListener(new DismissActionListener(this, 1));
                saveImage.setOnClickListener(new SaveLocationAreaClickListener(3, 1, edt, t, tabLayout, this));
                TabLayout.Tab tab1 = tabLayout.newTab();
                TabLayout.Tab tab2 = tabLayout.newTab();
                tab1.setText(R.string.custom_area);
                tabLayout.addTab(tab1);
                tab2.setText(R.string.automatic_area);
                tabLayout.addTab(tab2);
                // The listener is added before selectTab, so areaType 0 goes through it to the
                // automatic tab at index 1.
                tabLayout.addOnTabSelectedListener(new TabSwitchListener4(this, view));
                if (areaType == 0) {
                    tabLayout.selectTab(tabLayout.getTabAt(1), true);
                    showFirstPager(view);
                } else {
                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                    showSecondPager(view);
                }
                break;
            }
            // loadDateFormats fills the inherited dateFormats before the adapter reads them. This
            // sheet can be cancelled, and it does not set sheetChanged or tempType.
            case 4: {
                loadDateFormats();
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_dateformat, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                RecyclerView dateList = view.findViewById(R.id.rv_formats);
                ImageView saveImage = view.findViewById(R.id.img_save_final);
                ImageView imggg = view.findViewById(R.id.img_close_sheet);
                // With change animations off, a row whose selection changes is redrawn in place
                // instead of cross-fading.
                SimpleItemAnimator itemAnimator = (SimpleItemAnimator) dateList.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.setSupportsChangeAnimations(false);
                }
                dateList.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                dateList.addItemDecoration(divider);
                dateList.setLayoutManager(layoutManager);
                DateFormatAdapter adapter = new DateFormatAdapter(context);
                adapter.callback = this;
                // The row at masterInt starts selected. onPositionSelected stores a later pick
                // back into masterInt.
                adapter.setFormats(dateFormats, masterInt);
                dateList.setAdapter(adapter);
                imggg.setOnClickListener(new MenuClickListener(1, t));
                t.setOnDismissListener(new SheetDismissListener(this, 1));
                saveImage.setOnClickListener(new DateFormatClickListener(this, t, 1));
                break;
            }
            // The days sheet is a single cancelable field with no list. It does not set
            // sheetChanged or tempType, so list picks never target it.
            case 5: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_days, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                ImageView saveImage = view.findViewById(R.id.img_save_final);
                AppCompatEditText edtSub = view.findViewById(R.id.edt_subject_title);
                ImageView imgcross = view.findViewById(R.id.clear_text);
                ImageView imgclose = view.findViewById(R.id.img_close_sheet);
                // The field is prefilled from the template's days text, not from daysValue.
                edtSub.setText(watermark.getDaysData().getDaysStr());
                imgclose.setOnClickListener(new MultiActionClickListener(3, this, t));
                imgcross.setOnClickListener(new ClearTextClickListener10(edtSub, 1));
                saveImage.setOnClickListener(new ActionClickListener3(this, edtSub, t, 1));
                break;
            }
            // The note sheet follows the subject pattern, but noteEditText receives picks and the
            // note list is prefilled and preselected from noteValue.
            case 6: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_note, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                sheetChanged = true;
                tempType = "note";
                ImageView imgSave = view.findViewById(R.id.img_save_final);
                AppCompatEditText edtSub = view.findViewById(R.id.edt_note_value);
                noteEditText = edtSub;
                RecyclerView noteList = view.findViewById(R.id.rv_subject_list);
                LinearLayoutManager info = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                noteList.setLayoutManager(info);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                noteList.addItemDecoration(divider);
                noteList.setNestedScrollingEnabled(false);
                ImageView imgcross = view.findViewById(R.id.clear_text_note_value);
                ImageView imgclose = view.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark4.NoteData.NoteItem> arrModel = watermark.getNoteData().getNoteList();
                for (int i=arrModel.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrModel.get(i).getNoteStr())) arrModel.remove(i);
                }
                if (arrModel.size() > 0 && !TextUtils.isEmpty(noteValue)) edtSub.setText(noteValue);
                else edtSub.setText("");
                imgclose.setOnClickListener(new SaveSelectionClickListener(this, t, 1));
                imgcross.setOnClickListener(new ClearTextClickListener6(edtSub, 1));
                SubAdapter adp = new SubAdapter(context, tempType);

                noteList.setAdapter(adp);
                if (arrModel.size() > 0) {
                    int s_type = 0;
                    for (int i = 0; i < arrModel.size(); i++) {
                        if (noteValue.equals(arrModel.get(i).getNoteStr()))
                            s_type = i;
                    }
                    adp.noteItems = arrModel;
                    adp.selectedIndex = s_type;
                    EventUtils.refreshItem(adp, s_type);
                } else {
                    adp.noteItems = new ArrayList<>();
                    adp.selectedIndex = 0;
                    EventUtils.refreshItem(adp, 0);
                }
                adp.itemListener = this;
                imgSave.setOnClickListener(new EditFieldConfirmListener(this, edtSub, t, 1));
                break;
            }
            // The three custom sheets share one layout. They differ in titles, in tempType (c1,
            // c2, c3) and in the list and value they read.
            case 7: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_custom, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                sheetChanged = true;
                tempType = "c1";
                ImageView imgSave = view.findViewById(R.id.img_save_final);
                AppCompatEditText edtSub = view.findViewById(R.id.edt_note_value);
                TextView textCustom = view.findViewById(R.id.txt_custom);
                TextView textTitle = view.findViewById(R.id.txt_title);
                textCustom.setText(context.getString(R.string.custom1));
                textTitle.setText(context.getString(R.string.custom1));
                // Custom sheets reuse noteEditText, so onItemClick sends c1, c2 and c3 picks to
                // the same field as notes.
                noteEditText = edtSub;
                RecyclerView noteList = view.findViewById(R.id.rv_subject_list);
                LinearLayoutManager info = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                noteList.setLayoutManager(info);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                noteList.addItemDecoration(divider);
                noteList.setNestedScrollingEnabled(false);
                ImageView imgcross = view.findViewById(R.id.clear_text_note_value);
                ImageView imgclose = view.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark4.CustomData1.CustomItem> arrModel = watermark.getCustomData1().getCustomList();
                for (int i=arrModel.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrModel.get(i).getCustomStr())) arrModel.remove(i);
                }
                // The same prefill and preselect rules as the note sheet apply, with custom1Value.
                if (arrModel.size() > 0 && !TextUtils.isEmpty(custom1Value)) edtSub.setText(custom1Value);
                else edtSub.setText("");
                imgclose.setOnClickListener(new ModeInputClickListener(this, t, 0));
                imgcross.setOnClickListener(new ClearTextListener2(edtSub, 0));
                SubAdapter adp = new SubAdapter(context, tempType);

                noteList.setAdapter(adp);
                if (arrModel.size() > 0) {
                    int s_type = 0;
                    for (int i = 0; i < arrModel.size(); i++) {
                        if (custom1Value.equals(arrModel.get(i).getCustomStr()))
                            s_type = i;
                    }
                    adp.custom1Items = arrModel;
                    adp.selectedIndex = s_type;
                    EventUtils.refreshItem(adp, s_type);
                } else {
                    adp.custom1Items = new ArrayList<>();
                    adp.selectedIndex = 0;
                    EventUtils.refreshItem(adp, 0);
                }
                adp.itemListener = this;
                imgSave.setOnClickListener(new AddItemClickListener2(this, edtSub, t, 1));
                break;
            }
            // Same as custom 1, but with custom2Value, the second custom list and its own button
            // listeners.
            case 8: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_custom, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                sheetChanged = true;
                tempType = "c2";
                ImageView imgSave = view.findViewById(R.id.img_save_final);
                AppCompatEditText edtSub = view.findViewById(R.id.edt_note_value);
                TextView textCustom = view.findViewById(R.id.txt_custom);
                TextView textTitle = view.findViewById(R.id.txt_title);
                textCustom.setText(context.getString(R.string.custom2));
                textTitle.setText(context.getString(R.string.custom2));
                noteEditText = edtSub;
                RecyclerView noteList = view.findViewById(R.id.rv_subject_list);
                LinearLayoutManager info = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                noteList.setLayoutManager(info);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                noteList.addItemDecoration(divider);
                noteList.setNestedScrollingEnabled(false);
                ImageView imgcross = view.findViewById(R.id.clear_text_note_value);
                ImageView imgclose = view.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark4.CustomData2.CustomItem> arrModel = watermark.getCustomData2().getCustomList();
                for (int i=arrModel.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrModel.get(i).getCustomStr())) arrModel.remove(i);
                }
                if (arrModel.size() > 0 && !TextUtils.isEmpty(custom2Value)) edtSub.setText(custom2Value);
                else edtSub.setText("");
                imgclose.setOnClickListener(new SelectionConfirmListener2(this, t, 1));
                imgcross.setOnClickListener(new ClearTextClickListener10(edtSub, 1));
                SubAdapter adp = new SubAdapter(context, tempType);

                noteList.setAdapter(adp);
                if (arrModel.size() > 0) {
                    int s_type = 0;
                    for (int i = 0; i < arrModel.size(); i++) {
                        if (custom2Value.equals(arrModel.get(i).getCustomStr()))
                            s_type = i;
                    }
                    adp.custom2Items = arrModel;
                    adp.selectedIndex = s_type;
                    EventUtils.refreshItem(adp, s_type);
                } else {
                    adp.custom2Items = new ArrayList<>();
                    adp.selectedIndex = 0;
                    EventUtils.refreshItem(adp, 0);
                }
                adp.itemListener = this;
                imgSave.setOnClickListener(new SaveMultiFieldClickListener(this, edtSub, t, 1));
                break;
            }
            // Same as custom 1, but with custom3Value, the third custom list and its own button
            // listeners.
            case 9: {
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_custom, null);
                BottomSheetDialog t = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                t.setContentView(view);
                t.setCancelable(false);
                t.show();
                t.getBehavior().setState(3);
                t.getBehavior().setSkipCollapsed(true);
                sheetChanged = true;
                tempType = "c3";
                ImageView imgSave = view.findViewById(R.id.img_save_final);
                AppCompatEditText edtSub = view.findViewById(R.id.edt_note_value);
                TextView textCustom = view.findViewById(R.id.txt_custom);
                TextView textTitle = view.findViewById(R.id.txt_title);
                textCustom.setText(context.getString(R.string.custom3));
                textTitle.setText(context.getString(R.string.custom3));
                noteEditText = edtSub;
                RecyclerView noteList = view.findViewById(R.id.rv_subject_list);
                LinearLayoutManager info = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                noteList.setLayoutManager(info);
                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
                noteList.addItemDecoration(divider);
                noteList.setNestedScrollingEnabled(false);
                ImageView imgcross = view.findViewById(R.id.clear_text_note_value);
                ImageView imgclose = view.findViewById(R.id.img_close_sheet);
                ArrayList<WaterMark4.CustomData3.CustomItem> arrModel = watermark.getCustomData3().getCustomList();
                for (int i=arrModel.size()-1; i>=0; i--) {
                    if (TextUtils.isEmpty(arrModel.get(i).getCustomStr())) arrModel.remove(i);
                }
                if (arrModel.size() > 0 && !TextUtils.isEmpty(custom3Value)) edtSub.setText(custom3Value);
                else edtSub.setText("");
                imgclose.setOnClickListener(new WatermarkSheetClickListener(this, t, 1));
                imgcross.setOnClickListener(new ClearTextClickListener3(1, edtSub));
                SubAdapter adp = new SubAdapter(context, tempType);

                noteList.setAdapter(adp);
                if (arrModel.size() > 0) {
                    int s_type = 0;
                    for (int i = 0; i < arrModel.size(); i++) {
                        if (custom3Value.equals(arrModel.get(i).getCustomStr()))
                            s_type = i;
                    }
                    adp.custom3Items = arrModel;
                    adp.selectedIndex = s_type;
                    EventUtils.refreshItem(adp, s_type);
                } else {
                    adp.custom3Items = new ArrayList<>();
                    adp.selectedIndex = 0;
                    EventUtils.refreshItem(adp, 0);
                }
                adp.itemListener = this;
                imgSave.setOnClickListener(new MultiConfirmClickListener(this, edtSub, t, 1));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Saves all field values, reports a result to the activity, then either closes or waits for an
     * ad. The order matters: the save must finish before finishWithResult reads ischanged.
     */
    @Override
    public final void onBackPressedAction() {
        executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public final void run() {
                // Each step reads the stored value, sets ischanged if the field differs, then
                // writes the field value. Row visibility is saved without a comparison, because
                // onItemToggled already flags those changes.
                int dt = PreferenceUtility.getDatePosition(context);
                if (dt != masterInt) ischanged = true;
                PreferenceUtility.setDatePosition(context, masterInt);
                String days = PreferenceUtility.getDaysName(context);
                if (!days.equals(daysValue)) ischanged = true;
                // Days are written straight to the MARK_CAMERA_PREFS file under the key
                // days_name_3, not through PreferenceUtility.
                SharedPreferences.Editor editor = context.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
                editor.putString("days_name_3", daysValue).apply();
                editor.apply();
                String subject = PreferenceUtility.getSubjectName(context, 3);
                if (!subject.equals(subjectValue)) ischanged = true;
                PreferenceUtility.setSubjectName(3, context, subjectValue);
                String note_value = PreferenceUtility.getNoteText(context, 3);
                if (!note_value.equals(noteValue)) ischanged = true;
                PreferenceUtility.setNoteText(3, context, noteValue);
                String c1 = PreferenceUtility.getCustomName(context, 1);
                if (!c1.equals(custom1Value)) ischanged = true;
                PreferenceUtility.setCustomName(1, context, custom1Value);
                String c2 = PreferenceUtility.getCustomName(context, 2);
                if (!c2.equals(custom2Value)) ischanged = true;
                PreferenceUtility.setCustomName(2, context, custom2Value);
                String c3 = PreferenceUtility.getCustomName(context, 3);
                if (!c3.equals(custom3Value)) ischanged = true;
                PreferenceUtility.setCustomName(3, context, custom3Value);
                // item statuses
                PreferenceUtility.setItemsStatus(context, itemModels, 3);
                String loc = PreferenceUtility.getLocationName(context, 3);
                if (!loc.equals(locationValue)) ischanged = true;
                PreferenceUtility.setLocationName(3, context, locationValue);
                // The location and area modes are also copied to AppSettings, so the global
                // settings match what was stored.
                int opt = PreferenceUtility.getLocationType(context);
                if (opt != optType) ischanged = true;
                AppSettings.locationType = optType;
                PreferenceUtility.setLocationType(context, optType);
                int area = PreferenceUtility.getAreaType(context);
                if (area != areaType) ischanged = true;
                PreferenceUtility.setAreaType(context, areaType);
                AppSettings.areaMode = areaType;
                String area_loc = PreferenceUtility.getAreaName(context, 3);
                if (!area_loc.equals(areaText)) ischanged = true;
                PreferenceUtility.setAreaName(3, context, areaText);

                // The template JSON, including any entries pruned by the sheets, is saved last.
                jsonHelper.saveWatermark(context, 3, watermark);
            }
        });
        // shutdown lets awaitTermination return as soon as the single save task ends, instead of
        // always waiting the full timeout.
        executorService.shutdown();
        // The result below reads the flag that the save sets, so the save is waited for.
        try {
            executorService.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that awaitTermination cleared, so callers can still see
            // it.
            Thread.currentThread().interrupt();
        }
        // The result is reported before any ad, so it does not depend on whether an ad shows.
        finishWithResult(ischanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        // Only non-pro users with a network wait for an ad. Everyone else leaves at once through
        // closeEditor.
        if (NetworkUtils.isNetworkAvailable() && (!PreferenceUtility.isPro(getActivity()))) {
            LoadingDialog.show(context, context.getString(R.string.please_wait));
            if (mInterstitialAd == null) {
                // Re-enables the llMain tree before the ad load starts, when the view still
                // exists.
                if (getView() != null) {
                    utilsViews.setEnabledRecursive(getView().findViewById(R.id.llMain), Boolean.TRUE);
                }
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                // The load callback gets this fragment. The timer below only checks whether
                // mInterstitialAd has become non-null.
                InterstitialAd.load(context, context.getResources().getString(R.string.interstitial_ad_save_temp), adRequest, new ItemFourAdCallback(this));

            }
            // waits up to 7 seconds for the interstitial to load
            countDownTimer = new CountDownTimer(7000, 1000) {
                // CountDownTimer ticks right after start and then about every second for 7000 ms.
                // For example, if the ad is ready at 2.5 s, the tick near 3 s cancels the timer,
                // dismisses the dialog and shows the ad. closeEditor is not called on that path.
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("TAG_Ads", "conitnue....tem 4: onTick: " + millisUntilFinished + "      " + mInterstitialAd);
                    if (mInterstitialAd != null) {
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        mInterstitialAd.show(getActivity());
                    }
                }

                // At the end of the wait, a ready ad is shown. Otherwise the editor closes without
                // one.
                @Override
                public void onFinish() {
                    Log.i("TAG_Ads", "conitnue....tem 4: on finish: ");
                    if (mInterstitialAd != null) {
                        if (mInterstitialAd != null) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            mInterstitialAd.show(getActivity());
                        }
                    } else {
                        closeEditor();
                    }
                }
            };
            // Starting the timer is the last step. onStop and onDestroy cancel it if the screen
            // goes away first.
            countDownTimer.start();
        } else {
            closeEditor();
        }
    }

    /**
     * Renders watermarkLayout to a bitmap at screen size, puts it in contentPanel inside a
     * CameraHelper, and sizes the preview area to fit. The logo step is skipped when no logos are
     * stored.
     */
    public final void captureWatermarkBitmap(WaterMarkView view) {
        logoList = PreferenceUtility.getLogoModels(context);

        // Any failure while loading or scaling the logo, including no logo being selected, is
        // caught, and the preview is drawn without setting a logo.
        if (logoList.size() > 0) {
            try {
                // The last selected logo wins. With none selected, logoImage stays null.
                logoImage = null;
                for (int i = 0; i < logoList.size(); i++) {
                    if (logoList.get(i).isSelected()) {
                        logoImage = imageFileUtils.loadBitmap(context,
                                Uri.fromFile(new File(logoList.get(i).getLogoUri())));
                    }
                }

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                logoImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                // The logo is scaled to fit 150 dp, converted to pixels for this display, before
                // it is given to the view.
                view.setLogo(prior.resize(logoImage, utilsViews.dpToPx(150)));
            } catch (Exception e) {
                // the preview is drawn without a logo
            }
        }

        View view1 = watermarkLayout;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Wrap-content params let the layout take its natural size instead of the size of an
        // earlier parent.
        view1.setLayoutParams
                (new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Plain pixel counts carry the UNSPECIFIED measure mode, so the layout measures to the
        // size its content asks for.
        view1.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view1.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view1.buildDrawingCache();
        // The bitmap matches the measured size of the layout, and drawing onto its canvas copies
        // the layout's current look.
        Bitmap bitmap = Bitmap.createBitmap(view1.getMeasuredWidth(), view1.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view1.draw(canvas);

        CameraHelper helper = new CameraHelper(context);
        helper.setBitmap(bitmap);

        // Clearing contentPanel first keeps exactly one preview inside it after each render.
        if (binding.contentPanel.getChildCount() > 0) binding.contentPanel.removeAllViews();
        binding.contentPanel.addView(helper);

        // The cast holds only while contentPanel is a RelativeLayout, because addView gave the
        // helper params of its parent's type.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) helper.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams paramsPrev = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // The preview height is the bitmap height plus the panel's top and bottom padding. For
        // example, a 240 px bitmap with 16 px padding on each side gives 272.
        paramsPrev.height = bitmap.getHeight() + binding.contentPanel.getPaddingTop() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(paramsPrev);

        RelativeLayout.LayoutParams paramsView = (RelativeLayout.LayoutParams) view.getLayoutParams();
        paramsView.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The watermark view is centred and set to the same width as the rendered bitmap.
        paramsView.width = (bitmap.getWidth());
    }

    /**
     * Runs when the fragment is created. The picker and receiver are set up here, before any
     * lifecycle callback.
     */
    public WatermarkEditorFragment2() {
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        // Picked content goes to LogoPickerCallback, which receives this fragment.
        this.photoPicker = registerForActivityResult(contract, new LogoPickerCallback(this));
        locationReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Broadcasts are ignored unless the location mode is automatic (0), so a chosen
                // custom location is never overwritten.
                if (optType == 0) {
                    address = intent.getStringExtra("address");
                    intent.getStringExtra("locationCode");
                    intent.getStringExtra("altitude");
                    intent.getStringExtra("area");
                    // Only row 2, the location row, changes. The adapter is updated, that row is
                    // redrawn, and a preview rebuild is posted.
                    itemModels.get(2).setValue(address);
                    itemAdapter.updateItems(itemModels, 2);
                    EventUtils.refreshItem(itemAdapter, 2);
                    refreshPreview();
                }
            }
        };
    }

    /**
     * Stores and saves the new size, posts a preview rebuild, and reapplies the current alpha. It
     * also saves the inherited tempConfig as JSON.
     */
    @Override
    public final void onTextSizeChanged(int pos) {
        textSize = pos;
        refreshPreview();
        binding.contentPanel.setAlpha(alphaBeta2);
        PreferenceUtility.markFirstTimeDone(context);
        PreferenceUtility.setTempSize(context, textSize);

        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
        // requireActivity throws IllegalStateException when the fragment is not attached. That is
        // caught, so the size is still saved without setting the result.
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * i is applied directly as the view alpha, so it works on the 0 to 1 scale of setAlpha. It is
     * saved at once, and no preview rebuild is posted.
     */
    @Override
    public final void onOpacityChanged(float i) {
        alphaBeta2 = i;
        binding.contentPanel.setAlpha(i);
        PreferenceUtility.markFirstTimeDone(context);
        PreferenceUtility.setWatermarkTransparency(context, i);

        // Flags a position change when the stored position differs from the one the editor opened
        // with.
        if (titleint != PreferenceUtility.getWatermarkPosition(context)) {
            AppSettings.positionChanged = true;
        }

        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the context and the helper objects that onViewCreated and the render path use. It
     * runs before onCreate and onViewCreated.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        prior = new BitmapHelper();
        imageFileUtils = new ImageFileUtils();
        appSettings = new AppSettings();
        objPreferenceUtils = new PreviewSizeUtils();
        utilsViews = new ViewUtils();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated in onCreate, so it exists before the view is created and before
        // onViewCreated uses it.
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Pairs with the registration in onViewCreated. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so onViewCreated must
        // have run.
        context.unregisterReceiver(locationReceiver);

        super.onDestroy();
    }

    /**
     * Only a position different from the stored one saves anything. For example, with 2 stored,
     * align 5 flags the change and stores 5, and a second call with 5 then does nothing.
     */
    @Override
    public final void onPositionChanged(int align, AnchorPosition anchor) {
        alphaBeta = align;
        if (alphaBeta != PreferenceUtility.getWatermarkPosition(context)) {
            AppSettings.positionChanged = true;
            ischanged = true;

            // The first-use mark, the position and the tempConfig JSON are saved at once, not on
            // back press.
            PreferenceUtility.markFirstTimeDone(context);
            PreferenceUtility.setWatermarkPosition(context, alphaBeta);

            Gson gson = new Gson();
            String json = gson.toJson(tempConfig);
            PreferenceUtility.setTempKey(context, json);

            try {
                requireActivity().setResult(Activity.RESULT_OK);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the cropped bitmap and shows it in imgLogo.
     */
    @Override
    public final void onCropped(Bitmap b) {
        previewBitmap = b;
        Glide.with(context).load(previewBitmap).into(imgLogo);
    }

    /**
     * The uri's string form is used as a file path. Objects.equals handles the first call, when
     * watermarkPath is still null, and that call always sets ischanged.
     */
    @Override
    public final void onLogoSelected(Uri uri) {
        if (!Objects.equals(watermarkPath, uri)) ischanged = true;
        watermarkPath = uri;
        // If loading or scaling fails, the exception is caught and imgLogo keeps its old image.
        // watermarkPath and showImage are already updated by then.
        try {
            showImage = true;

            Bitmap bitmap = imageFileUtils.loadBitmap(context,
                    Uri.fromFile(new File(uri.toString())));

            Bitmap b = prior.resize(bitmap, utilsViews.dpToPx(150));
            Glide.with(context).load(b).into(imgLogo);
        } catch (Exception e) {
            // the logo preview stays unchanged
        }
    }

    /**
     * Called with the picked date format index. It is stored only in the field until the back
     * press saves it.
     */
    @Override
    public final void onPositionSelected(int position) {
        masterInt = position;
    }

    /**
     * Sends a picked list entry to the edit field of the open sheet, chosen by type. Location and
     * area share one field, and note and the three customs share another.
     */
    @Override
    public final void onItemClick(String string, String type) {
        // Before any list sheet has opened the edit fields are unassigned, so picks are ignored.
        if (sheetChanged) {
            switch (type) {
                case "subject":
                    subjectEdit.setText(string);
                    break;
                case "location":
                case "area":
                    locationEditText.setText(string);
                    break;
                case "c1":
                case "c2":
                case "c3":
                case "note":
                    noteEditText.setText(string);
                    break;
                // Any other type, including the logo sheet's, is ignored.
                default:
                    break;
            }
        }
    }

    /**
     * font is stored as the color and size as the color position. Unlike onTextSizeChanged, this
     * also sets ischanged.
     */
    @Override
    public final void onColorChanged(String font, int size) {
        ischanged = true;
        tempColorIndex = size;
        tempColor = font;
        refreshPreview();

        // The preview rebuild is only posted, so the current alpha is set on the panel right away.
        binding.contentPanel.setAlpha(alphaBeta2);
        PreferenceUtility.setTempColor(context, font);
        PreferenceUtility.markFirstTimeDone(context);
        PreferenceUtility.setWatermarkColorPosition(context, tempColorIndex);
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides the stored-status check, it posts a preview rebuild so a hidden or shown row appears
     * in the watermark.
     */
    @Override
    public final void onItemToggled(int pos, boolean bl) {
        // The change flag is set when the row differs from its stored status. A change flagged
        // earlier stays set.
        ArrayList<ItemModel> visibility_models = PreferenceUtility.getItemsStatus(context,3);
        if (visibility_models.get(pos).isEnabled() != bl) ischanged = true;
        itemModels.get(pos).setEnabled(bl);
        // A non-null payload asks the adapter for a partial bind of that row instead of a full
        // rebind.
        itemAdapter.notifyItemChanged(pos, new Object());
        refreshPreview();
    }

    /**
     * Shared exit path for both timer outcomes and for users who get no ad. It cancels the timer,
     * drops the ad and ends the host activity.
     */
    public final void closeEditor() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
        getActivity().finish();
    }

    /**
     * Posts to the main looper, so callers on any thread can ask for a rebuild. The task runs
     * after the current main-thread work.
     */
    public final void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new PreviewUpdateTask(2, this));
    }

    /**
     * One adapter for seven list kinds. iconType picks the list, so only that list needs to be
     * set. It reports taps to itemListener and colors the row at selectedIndex as selected.
     */
    public final class SubAdapter extends RecyclerView.Adapter {
        /**
         * Only the list matching iconType is read. The others may stay null.
         */
        public ArrayList<WaterMark4.SubjectData.SubjectItem> subjectItems;
        public ArrayList<WaterMark4.NoteData.NoteItem> noteItems;
        public ArrayList<WaterMark4.CustomData1.CustomItem> custom1Items;
        public ArrayList<WaterMark4.CustomData2.CustomItem> custom2Items;
        public ArrayList<WaterMark4.CustomData3.CustomItem> custom3Items;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<AreaData.CustomAreaItem> areaItems;
        /**
         * The sheets set this to the enclosing fragment, so picks reach onItemClick.
         */
        public ItemClickListener itemListener;
        /**
         * Position of the row drawn in the selected color. The sheets set it from the current
         * value before the first bind.
         */
        public int selectedIndex = 0;
        /**
         * owner and fragment both refer to the enclosing fragment.
         */
        public final WatermarkEditorFragment2 owner = WatermarkEditorFragment2.this;
        public final WatermarkEditorFragment2 fragment = WatermarkEditorFragment2.this;
        public Context context;
        /**
         * One of subject, note, c1, c2, c3, location or area.
         */
        public String iconType;
        /** The same list kind as iconType, under the name the row handlers read. */
        public final String sheetType;

        /**
         * Reads the entry text for iconType, colors the row by comparing selectedIndex with its
         * adapter position, and attaches click handlers. The three custom kinds each use their own
         * handler pair. Subject, note, location and area share one pair. An unknown kind returns
         * without binding.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            String title;
            if (this.iconType.equals("subject")) {
                title = subjectItems.get(pos).getSubjectStr();
            } else if (this.iconType.equals("note")) {
                title = noteItems.get(pos).getNoteStr();
            } else if (this.iconType.equals("c1")) {
                title = custom1Items.get(pos).getCustomStr();

                if (this.selectedIndex == holder.getAdapterPosition()) {
                    holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.selected));
                } else
                    holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.unselected));

                holder.itemText.setText(title);
                // Each handler gets the holder, and the holder gives access back to this adapter
                // and its lists.
                holder.itemView.setOnClickListener(new FieldClickListener(4, holder));
                holder.closeButton.setOnClickListener(new FolderClickListener(2, holder));
                return;
            } else if (this.iconType.equals("c2")) {
                title = custom2Items.get(pos).getCustomStr();

                if (this.selectedIndex == holder.getAdapterPosition()) {
                    holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.selected));
                } else
                    holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.unselected));

                holder.itemText.setText(title);
                holder.itemView.setOnClickListener(new CropDialogClickListener(2, holder));
                holder.closeButton.setOnClickListener(new CropDialogButtonClickListener(3, holder));
                return;
            } else if (this.iconType.equals("c3")) {
                title = custom3Items.get(pos).getCustomStr();

                if (this.selectedIndex == holder.getAdapterPosition()) {
                    holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.selected));
                } else
                    holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.unselected));

                holder.itemText.setText(title);
                holder.itemView.setOnClickListener(new CameraClickListener(2, holder));
                holder.closeButton.setOnClickListener(new MultiActionClickListener2(3, holder));
                return;
            } else if (this.iconType.equals("location")) {
                title = locationItems.get(pos).getLocationStr();
            } else if (this.iconType.equals("area")) {
                title = areaItems.get(pos).getAreaStr();
            } else {
                // An unknown kind leaves the row unbound. getItemCount reports 0 for such a kind,
                // so this is not reached in practice.
                return;
            }

            // Shared tail for subject, note, location and area: color, text and the common handler
            // pair.
            if (this.selectedIndex == holder.getAdapterPosition()) {
                holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.selected));
            } else
                holder.itemText.setTextColor(ContextCompat.getColor(this.context, R.color.unselected));

            holder.itemText.setText(title);

            holder.itemView.setOnClickListener(new CropDialogCloseClickListener(2, holder));

            holder.closeButton.setOnClickListener(new ItemClickListener3(2, holder));
        }

        /**
         * iconType and sheetType get the same string. The lists and selectedIndex are set by the
         * caller after construction.
         */
        public SubAdapter(Context context, String string) {
            this.context = context;
            this.iconType = string;
            this.sheetType = string;
        }

        /**
         * Counts the list matching iconType. That list must be non-null once RecyclerView asks for
         * the count.
         */
        @Override
        public final int getItemCount() {
            int i = 0;
            if (this.iconType.equals("subject"))
                i = this.subjectItems.size();
            else if (this.iconType.equals("note"))
                i = this.noteItems.size();
            else if (this.iconType.equals("c1"))
                i = this.custom1Items.size();
            else if (this.iconType.equals("c2"))
                i = this.custom2Items.size();
            else if (this.iconType.equals("c3"))
                i = this.custom3Items.size();
            else if (this.iconType.equals("location"))
                i = this.locationItems.size();
            else if (this.iconType.equals("area"))
                i = this.areaItems.size();
            // An unknown kind gives 0 rows.
            return i;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup v, int viewType) {
            // Every kind uses the item_subjects row layout, whatever the viewType.
            View view = LayoutInflater.from(v.getContext()).inflate(R.layout.item_subjects, v, false);

            ItemViewHolder viewholder = new ItemViewHolder(view);
            return viewholder;
        }

        /**
         * Holds the entry text and the close button of one row. The click handlers receive it and
         * reach the adapter through the adapter field.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final SubAdapter adapter = SubAdapter.this;
            public TextView itemText;
            public ImageView closeButton;

            public ItemViewHolder(View itemView) {
                super(itemView);
                itemText = (TextView) itemView.findViewById(R.id.txt_subject);
                closeButton = (ImageView) itemView.findViewById(R.id.img_close_sub);
            }
        }
    }
}
