/*
 * Edits the watermark stored at index 0. onViewCreated loads the template and its preferences into
 * fields, then builds nine attribute rows and a four-tab style sheet. Tapping a row
 * (onItemClicked) opens a bottom sheet whose OptionAdapter works directly on the template's own
 * lists. The style callbacks update fields and store some values at once, and some of them post
 * preview refreshes to the main thread. onBackPressedAction saves the remaining fields on a worker
 * thread and waits up to five seconds, then sets the result from settingsChanged and finishes or
 * waits up to seven seconds for an interstitial ad.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import receivers.ReceiverCompat;
import itemstate.ItemStateHelper;
import decor.DividerSetup;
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
import android.provider.MediaStore;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentTemplateBinding;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.TemplatePagerAdapter;
import app.crop.CropDialogFragment;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.AreaData;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark1;
import com.elveren.datetimestamp.ui.activities.BottomSheetActionListener;
import com.elveren.datetimestamp.ui.activities.DialogDismissListener3;
import com.elveren.datetimestamp.ui.activities.InputDialogSubmitListener;
import com.elveren.datetimestamp.ui.activities.ItemActionClickListener;
import com.elveren.datetimestamp.ui.activities.ItemClickListener3;
import com.elveren.datetimestamp.ui.activities.NotifyHelper;
import com.elveren.datetimestamp.ui.activities.SheetSaveClickListener;
import com.elveren.datetimestamp.ui.activities.WatermarkRunnable;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import config.ConfigStore;
import dialogs.LoadingDialog;
import tasks.TaskRunner;
import listeners.ActionListener;
import listeners.ColorListener;
import listeners.ItemClickListener;
import listeners.OnPositionChangeListener;
import listeners.OnSizeChangeListener;
import settings.AppSettings;
import tasks.DelayedExitTask;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Receives the callbacks of its row adapters, the four style pages and the crop dialog. Many of
 * these handlers only change shared fields, which onBackPressedAction later compares with storage
 * and persists.
 */
public class WatermarkEditFragment2 extends BaseWatermarkFragment<FragmentTemplateBinding>
        implements ColorListener, OnPositionChangeListener, ActionListener, OnSizeChangeListener,
        ItemClickListener, CropDialogFragment.CropCallback,
        ColorsListener, FacingListener, DateFormatListener, FlashListener {

    /**
     * Static, so a single value is shared by every instance of this fragment and outlives any one
     * of them.
     */
    public static ConfigStore dialogHelper;

    /**
     * Reads and writes the watermark JSON at index 0. It is loaded in onViewCreated and written at
     * the end of the back-press save.
     */
    public JsonHelper jsonHelper;
    /**
     * Pool with one thread per available processor (four threads on a four-core device). It is
     * created in onViewCreated, runs the back-press save and is shut down in onDestroy.
     */
    public ExecutorService executor;
    /**
     * Adapter of the nine attribute rows. Its itemListener and selectionListener are this
     * fragment, and the receiver and onItemToggled redraw single positions through it.
     */
    public AttrAdapter itemAdapter;
    /**
     * Template data for index 0. The sheets hand its own lists to OptionAdapter and remove blank
     * entries from them in place. Edits made in a sheet therefore change this object, which the
     * back-press save writes out.
     */
    public WaterMark1 watermarkData;
    /**
     * Set in onAttach, so it is null before the fragment attaches. onCreate already depends on it
     * to register the location receiver.
     */
    public Context context;
    /** The same context under the names the sheet listeners use; set with it in onAttach. */
    public Context context4, appContext;
    /** The rows as the preview runnable reads them: the same list as itemModels. */
    public ArrayList<ItemModel> fieldItems;
    /** View ids of the template 1 layout, in row order. */
    public Integer[] fieldViewIds = basicLayoutIds;
    /** Texts the location and area sheets keep between their handlers. */
    public String pendingText, tempValue, sheetKind;

    public ViewUtils sizeHelper;
    public AppSettings settingsHelper;
    public PreviewSizeUtils colorHelper;
    public BitmapHelper bitmapUtils;
    public ImageFileUtils fileUtility;
    public LogoAdapter logoAdapter;
    /**
     * Raised whenever a list sheet or the date sheet is shown. onItemClick ignores entry taps
     * while it is false.
     */
    public boolean sheetOpen = false;
    /**
     * Kind of the last opened list sheet. The same string selects the list inside OptionAdapter
     * and the target box in onItemClick.
     */
    public String sheetType = "subject";
    /**
     * Input boxes of the sheets, reassigned each time a sheet opens. The location and area sheets
     * both store their box in locationEditText, so whichever sheet opened last owns it.
     */
    public AppCompatEditText subjectEditText, locationEditText, noteEditText, shiftEditText, supervisorEditText, personnelEditText;
    /**
     * logoBitmap holds the selected logo while captureWatermark runs. backgroundBitmap holds the
     * latest result handed back by the crop dialog.
     */
    public Bitmap logoBitmap = null, backgroundBitmap = null;
    // Timer for ad
    public CountDownTimer adTimer;
    /**
     * Ad shown on exit. The timer started in onBackPressedAction polls this field, and onStop and
     * finishEditing set it back to null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Field values loaded from preferences in onViewCreated, changed through the sheets and
     * compared with the stored copies on back. addressValue holds the latest automatic address
     * delivered to the receiver.
     */
    public String subjectValue, addressValue, locationValue, noteValue, supervisorValue, personnelValue, shiftValue;
    public String titleText, valueText, labelText;
    /**
     * locationMode and areaMode are 0 for automatic and any other value for custom, matching the
     * tab each sheet opens on. dateFormatIndex indexes the date format list and must stay inside
     * it. savedColor keeps the watermark position read at open, for the change checks, while
     * colorMode follows every position callback.
     */
    public int locationMode, areaMode, savedSize, savedColor, initialColor, selectedPosition, dateFormatIndex;
    /**
     * savedPosition is the size index that onTextSizeChanged stores.
     */
    public int savedPosition, savedAlignment, colorMode;
    /**
     * fontName holds the color string last chosen in onColorChanged. areaValue is the area name
     * that the back-press save writes.
     */
    public String fontName, areaValue;
    /**
     * alpha starts at the stored transparency, and savedAlpha keeps that opening value after alpha
     * changes.
     */
    public float savedAlpha, alpha;
    // FRAGMENT DATA
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Content of the style sheet, inflated once per view in onViewCreated, where its close and
     * save buttons are also wired.
     */
    public View sheetView;
    /**
     * Pages of the style sheet in tab order: color, size, position, transparency. The tab and
     * pager listeners map a tab index straight to a page index, so both orders must stay aligned.
     */
    public ArrayList<Fragment> sheetFragments;
    public WaterMarkView previewWatermark;
    /**
     * Layout that captureWatermark measures and draws into a bitmap. It must be set before that
     * method runs.
     */
    public RelativeLayout captureLayout;
    /**
     * Last logo chosen through onLogoSelected. The next pick is compared with it by value to
     * decide whether the settings changed.
     */
    public Uri logoUri;
    /**
     * Shared target of both the chosen saved logo and the crop result.
     */
    public ImageView logoImageView;
    public TemplatePagerAdapter sheetPagerAdapter;

    /**
     * Set to false by onImagePicked and to true by onLogoSelected.
     */
    public boolean logoLoading;
    /**
     * Registered in an instance initializer because registerForActivityResult has to be called
     * before the fragment is created. Registering later in the lifecycle throws.
     */
    public ActivityResultLauncher<String> imagePickerLauncher;

    {
        // GetContent returns one content Uri, or null when the picker is dismissed. Either result
        // goes to onImagePicked.
        ActivityResultContracts.GetContent contract = new ActivityResultContracts.GetContent();
        imagePickerLauncher = registerForActivityResult(contract, this::onImagePicked);
    }

    /**
     * Only ever set to true in this class, by handlers that see a real change. onBackPressedAction
     * turns it into the activity's result code.
     */
    public boolean settingsChanged = false;
    /**
     * Opacity applied to the preview panel. It is reapplied after the preview refreshes posted by
     * the size and color handlers.
     */
    public float currentAlpha = 1.0f;

    /**
     * Closes the exit flow in a fixed order. The timer is cancelled first, so a pending tick
     * cannot show the ad once the activity is finishing. The wait dialog is dismissed and the ad
     * dropped before the activity is closed.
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

    public int pendingCount = 0;

    {
        new Handler(Looper.getMainLooper());
    }

    /**
     * Stopping in the middle of the ad wait cancels the timer and drops the ad. This way no ad
     * appears over another screen, and the timer's onFinish cannot call finishEditing later.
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
     * The update is posted rather than run inline, so it runs after the current callback returns
     * and sees every field the handler changed after this call. Several quick calls each post
     * their own update.
     */
    public final void refreshPreview() {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new WatermarkRunnable(2, this));
    }

    /**
     * Rebuilds all editor state from storage each time the view is created. It fills itemModels in
     * a fixed row order: 0 logo, 1 subject, 2 date format, 3 location, 4 area, 5 shift, 6
     * personnel, 7 supervisor, 8 note. That order must match the stored item states, the option
     * numbers onItemClicked handles and the row indices the receiver and onItemToggled use.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        executor = Executors.newFixedThreadPool(
                Runtime.getRuntime().availableProcessors()
        );
        watermarkData = (WaterMark1) jsonHelper.loadWatermark(context, 0);
        // The values read here are the baselines that onBackPressedAction compares against before
        // it raises settingsChanged.
        subjectValue = PreferenceUtility.getSubjectName(context, 0);
        dateFormatIndex = PreferenceUtility.getDatePosition(context);
        noteValue = PreferenceUtility.getNoteText(context, 0);
        supervisorValue = PreferenceUtility.getSupervisorName(context, 0);
        shiftValue = PreferenceUtility.getShiftName(context);
        personnelValue = PreferenceUtility.getPersonnelName(context, 0);
        savedSize = PreferenceUtility.getWatermarkColorPosition(context);
        locationValue = PreferenceUtility.getLocationName(context, 0);
        locationMode = PreferenceUtility.getLocationType(context);
        // The static AppSettings copies are set from the stored modes, so the row building below
        // reads the same modes as these fields.
        AppSettings.locationType = locationMode;
        areaMode = PreferenceUtility.getAreaType(context);
        AppSettings.areaMode = areaMode;
        areaValue = PreferenceUtility.getAreaName(context, 0);
        savedPosition = PreferenceUtility.getTempSize(context);
        savedAlignment = PreferenceUtility.getTempSize(context);
        fontName = PreferenceUtility.getTempColor(context);
        // The stored transparency is applied to the preview panel at once and kept in savedAlpha
        // as the opening value.
        alpha = PreferenceUtility.getWatermarkTransparency(context);
        savedAlpha = alpha;
        binding.contentPanel.setAlpha(alpha);
        // colorMode and savedColor both start from the stored watermark position, and initialColor
        // keeps a second copy of the opening value.
        colorMode = PreferenceUtility.getWatermarkPosition(context);
        savedColor = PreferenceUtility.getWatermarkPosition(context);
        currentAlpha = alpha;
        initialColor = savedColor;

        // Rows are laid out vertically (orientation 1) in a list that neither resizes with its
        // content nor scrolls on its own inside the page.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
        binding.itemList.setLayoutManager(layoutManager);
        // Stored per-row state for index 0, in the same row order. It must hold at least nine
        // entries, because indices up to 8 are read below.
        ArrayList<ItemModel> itemModelArrayList = PreferenceUtility.getItemsStatus(context, 0);
        itemModels = new ArrayList<>();
        // fieldItems refers to the same list, so later changes to itemModels are seen under both
        // names.
        fieldItems = itemModels;
        ItemModel logoItem = new ItemModel();
        logoItem.setImage(true);
        // Row 0 copies its stored state from entry 0 before its icon and title are set.
        ItemStateHelper.copyState(itemModelArrayList.get(0), logoItem, false);
        ItemStateHelper.setIconAndTitle(basicIconIds[0], logoItem, "Logo");
        // Each addRow call receives the finished row and returns the ItemModel that the next lines
        // fill in as the following row.
        ItemModel itemModel = SheetHelper.addRow(itemModels, logoItem, true, true);
        itemModel.setIcon_image(basicIconIds[1]);
        itemModel.setTitle(watermarkData.getSubjectData().getSubjectTitle());
        String selectedSubject = null;
        // Loops like this keep the last selected entry, so with two selected items the later one
        // wins. With no selection the value stays null.
        for (int i = 0; i < watermarkData.getSubjectData().getSubjectsList().size(); i++) {
            if (watermarkData.getSubjectData().getSubjectsList().get(i).isSelected()) {
                selectedSubject = watermarkData.getSubjectData().getSubjectsList().get(i).getSubjectStr();
            }
        }
        itemModel.setValue(selectedSubject);
        ItemModel itemModel1 = SheetHelper.addRow(itemModels, itemModel, true, true);

        ItemStateHelper.setIconAndTitle(basicIconIds[2], itemModel1, "Date Format");
        // dateFormatIndex chooses the pattern used to format the current time for the row's sample
        // value. An index past the end of the list throws here.
        String formattedDate = WaterMarkView.formatCurrentTime(watermarkData.getDateFormatData().getDateFormatsList().get(dateFormatIndex).formatStr);
        itemModel1.setValue(formattedDate);
        ItemModel itemModel2 = SheetHelper.addRow(itemModels, itemModel1, true, true);
        ItemStateHelper.setIconAndTitle(basicIconIds[3], itemModel2, "Location");
        String selectedLocation = "-";
        // Automatic mode (type 0) shows the last automatic address. Custom mode uses the last
        // selected entry but falls back to the automatic address when that text is empty or "-".
        // Example: custom mode with nothing selected leaves "-", so the row shows the automatic
        // address.
        if (AppSettings.locationType == 0) {
            itemModel2.setValue(PreferenceUtility.getAutoLocation(context));
        } else {
            for (int i = 0; i < watermarkData.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermarkData.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    selectedLocation = watermarkData.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            itemModel2.setValue("".equals(selectedLocation) || "-".equals(selectedLocation) ? PreferenceUtility.getAutoLocation(context) : selectedLocation);
        }
        ItemModel itemModel3 = SheetHelper.addRow(itemModels, itemModel2);
        // From here on, each row copies its stored state from the same index it holds in
        // itemModels (4 through 8).
        ItemStateHelper.copyState(itemModelArrayList.get(4), itemModel3, false);
        ItemStateHelper.setIconAndTitle(basicIconIds[4], itemModel3, "Area");
        // The area row reuses the same local but has no fallback. Custom mode with nothing
        // selected shows "-".
        selectedLocation = "-";
        if (AppSettings.areaMode == 0) {
            itemModel3.setValue(PreferenceUtility.getAutoArea(context));
        } else {
            for (int i = 0; i < watermarkData.getAreaData().getCustomAreaItems().size(); i++) {
                if (watermarkData.getAreaData().getCustomAreaItems().get(i).isSelected()) {
                    selectedLocation = watermarkData.getAreaData().getCustomAreaItems().get(i).getAreaStr();
                }
            }
            itemModel3.setValue(selectedLocation);
        }
        ItemModel itemModel4 = SheetHelper.addRow(itemModels, itemModel3);
        ItemStateHelper.copyState(itemModelArrayList.get(5), itemModel4, false);
        ItemStateHelper.setIconAndTitle(basicIconIds[5], itemModel4, "Shift");
        String selectedShift = null;
        for (int i = 0; i < watermarkData.getShiftData().getShiftList().size(); i++) {
            if (watermarkData.getShiftData().getShiftList().get(i).isSelected()) {
                selectedShift = watermarkData.getShiftData().getShiftList().get(i).getShiftStr();
            }
        }
        itemModel4.setValue(selectedShift);
        ItemModel itemModel5 = SheetHelper.addRow(itemModels, itemModel4);
        ItemStateHelper.copyState(itemModelArrayList.get(6), itemModel5, false);
        itemModel5.setIcon_image(basicIconIds[6]);
        itemModel5.setTitle(watermarkData.getPersonnelData().getPersonnelTitle());
        String selectedPersonnel = null;
        for (int i = 0; i < watermarkData.getPersonnelData().getPersonnelList().size(); i++) {
            if (watermarkData.getPersonnelData().getPersonnelList().get(i).isSelected()) {
                selectedPersonnel = watermarkData.getPersonnelData().getPersonnelList().get(i).getPersonnelStr();
            }
        }
        itemModel5.setValue(selectedPersonnel);
        ItemModel itemModel6 = SheetHelper.addRow(itemModels, itemModel5);
        ItemStateHelper.copyState(itemModelArrayList.get(7), itemModel6, false);
        itemModel6.setIcon_image(basicIconIds[7]);
        itemModel6.setTitle(watermarkData.getSupervisorData().getSupervisorTitle());
        String selectedSupervisor = null;
        for (int i = 0; i < watermarkData.getSupervisorData().getSupervisorList().size(); i++) {
            if (watermarkData.getSupervisorData().getSupervisorList().get(i).isSelected()) {
                selectedSupervisor = watermarkData.getSupervisorData().getSupervisorList().get(i).getSupervisorStr();
            }
        }
        itemModel6.setValue(selectedSupervisor);
        ItemModel itemModel7 = SheetHelper.addRow(itemModels, itemModel6);
        ItemStateHelper.copyState(itemModelArrayList.get(8), itemModel7, false);
        itemModel7.setIcon_image(basicIconIds[8]);
        itemModel7.setTitle(watermarkData.getNoteData().getNoteTitle());
        String selectedNote = null;
        // The size check only skips an empty loop. selectedNote stays null either way when no note
        // is selected.
        if (watermarkData.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < watermarkData.getNoteData().getNoteList().size(); i++) {
                if (watermarkData.getNoteData().getNoteList().get(i).isSelected()) {
                    selectedNote = watermarkData.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        itemModel7.setValue(selectedNote);
        // The last row has no successor to fill, so it is appended directly instead of going
        // through addRow.
        itemModels.add(itemModel7);
        itemAdapter = new AttrAdapter(context, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);
        // logoModel and its list are provided by the base class.
        ArrayList<LogoUri> models = logoModel.getLogoList();
        // The first preview refresh is posted only after itemModels is complete, because the
        // preview runnable reads the rows through fieldItems.
        refreshPreview();
        logoAdapter = new LogoAdapter(context, models);
        logoAdapter.callback = this;

        binding.closeButton.setOnClickListener(new TemplateItemClickListener(1, this));
        // The style sheet is built once per view and reused each time it opens. Its four tabs are
        // added in the same order as the pages in sheetFragments.
        bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogThemeD);
        sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_text_parent, null);
        sheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);
        TabLayout tabLayout = sheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPager = sheetView.findViewById(R.id.viewPagerText);

        // Create tabs
        TabLayout.Tab colorTab = tabLayout.newTab();
        TabLayout.Tab sizeTab = tabLayout.newTab();
        TabLayout.Tab alignTab = tabLayout.newTab();
        TabLayout.Tab alphaTab = tabLayout.newTab();

        colorTab.setText(R.string.color);
        tabLayout.addTab(colorTab);
        sizeTab.setText(R.string.size);
        tabLayout.addTab(sizeTab);
        alignTab.setText(R.string.position);
        tabLayout.addTab(alignTab);
        alphaTab.setText(R.string.transparency);
        tabLayout.addTab(alphaTab);

        sheetFragments = new ArrayList<>();
        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        sheetFragments.add(colorsFragment);
        TextStyleFragment textStyleFragment = TextStyleFragment.newInstance(this);
        sheetFragments.add(textStyleFragment);
        PositionFragment positionFragment = PositionFragment.newInstance(this);
        sheetFragments.add(positionFragment);
        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        sheetFragments.add(opacityFragment);
        sheetPagerAdapter = new TemplatePagerAdapter(requireActivity());
        sheetPagerAdapter.fragments = sheetFragments;

        // The first child of a TabLayout holds one view per tab. Margins are in pixels and pull
        // neighbouring tabs together. With four tabs: tab 0 gets start 0 and end -16; tab 1 gets
        // start -16 and end -16; tab 2 gets start -16 and end 16; tab 3 gets start 0 and end 16.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabGroup = (ViewGroup) tabStrip;
            int tabCount = tabGroup.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabGroup.getChildAt(i);
                // Remove default padding
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                // Adjust margins
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (i != 0) {
                        params.setMarginStart(-16);
                        if (i == tabCount - 1) {
                            params.setMarginStart(0);
                            params.setMarginEnd(16);
                        } else {
                            if (i == tabCount - 2) {
                                params.setMarginEnd(16);
                            } else {
                                params.setMarginEnd(-16);
                            }
                        }
                    } else {
                        params.setMarginStart(0);
                        params.setMarginEnd(-16);
                    }
                }
            }
            // requestLayout makes the changed paddings and margins take effect.
            tabLayout.requestLayout();
        }

        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Two pages are kept alive on each side of the current page. From page 1 or 2 all four
        // pages stay alive, so swiping between them does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(sheetPagerAdapter);
        // Two listeners keep tabs and pager in step: selecting a tab moves the pager, and a page
        // change selects the matching tab.
        tabLayout.addOnTabSelectedListener(new PagerTabSelectedListener(viewPager));
        viewPager.registerOnPageChangeCallback(new TabLayoutPageListener(tabLayout));

        View closeBtn = sheetView.findViewById(R.id.img_close_sheet_text);
        View saveBtn = sheetView.findViewById(R.id.img_save_final);
        closeBtn.setOnClickListener(new ResetAndDismissClickListener(this));
        saveBtn.setOnClickListener(new CancelClickAction(this));
        binding.settingsButton.setOnClickListener(new BottomSheetShowListener2(this));
    }

    /**
     * Result of the image picker: the picked image goes to the crop dialog, which hands the crop
     * to onCropped. A cancelled pick (null) or an unreadable image is only logged.
     */
    public final void onImagePicked(Uri uri) {
        // A new image is being cropped, so the logo save stores it instead of a listed logo.
        logoLoading = false;
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            CropDialogFragment.show(requireActivity(), this, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a logo chosen from the saved list. The Uri's string form is treated as a file path and
     * turned back into a file Uri before loading, and the bitmap is scaled against a 150 dp size
     * before Glide puts it into logoImageView. Any failure is only logged, and by then logoUri and
     * the change flag have already been updated.
     */
    @Override
    public final void onLogoSelected(Uri selectedImageUri) {
        // Compared by value, so picking the same file again as a new Uri object is no change.
        if (!Objects.equals(logoUri, selectedImageUri)) {
            settingsChanged = true;
        }
        logoUri = selectedImageUri;
        try {
            logoLoading = true;
            Bitmap bitmap = ImageFileUtils.loadBitmap(context, Uri.fromFile(new File(selectedImageUri.toString())));
            int size = ViewUtils.dpToPx(150);
            bitmap = BitmapHelper.resize(bitmap, size);
            com.bumptech.glide.Glide.with(context).load(bitmap).into(logoImageView);
        } catch (Exception e) {
            Log.e("TAG_ERROR", "check......  onLogoChanged: 9 catch exception::    " + e.getMessage());
        }
    }


    /**
     * Opens the editor for one row. The option number equals the row's index in itemModels (1
     * subject through 8 note), and 0 starts a delayed exit task. Each list sheet removes blank
     * entries from the template's list, prefills its box, marks the current value in an
     * OptionAdapter and wires its save, close and clear buttons. Any other number only schedules
     * the refresh.
     */
    @Override
    public final void onItemClicked(int option) {
        // The refresh is posted one second after every tap, whichever option was chosen, including
        // 0.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new RefreshRunnable(this, 4), 1000);

        if (option == 0) {
            TaskRunner.run(new DelayedExitTask(3, this));
        } else if (option == 3) {
            // Location sheet. Its tab 0 is custom and tab 1 is automatic, and locationEditText
            // becomes the box that onItemClick fills for the "location" kind.
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_location, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.LocationSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetOpen = true;
            sheetType = "location";
            TabLayout tabLayout = sheetView.findViewById(R.id.tabLayoutLocation);
            View imageView = sheetView.findViewById(R.id.img_save_final);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            locationEditText = sheetView.findViewById(R.id.edt_location_title);
            View imageView3 = sheetView.findViewById(R.id.clear_text);
            ((TextView) sheetView.findViewById(R.id.txt_automatic_location)).setText(PreferenceUtility.getAutoLocation(context));
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_location_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            TabLayout.Tab customTab = tabLayout.newTab();
            TabLayout.Tab autoTab = tabLayout.newTab();
            customTab.setText(R.string.custom_location);
            tabLayout.addTab(customTab);
            autoTab.setText(R.string.automatic_location);
            tabLayout.addTab(autoTab);
            tabLayout.addOnTabSelectedListener(new TabSelectListener(this, sheetView));
            // Mode 0 opens on tab 1 with ll_pager2 visible; any other mode opens on tab 0 with
            // ll_pager visible. The panels are set directly because the first tab added is already
            // selected, so selecting it again counts as a reselection.
            if (locationMode == 0) {
                tabLayout.selectTab(tabLayout.getTabAt(1), true);
                switchToPager2(sheetView);
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                switchToPager1(sheetView);
            }

            ArrayList<LocationData.CustomLocationItem> locations = watermarkData.getLocationData().getCustomLocationItems();
            // Walking backwards means remove(i) only shifts entries already visited. The removal
            // changes watermarkData's own list, so blank entries also disappear from the template
            // that is saved on back.
            for (int i = locations.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(locations.get(i).getLocationStr())) {
                    locations.remove(i);
                }
            }
            // The box is prefilled only when entries remain and the current value is not empty.
            // Otherwise it starts blank.
            locationEditText.setText(locations.size() > 0 && !TextUtils.isEmpty(locationValue) ? locationValue : "");
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (locations.size() > 0) {
                // The highlighted row is the last entry equal to locationValue, or row 0 when none
                // matches. equals is called on locationValue, so it must be non-null whenever
                // entries remain.
                int selectedLocationIndex = 0;
                for (int i = 0; i < locations.size(); i++) {
                    if (locationValue.equals(locations.get(i).getLocationStr())) {
                        selectedLocationIndex = i;
                    }
                }
                // The adapter receives the template's list itself, not a copy, so entries deleted
                // in the sheet are removed from watermarkData directly.
                adapter.locationItems = locations;
                adapter.selectedIndex = selectedLocationIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedLocationIndex);
            } else {
                // With no entries the adapter gets a new empty list, so getItemCount always has a
                // list to measure.
                adapter.locationItems = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;

            imageView2.setOnClickListener(new AddLocationClickListener2(this, tabLayout, bottomSheetDialog));
            imageView3.setOnClickListener(new RemoveItemClickListener(2, locationEditText));
            bottomSheetDialog.setOnDismissListener(new ModeDismissListener(this, 5));
            imageView.setOnClickListener(new LocationSaveClickListener2(locationEditText, bottomSheetDialog, tabLayout, this));
        } else if (option == 1) {
            // Subject sheet. It follows the location sheet's steps without tabs: remove blanks,
            // prefill, mark the current value and wire the buttons, all on the template's subject
            // list.
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_subject, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetOpen = true;
            sheetType = "subject";
            View imageView = sheetView.findViewById(R.id.img_save_final);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            subjectEditText = sheetView.findViewById(R.id.edt_subject_title);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_subject_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            View imageView3 = sheetView.findViewById(R.id.clear_text);
            ArrayList<WaterMark1.SubjectData.SubjectItem> subjects = watermarkData.getSubjectData().getSubjectsList();
            for (int i = subjects.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(subjects.get(i).getSubjectStr())) {
                    subjects.remove(i);
                }
            }
            subjectEditText.setText(subjects.size() > 0 && !TextUtils.isEmpty(subjectValue) ? subjectValue : "");
            imageView2.setOnClickListener(new MultiActionListener(this, bottomSheetDialog, 1));
            imageView3.setOnClickListener(new FieldClickListener(1, subjectEditText));
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (subjects.size() > 0) {
                int selectedSubjectIndex = 0;
                for (int i = 0; i < subjects.size(); i++) {
                    if (subjectValue.equals(subjects.get(i).getSubjectStr())) {
                        selectedSubjectIndex = i;
                    }
                }
                adapter.subjects = subjects;
                adapter.selectedIndex = selectedSubjectIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedSubjectIndex);
            } else {
                adapter.subjects = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;
            imageView.setOnClickListener(new ItemSaveClickListener(this, subjectEditText, bottomSheetDialog, 0));
        } else if (option == 2) {
            // loadDateFormats fills the base class's dateFormats before the adapter receives it.
            // The sheet opens expanded (state 3 is BottomSheetBehavior.STATE_EXPANDED) and skips
            // the collapsed step.
            loadDateFormats();
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_dateformat, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.show();
            sheetOpen = true;
            bottomSheetDialog.getBehavior().setState(3);
            bottomSheetDialog.getBehavior().setSkipCollapsed(true);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_formats);
            View imageView = sheetView.findViewById(R.id.img_save_final);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, 1, false);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.item_divider));
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(layoutManager);
            // The list scrolls so that the stored format is on screen when the sheet opens.
            recyclerView.scrollToPosition(dateFormatIndex);
            DateFormatAdapter adapter = new DateFormatAdapter(context);
            adapter.callback = this;
            // setFormats receives the current index, so the stored format starts highlighted.
            // Picks come back to this fragment through adapter.callback.
            adapter.setFormats(dateFormats, dateFormatIndex);
            recyclerView.setAdapter(adapter);
            imageView2.setOnClickListener(new DialogSaveClickListener(1, this, bottomSheetDialog));
            bottomSheetDialog.setOnDismissListener(new SettingsDismissListener(this, 0));
            imageView.setOnClickListener(new DateFormatClickListener(this, bottomSheetDialog, 0));
        } else if (option == 4) {
            // Area sheet. It mirrors the location sheet: it writes into the same locationEditText,
            // reads areaValue and opens on the automatic tab when areaMode is 0. Here the buttons
            // are wired before the tabs are added.
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_area, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.LocationSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetOpen = true;
            sheetType = "area";
            TabLayout tabLayout = sheetView.findViewById(R.id.tabLayoutLocation);
            View imageView = sheetView.findViewById(R.id.img_save_final);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            locationEditText = sheetView.findViewById(R.id.edt_location_title);
            View imageView3 = sheetView.findViewById(R.id.clear_text);
            ((TextView) sheetView.findViewById(R.id.txt_automatic_location)).setText(PreferenceUtility.getAutoArea(context));
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_location_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            ArrayList<AreaData.CustomAreaItem> areas = watermarkData.getAreaData().getCustomAreaItems();
            for (int i = areas.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(areas.get(i).getAreaStr())) {
                    areas.remove(i);
                }
            }
            locationEditText.setText(areas.size() > 0 && !TextUtils.isEmpty(areaValue) ? areaValue : "");
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (areas.size() > 0) {
                int selectedAreaIndex = 0;
                for (int i = 0; i < areas.size(); i++) {
                    if (areaValue.equals(areas.get(i).getAreaStr())) {
                        selectedAreaIndex = i;
                    }
                }
                adapter.areaItems = areas;
                adapter.selectedIndex = selectedAreaIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedAreaIndex);
            } else {
                adapter.areaItems = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;

            imageView2.setOnClickListener(new AreaApplyClickListener(2, locationEditText, bottomSheetDialog, tabLayout, this));
            imageView3.setOnClickListener(new ClearTextClickListener4(locationEditText, 1));
            bottomSheetDialog.setOnDismissListener(new DialogDismissListener3(2, this));
            imageView.setOnClickListener(new LocationAreaSaveClickListener(4, 1, locationEditText, bottomSheetDialog, tabLayout, this));
            TabLayout.Tab customTab = tabLayout.newTab();
            TabLayout.Tab autoTab = tabLayout.newTab();
            customTab.setText(R.string.custom_area);
            tabLayout.addTab(customTab);
            autoTab.setText(R.string.automatic_area);
            tabLayout.addTab(autoTab);
            tabLayout.addOnTabSelectedListener(new TabSwitchListener3(this, sheetView));
            if (areaMode == 0) {
                tabLayout.selectTab(tabLayout.getTabAt(1), true);
                switchToPager2(sheetView);
            } else {
                tabLayout.selectTab(tabLayout.getTabAt(0), true);
                switchToPager1(sheetView);
            }
        } else if (option == 7) {
            // The supervisor, personnel, shift and note sheets repeat the subject sheet's steps.
            // Each uses its own list from watermarkData and its own edit box.
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_supervisor, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetType = "supervisor";
            sheetOpen = true;
            View imageView = sheetView.findViewById(R.id.img_save_final);
            ((TextView) sheetView.findViewById(R.id.txt_edit_label)).setText(requireContext().getString(R.string.edit_label_supervisor));
            supervisorEditText = sheetView.findViewById(R.id.edt_supervisor_value);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_subject_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            View imageView3 = sheetView.findViewById(R.id.clear_text_supervisor_value);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            ArrayList<WaterMark1.SupervisorData.SupervisorItem> supervisors = watermarkData.getSupervisorData().getSupervisorList();
            for (int i = supervisors.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(supervisors.get(i).getSupervisorStr())) {
                    supervisors.remove(i);
                }
            }
            supervisorEditText.setText(supervisors.size() > 0 && !TextUtils.isEmpty(supervisorValue) ? supervisorValue : "");
            imageView2.setOnClickListener(new OptionSelectClickListener(this, bottomSheetDialog, 0));
            imageView3.setOnClickListener(new ItemRemoveListener(1, supervisorEditText));
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (supervisors.size() > 0) {
                int selectedSupervisorIndex = 0;
                for (int i = 0; i < supervisors.size(); i++) {
                    if (supervisorValue.equals(supervisors.get(i).getSupervisorStr())) {
                        selectedSupervisorIndex = i;
                    }
                }
                adapter.supervisorItems = supervisors;
                adapter.selectedIndex = selectedSupervisorIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedSupervisorIndex);
            } else {
                adapter.supervisorItems = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;
            imageView.setOnClickListener(new AddItemClickListener(this, supervisorEditText, bottomSheetDialog, 1));
        } else if (option == 6) {
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_personnel, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetType = "personnel";
            sheetOpen = true;
            View imageView = sheetView.findViewById(R.id.img_save_final);
            // The personnel box is kept both in this local, which goes to the clear and submit
            // listeners, and in personnelEditText for onItemClick. Both refer to the same view.
            AppCompatEditText editText = sheetView.findViewById(R.id.edt_personnel_value);
            ((TextView) sheetView.findViewById(R.id.txt_edit_label)).setText(requireContext().getString(R.string.edit_label_personnel));
            personnelEditText = editText;
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_subject_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            View imageView3 = sheetView.findViewById(R.id.clear_text_personnel_value);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            ArrayList<WaterMark1.PersonnelData.PersonnelItem> personnels = watermarkData.getPersonnelData().getPersonnelList();
            for (int i = personnels.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(personnels.get(i).getPersonnelStr())) {
                    personnels.remove(i);
                }
            }
            personnelEditText.setText(personnels.size() > 0 && !TextUtils.isEmpty(personnelValue) ? personnelValue : "");
            imageView2.setOnClickListener(new BottomSheetActionListener(this, bottomSheetDialog, 2));
            imageView3.setOnClickListener(new ClearFieldClickListener2(editText, 1));
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (personnels.size() > 0) {
                int selectedPersonnelIndex = 0;
                for (int i = 0; i < personnels.size(); i++) {
                    if (personnelValue.equals(personnels.get(i).getPersonnelStr())) {
                        selectedPersonnelIndex = i;
                    }
                }
                adapter.personnelItems = personnels;
                adapter.selectedIndex = selectedPersonnelIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedPersonnelIndex);
            } else {
                adapter.personnelItems = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;
            imageView.setOnClickListener(new InputDialogSubmitListener(this, editText, bottomSheetDialog, 2));
        } else if (option == 5) {
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_shift, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetType = "shift";
            sheetOpen = true;
            View imageView = sheetView.findViewById(R.id.img_save_final);
            shiftEditText = sheetView.findViewById(R.id.edt_shift_title);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_subject_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            View imageView3 = sheetView.findViewById(R.id.clear_text);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            ArrayList<WaterMark1.ShiftData.ShiftItem> shifts = watermarkData.getShiftData().getShiftList();
            for (int i = shifts.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(shifts.get(i).getShiftStr())) {
                    shifts.remove(i);
                }
            }
            shiftEditText.setText(shifts.size() > 0 && !TextUtils.isEmpty(shiftValue) ? shiftValue : "");
            // The shift close and save listeners also receive the shift list itself, so they act
            // on the template's own shift entries.
            imageView2.setOnClickListener(new SaveMultiFieldClickListener(this, shifts, bottomSheetDialog, 0));
            imageView3.setOnClickListener(new ClearFieldClickListener3(shiftEditText, 1));
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (shifts.size() > 0) {
                int selectedShiftIndex = 0;
                for (int i = 0; i < shifts.size(); i++) {
                    if (shiftValue.equals(shifts.get(i).getShiftStr())) {
                        selectedShiftIndex = i;
                    }
                }
                adapter.shiftItems = shifts;
                adapter.selectedIndex = selectedShiftIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedShiftIndex);
            } else {
                adapter.shiftItems = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;
            imageView.setOnClickListener(new ShiftInputClickListener(this, shiftEditText, shifts, bottomSheetDialog));
        } else if (option == 8) {
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_note, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, sheetView, false, 3).setSkipCollapsed(true);
            sheetType = "note";
            sheetOpen = true;
            View imageView = sheetView.findViewById(R.id.img_save_final);
            noteEditText = sheetView.findViewById(R.id.edt_note_value);
            RecyclerView recyclerView = sheetView.findViewById(R.id.rv_subject_list);
            DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(context, R.drawable.item_divider, decoration, recyclerView, decoration, 1, false);
            View imageView3 = sheetView.findViewById(R.id.clear_text_note_value);
            View imageView2 = sheetView.findViewById(R.id.img_close_sheet);
            ArrayList<WaterMark1.NoteData.NoteItem> notes = watermarkData.getNoteData().getNoteList();
            for (int i = notes.size() - 1; i >= 0; i--) {
                if (TextUtils.isEmpty(notes.get(i).getNoteStr())) {
                    notes.remove(i);
                }
            }
            noteEditText.setText(notes.size() > 0 && !TextUtils.isEmpty(noteValue) ? noteValue : "");
            imageView2.setOnClickListener(new ListSaveClickListener(this, bottomSheetDialog, 1));
            imageView3.setOnClickListener(new ClearFieldListener(noteEditText, 1));
            OptionAdapter adapter = new OptionAdapter(context, sheetType);
            recyclerView.setAdapter(adapter);
            if (notes.size() > 0) {
                int selectedNoteIndex = 0;
                for (int i = 0; i < notes.size(); i++) {
                    if (noteValue.equals(notes.get(i).getNoteStr())) {
                        selectedNoteIndex = i;
                    }
                }
                adapter.noteItems = notes;
                adapter.selectedIndex = selectedNoteIndex;
                NotifyHelper.notifyHolderItem(adapter, selectedNoteIndex);
            } else {
                adapter.noteItems = new ArrayList<>();
                adapter.selectedIndex = 0;
                NotifyHelper.notifyHolderItem(adapter, 0);
            }
            adapter.listener = this;
            imageView.setOnClickListener(new SheetSaveClickListener(this, noteEditText, bottomSheetDialog, 2));
        }
    }

    /**
     * Saves every edited field, sets the activity result and leaves. Each value is compared with
     * its stored copy before it is written, so settingsChanged rises only on a real difference.
     * The item states and the template JSON are written without a check. After the save, the exit
     * waits for an interstitial when the network is up and the user is not pro; otherwise it
     * finishes at once.
     */
    @Override
    public final void onBackPressedAction() {
        // The latch is counted down after the last write, and the main thread waits on it below.
        java.util.concurrent.CountDownLatch saved = new java.util.concurrent.CountDownLatch(1);
        executor.execute(() -> {
            // Runs on the executor thread, so every preference read and write in this block
            // happens off the main thread.
            int oldDateFormatIndex = PreferenceUtility.getDatePosition(context);
            if (oldDateFormatIndex != dateFormatIndex) {
                settingsChanged = true;
            }
            PreferenceUtility.setDatePosition(context, dateFormatIndex);

            String oldSubject = PreferenceUtility.getSubjectName(context, 0);
            if (!oldSubject.equals(subjectValue)) {
                settingsChanged = true;
            }
            PreferenceUtility.setSubjectName(0, context, subjectValue);

            String oldNote = PreferenceUtility.getNoteText(context, 0);
            if (!oldNote.equals(noteValue)) {
                settingsChanged = true;
            }
            PreferenceUtility.setNoteText(0, context, noteValue);

            String oldSupervisor = PreferenceUtility.getSupervisorName(context, 0);
            if (!oldSupervisor.equals(supervisorValue)) {
                settingsChanged = true;
            }
            PreferenceUtility.setSupervisorName(0, context, supervisorValue);

            String oldShift = PreferenceUtility.getShiftName(context);
            if (!oldShift.equals(shiftValue)) {
                settingsChanged = true;
            }

            // The shift value is written straight to the MARK_CAMERA_PREFS file under the key
            // "shift_name_0" (the "shift_name_" prefix plus index 0).
            SharedPreferences.Editor editor = context.getSharedPreferences("MARK_CAMERA_PREFS", 0).edit();
            editor.putString("shift_name_" + 0, shiftValue).apply();
            editor.apply();

            String oldPersonnel = PreferenceUtility.getPersonnelName(context, 0);
            if (!oldPersonnel.equals(personnelValue)) {
                settingsChanged = true;
            }
            PreferenceUtility.setPersonnelName(0, context, personnelValue);

            // Persist updated item statuses
            PreferenceUtility.setItemsStatus(context, itemModels, 0);

            String oldLocation = PreferenceUtility.getLocationName(context, 0);
            if (!oldLocation.equals(locationValue)) {
                settingsChanged = true;
            }
            PreferenceUtility.setLocationName(0, context, locationValue);

            int oldLocationMode = PreferenceUtility.getLocationType(context);
            if (oldLocationMode != locationMode) {
                settingsChanged = true;
            }
            // The static AppSettings copies follow the saved modes, so other code that reads them
            // sees the new modes at once.
            AppSettings.locationType = locationMode;
            PreferenceUtility.setLocationType(context, locationMode);

            int oldAreaMode = PreferenceUtility.getAreaType(context);
            if (oldAreaMode != areaMode) {
                settingsChanged = true;
            }
            PreferenceUtility.setAreaType(context, areaMode);
            AppSettings.areaMode = areaMode;

            String oldAreaName = PreferenceUtility.getAreaName(context, 0);
            if (!oldAreaName.equals(areaValue)) {
                settingsChanged = true;
            }
            PreferenceUtility.setAreaName(0, context, areaValue);

            // Saving the template also stores the blank-free and edited lists from the sheets.
            jsonHelper.saveWatermark(context, 0, watermarkData);
            saved.countDown();
        });
        // The result below reads settingsChanged, which the save sets: it waits for the save.
        try {
            // If the save takes longer than five seconds, await returns false and the result code
            // below is based on the flags set so far, while the save keeps running.
            saved.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Result code depends on whether settings changed
        finishWithResult(settingsChanged ? -1 : 0);

        // Show ad if applicable, or finish immediately
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            // An ad is requested only when none is already held. The main layout's views are
            // enabled again before the request.
            Log.i("TAG", "ceck.... .back   1  : ");
            LoadingDialog.show(context, getString(R.string.please_wait));
            if (interstitialAd == null) {
                if (getView() != null) {
                    ViewUtils.setEnabledRecursive(getView().findViewById(R.id.llMain), Boolean.TRUE);
                }
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = requestBuilder.build();
                // The load result arrives asynchronously through the callback given here, and the
                // timer below is what notices a loaded ad.
                InterstitialAd.load(context,
                        context.getResources().getString(R.string.interstitial_ad_save_temp),
                        adRequest,
                        new FragmentAdLoadCallback1(this));
            }

            // The timer runs for seven seconds and checks once a second. A tick that finds the ad
            // cancels the timer, closes the wait dialog and shows the ad; if no ad has arrived by
            // the end, onFinish closes the editor instead. Example: an ad ready at 2.4 s is shown
            // on the next tick, about 3 s in.
            adTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("TAG_Ads", "conitnue....tem 1: onTick: " + millisUntilFinished + "      " + interstitialAd);
                    if (interstitialAd != null) {
                        if (adTimer != null) {
                            // Cancelling before showing keeps onFinish from running later and
                            // closing the editor while the ad is on screen.
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.i("TAG_Ads", "conitnue....tem 1: on finish: ");
                    if (interstitialAd != null) {
                        if (adTimer != null) {
                            adTimer.cancel();
                        }
                        LoadingDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(getActivity());
                        }
                    } else {
                        finishEditing();
                    }
                }
            }.start();
        } else {
            Log.i("TAG", "ceck.... .back   2  : ");
            finishEditing();
        }
    }

    /**
     * Renders captureLayout into a bitmap and shows it in the preview panel. The selected saved
     * logo, if any, is loaded, scaled against 150 dp and set on captureView first. The layout is
     * then measured and laid out at screen size and drawn into an ARGB_8888 bitmap of its measured
     * size. That bitmap is wrapped in a CameraHelper that replaces the panel's children, and the
     * preview frame and captureView are sized to it.
     */
    public final void captureWatermark(WaterMarkView captureView) {
        logoUris = PreferenceUtility.getLogoModels(context);
        if (logoUris.size() > 0) {
            try {
                logoBitmap = null;
                // When several logos are selected the last one wins. When none is selected,
                // logoBitmap stays null, the next call on it throws, and the catch leaves
                // captureView without a logo.
                for (int i = 0; i < logoUris.size(); i++) {
                    if (logoUris.get(i).isSelected()) {
                        Bitmap originalLogo = ImageFileUtils.loadBitmap(context, Uri.fromFile(new File(logoUris.get(i).getLogoUri())));
                        logoBitmap = originalLogo;
                    }
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                Bitmap bitmap2 = logoBitmap;
                int logoSize = ViewUtils.dpToPx(150);
                Bitmap resizedLogo = BitmapHelper.resize(bitmap2, logoSize);
                captureView.setLogo(resizedLogo);
            } catch (Exception e) {
            }
        }
        Context context = this.context;
        View view = this.captureLayout;
        // The display metrics give the screen size in pixels, which bounds the measure and layout
        // below. The cast needs context to be the host Activity.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        view.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        view.measure(outMetrics.widthPixels, outMetrics.heightPixels);
        view.layout(0, 0, outMetrics.widthPixels, outMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap finalBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        view.draw(canvas);
        CameraHelper cameraView = new CameraHelper(this.context);
        cameraView.setBitmap(finalBitmap);
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }

        binding.contentPanel.addView(cameraView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cameraView.getLayoutParams();
        // Rule 14 is RelativeLayout.CENTER_HORIZONTAL. The cast above relies on contentPanel being
        // a RelativeLayout, whose addView gave cameraView RelativeLayout params.
        layoutParams.addRule(14);
        LinearLayout.LayoutParams frameParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // The frame is as tall as the bitmap plus the panel's vertical padding. For example, a 420
        // px bitmap with 12 px of padding at top and bottom gives 444 px.
        frameParams.height = binding.contentPanel.getPaddingTop() + finalBitmap.getHeight() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(frameParams);
        // The cast needs captureView to sit in a RelativeLayout. It is centered horizontally and
        // given the bitmap's width.
        RelativeLayout.LayoutParams watermarkParams = (RelativeLayout.LayoutParams) captureView.getLayoutParams();
        watermarkParams.addRule(14);
        watermarkParams.width = finalBitmap.getWidth();
    }

    /**
     * Size page callback. It stores the index in savedPosition and in preferences, records first
     * use, saves tempConfig as JSON and marks the activity result OK. The posted refresh runs
     * after this method returns and so sees the new index. requireActivity throws once the
     * fragment is detached, and the catch keeps that exception from escaping.
     */
    @Override
    public final void onTextSizeChanged(int position) {
        savedPosition = position;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(context);
        PreferenceUtility.setTempSize(context, savedPosition);
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transparency page callback. The new value goes straight onto the preview panel, and within
     * this method it is kept only in alpha and currentAlpha. positionChanged is raised when the
     * stored watermark position differs from the one read at open. tempConfig is saved and the
     * result set to OK as in the other style callbacks.
     */
    @Override
    public final void onOpacityChanged(float alphaValue) {
        alpha = alphaValue;
        currentAlpha = alphaValue;
        binding.contentPanel.setAlpha(alphaValue);
        PreferenceUtility.markFirstTimeDone(context);
        if (savedColor != PreferenceUtility.getWatermarkPosition(context)) {
            AppSettings.positionChanged = true;
        }
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs before onCreate, so context is ready for the receiver registration there. All three
     * context fields refer to the same object.
     */
    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
        context = activity;
        context4 = activity;
        appContext = activity;
        bitmapUtils = new BitmapHelper();
        fileUtility = new ImageFileUtils();
        settingsHelper = new AppSettings();
        colorHelper = new PreviewSizeUtils();
        sizeHelper = new ViewUtils();
    }

    /**
     * From here until onDestroy, the receiver hears the location-updated action. binding is
     * inflated here, before any view callback, so onViewCreated can use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is split by API level: 26 and above goes through ReceiverCompat.register, older levels call
        // registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 26) {
            ReceiverCompat.register(context, locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            context.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        binding = FragmentTemplateBinding.inflate(
                getLayoutInflater()
        );
    }

    /**
     * Cancels the timer, unregisters the receiver that onCreate registered and shuts the executor
     * down. shutdown lets a save already queued finish but refuses new tasks.
     */
    @Override
    public final void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        context.unregisterReceiver(locationReceiver);
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * colorMode always follows the new position, but everything else happens only when the
     * position differs from the stored watermark position. Example: with 2 stored, choosing 2
     * changes nothing, while choosing 5 raises both flags, saves tempConfig and sets the result to
     * OK. This method does not write the position preference itself.
     */
    @Override
    public final void onPositionChanged(int position, AnchorPosition anchorPosition) {
        colorMode = position;
        if (position != PreferenceUtility.getWatermarkPosition(context)) {
            AppSettings.positionChanged = true;
            settingsChanged = true;
            PreferenceUtility.markFirstTimeDone(context);
            Gson gson = new Gson();
            String json = gson.toJson(tempConfig);
            PreferenceUtility.setTempKey(context, json);
            try {
                requireActivity().setResult(-1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the cropped image from the crop dialog opened in onImagePicked. It keeps the image
     * in backgroundBitmap and shows it in logoImageView.
     */
    @Override
    public final void onCropped(Bitmap bitmap) {
        if (backgroundBitmap != bitmap) {
            backgroundBitmap = bitmap;
        }
        com.bumptech.glide.Glide.with(context).load(bitmap).into(logoImageView);
    }

    /**
     * Date format pick. Only the index changes here; the back-press save stores it.
     */
    @Override
    public final void onPositionSelected(int position) {
        dateFormatIndex = position;
    }

    /**
     * Copies a tapped list entry (str) into the edit box for sheet kind str2. Location and area
     * share locationEditText. Taps are ignored while no sheet is open, and an unknown kind returns
     * without any change.
     */
    @Override
    public final void onItemClick(String str, String str2) {
        if (sheetOpen) {
            TextView targetEditText;
            switch (str2) {
                case "subject":
                    targetEditText = subjectEditText;
                    break;
                case "supervisor":
                    targetEditText = supervisorEditText;
                    break;
                case "area":
                case "location":
                    targetEditText = locationEditText;
                    break;
                case "note":
                    targetEditText = noteEditText;
                    break;
                case "shift":
                    targetEditText = shiftEditText;
                    break;
                case "personnel":
                    targetEditText = personnelEditText;
                    break;
                default:
                    return;
            }
            targetEditText.setText(str);
        }
    }

    /**
     * Color page callback. Unlike the size and position handlers, it raises settingsChanged on
     * every call, even when the current color is chosen again. It stores the color string and its
     * list position, saves tempConfig and sets the result to OK.
     */
    @Override
    public final void onColorChanged(String str, int i) {
        settingsChanged = true;
        selectedPosition = i;
        fontName = str;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.setTempColor(context, str);
        PreferenceUtility.markFirstTimeDone(context);
        PreferenceUtility.setWatermarkColorPosition(context, selectedPosition);
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, json);
        try {
            requireActivity().setResult(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enable switch of one row. It updates that row, redraws only that row (the non-null payload
     * asks the adapter for a partial bind) and posts a preview refresh.
     */
    @Override
    public final void onItemToggled(int itemId, boolean isEnabled) {
        ArrayList<ItemModel> savedItems = PreferenceUtility.getItemsStatus(context, 0);
        // The flag is only raised, never cleared, so earlier changes are kept when this toggle
        // matches the stored state. itemId indexes both the stored list and itemModels, so both
        // must share the same row order.
        if (savedItems.get(itemId).isEnabled() != isEnabled) {
            settingsChanged = true;
        }
        itemModels.get(itemId).setEnabled(isEnabled);
        itemAdapter.notifyItemChanged(itemId, new Object());
        refreshPreview();
    }

    /**
     * Shows ll_pager2 and hides ll_pager (8 is View.GONE and 0 is View.VISIBLE). The location and
     * area sheets use it for automatic mode.
     */
    public final void switchToPager2(View view) {
        view.findViewById(R.id.ll_pager).setVisibility(8);
        view.findViewById(R.id.ll_pager2).setVisibility(0);
    }

    /**
     * The reverse of switchToPager2, used when a sheet opens in custom mode.
     */
    public final void switchToPager1(View view) {
        view.findViewById(R.id.ll_pager).setVisibility(0);
        view.findViewById(R.id.ll_pager2).setVisibility(8);
    }

    // Updates the location row when an automatic address arrives
    private class LocationBroadcastReceiver extends BroadcastReceiver {
        private LocationBroadcastReceiver() {
        }

        /**
         * Acts only in automatic mode. The address extra becomes the value of row 3, the location
         * row, which is then updated in the adapter and redrawn before a preview refresh is
         * posted. In custom mode the broadcast changes nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (locationMode == 0) {
                addressValue = intent.getStringExtra("address");
                String areaAddress = intent.getStringExtra("area");
                itemModels.get(3).setValue(addressValue);
                itemAdapter.updateItems(itemModels, 3);
                EventUtils.refreshItem(itemAdapter, 3);
                refreshPreview();
            }
        }
    }

    /**
     * Created with the fragment instance, so it already exists when onCreate registers it. The
     * same instance is passed to unregisterReceiver in onDestroy.
     */
    public LocationBroadcastReceiver locationReceiver = new LocationBroadcastReceiver();

    // Lists the saved values of one watermark field, chosen by kind
    public final class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionViewHolder> {
        /**
         * Each adapter is built for one kind, and onItemClicked sets only the list for that kind.
         * The other lists stay null, and no method reads them for that kind.
         */
        public Context context;
        public ArrayList<WaterMark1.SubjectData.SubjectItem> subjects;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<WaterMark1.NoteData.NoteItem> noteItems;
        public ArrayList<WaterMark1.ShiftData.ShiftItem> shiftItems;
        public ArrayList<WaterMark1.SupervisorData.SupervisorItem> supervisorItems;
        public ArrayList<AreaData.CustomAreaItem> areaItems;
        public ArrayList<WaterMark1.PersonnelData.PersonnelItem> personnelItems;

        public ItemClickListener listener;
        /**
         * Row drawn in the selected color. onItemClicked sets it to the index that matches the
         * current value.
         */
        public int selectedIndex = 0;
        public String kind;
        /** The editor that owns this list (both names are read by the row handlers). */
        public WatermarkEditFragment2 owner, fragment;

        public OptionAdapter(Context applicationContext, String type) {
            context = applicationContext;
            owner = WatermarkEditFragment2.this;
            fragment = WatermarkEditFragment2.this;
            kind = type;
        }

        /**
         * Returns the size of the list for the adapter's kind, and an unknown kind shows no rows.
         * The list for the kind must be set before the first layout pass asks for the item count.
         */
        @Override
        public final int getItemCount() {
            switch (kind) {
                case "subject":
                    return subjects.size();
                case "location":
                    return locationItems.size();
                case "note":
                    return noteItems.size();
                case "shift":
                    return shiftItems.size();
                case "supervisor":
                    return supervisorItems.size();
                case "area":
                    return areaItems.size();
                case "personnel":
                    return personnelItems.size();
                default:
                    return 0;
            }
        }

        /**
         * All kinds share the item_subjects row layout.
         */
        @Override
        public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subjects, parent, false);
            return new OptionViewHolder(layoutView);
        }

        /**
         * Every kind follows the same steps: read the entry text, color the row by comparing
         * selectedIndex with the holder's adapter position, set the text, then attach a tap
         * listener and a delete listener for that kind. Location and area share one branch and one
         * listener pair. A kind outside the seven leaves the holder untouched.
         */
        @Override
        public final void onBindViewHolder(OptionViewHolder holder, final int position) {
            String itemText;

            if (kind.equals("subject")) {
                itemText = subjects.get(position).getSubjectStr();

                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }

                holder.textView.setText(itemText);
                holder.itemView.setOnClickListener(new TemplateItemClickListener(2, holder));
                holder.deleteButton.setOnClickListener(new RemoveSubjectClickListener(holder));
            } else if (kind.equals("personnel")) {
                itemText = personnelItems.get(position).getPersonnelStr();

                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }

                holder.textView.setText(itemText);
                holder.itemView.setOnClickListener(new ItemSelectClickListener(holder, 0));
                holder.deleteButton.setOnClickListener(new PersonnelDeleteClickListener(holder));
            } else if (kind.equals("supervisor")) {
                itemText = supervisorItems.get(position).getSupervisorStr();

                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }

                holder.textView.setText(itemText);
                holder.itemView.setOnClickListener(new ItemClickListener3(1, holder));
                holder.deleteButton.setOnClickListener(new SupervisorDeleteListener(holder));
            } else if (kind.equals("note")) {
                itemText = noteItems.get(position).getNoteStr();

                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }

                holder.textView.setText(itemText);
                holder.itemView.setOnClickListener(new ItemActionClickListener(2, holder));
                holder.deleteButton.setOnClickListener(new NoteDeleteListener(holder));
            } else if (kind.equals("shift")) {
                itemText = shiftItems.get(position).getShiftStr();

                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }

                holder.textView.setText(itemText);
                holder.itemView.setOnClickListener(new ItemClickListener2(0, holder));
                holder.deleteButton.setOnClickListener(new RemoveShiftItemClickListener(holder));
            } else {
                if (kind.equals("location")) {
                    itemText = locationItems.get(position).getLocationStr();
                } else if (kind.equals("area")) {
                    itemText = areaItems.get(position).getAreaStr();
                } else {
                    return;
                }

                if (selectedIndex == holder.getAdapterPosition()) {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.selected));
                } else {
                    holder.textView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
                }

                holder.textView.setText(itemText);
                holder.itemView.setOnClickListener(new WatermarkItemClickListener(holder, 0));
                holder.deleteButton.setOnClickListener(new LocationAreaRemoveListener(holder));
            }
        }

        /**
         * Holds the row's text view, its delete button and a reference to its adapter. The row
         * listeners receive all three through the holder.
         */
        public final class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;
            public ImageView deleteButton;
            public OptionAdapter adapter;

            public OptionViewHolder(View view) {
                super(view);
                adapter = OptionAdapter.this;
                textView = view.findViewById(R.id.txt_subject);
                deleteButton = view.findViewById(R.id.img_close_sub);
            }
        }
    }
}
