/*
 * Edits one watermark template and previews it. Every per-template preference and JSON call passes
 * the same index, 5. onViewCreated reads the stored values and the watermark model, then builds
 * one list row per field in this order: subject, logo, date format, location, area, name, items
 * and note. Tapping a row opens a bottom sheet editor for that field. A second bottom sheet with
 * color, size, position and transparency tabs reports back through the listener methods, which
 * store each change at once and redraw through refreshPreview. Subject, name, note, date format,
 * location and area edits stay in fields until onBackPressedAction writes them, returns a result
 * and then either shows an interstitial ad or finishes the activity.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.view.Display;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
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
import com.elveren.datetimestamp.models.watermark.WaterMark6;
import com.elveren.datetimestamp.ui.activities.BottomSheetDismissListener;
import com.elveren.datetimestamp.ui.activities.ResumeActivityRunnable;
import com.elveren.datetimestamp.ui.activities.ServiceWatermarkRunnable;
import com.elveren.datetimestamp.ui.activities.UiWorkRunnable;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;

import app.binding.FragmentTemplateBinding;
import app.camera.ui.ActionClickListener;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.DialogClickListener;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.TemplatePagerAdapter;
import app.crop.CropDialogFragment;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
import listeners.ActionListener;
import listeners.OnPositionChangeListener;
import listeners.ColorListener;
import listeners.OnSizeChangeListener;
import listeners.ItemClickListener;
import decor.DividerSetup;
import itemstate.ItemStateHelper;
import dialogs.LoadingDialog;
import receivers.ReceiverCompat;
import results.ActivityResultHandler;
import helpers.SheetHelper;
import settings.AppSettings;
import config.ConfigStore;
import callbacks.FlashListener;
import callbacks.ColorsListener;
import callbacks.FacingListener;
import callbacks.DateFormatListener;
import tasks.TaskRunner;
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
import java.util.concurrent.TimeUnit;

/**
 * The fragment is itself the callback for the row adapter, the four style tab fragments, the date
 * format adapter, the logo adapter, the crop dialog and every ItemListAdapter it creates. Those
 * collaborators hold a reference to it and call its listener methods, so the fields below are the
 * shared state between them.
 */
public class WatermarkEditFragment7 extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, OnSizeChangeListener, OnPositionChangeListener, ActionListener, ItemClickListener, CropDialogFragment.CropCallback, FacingListener, DateFormatListener, ColorsListener, FlashListener {
    public static ConfigStore sharedCallback;
    /**
     * Last address delivered by locationReceiver. It stays "-" until the first broadcast arrives
     * while locationMode is 0.
     */
    public String currentAddress = "-";
    /**
     * Set only by onCropped, which also loads it into previewImage.
     */
    public Bitmap backgroundBitmap = null;
    public String savedNote;
    public String savedName;
    public ArrayList<Fragment> tabFragments;
    public TemplatePagerAdapter tabPagerAdapter;
    public Bitmap logoBitmap;
    /**
     * Set when an edit differs from what is stored. onBackPressedAction reads it to choose the
     * result code: -1 (Activity.RESULT_OK) when set, 0 (RESULT_CANCELED) otherwise. No code here
     * clears it once it is set.
     */
    public boolean dirty = false;
    /**
     * Transparency read from preferences and replaced by onOpacityChanged. savedAlpha keeps the
     * value from view creation.
     */
    public float alphaValue;
    public RelativeLayout captureLayout;
    public WaterMark6 watermark;
    public String savedSubject;
    public String savedArea;
    public AppCompatEditText locationEdit;
    /**
     * Set to true when a sheet that contains a pick list opens. onItemClick copies a tapped entry
     * into an edit field only while this is true.
     */
    public boolean sheetOpen;
    public String sizeValue = "2";
    public String savedLocation;
    public String savedNameI;
    public String savedTitle;
    public String savedValue;
    public AttrAdapter itemAdapter;
    public LogoAdapter logoAdapter;
    /**
     * Area mode: 0 means the automatic area; any other value means the selected custom area entry.
     * It is mirrored into AppSettings.areaMode on load and on save.
     */
    public int areaType;
    public AppCompatEditText subjectEdit;
    public InterstitialAd interstitialAd;
    public CountDownTimer adTimer;
    public AppCompatEditText noteEdit;
    /**
     * Index into the watermark's date format list. The date sheet changes it through
     * onPositionSelected, and it is only stored on back press.
     */
    public int dateFormatIndex;
    /**
     * Location mode, with the same meaning as areaType: 0 means automatic. It also gates
     * locationReceiver, so broadcasts are ignored while a custom location is in use.
     */
    public int locationMode;
    /**
     * Context from onAttach, used throughout in place of requireContext(). It is null until
     * onAttach has run.
     */
    public Context appContext;
    public String currentArea = "-";
    /** The last custom location left in the location sheet, which its delete button keeps. */
    public String pendingTitle;
    public String fontName;
    /**
     * Holds the watermark position choice. onPositionChanged compares it with getWatermarkPosition
     * and stores it with setWatermarkPosition.
     */
    public int colorIndex;
    public BitmapHelper bitmapScaler;
    public ImageFileUtils uriBitmapLoader;
    public AppSettings preferenceHolder;
    public PreviewSizeUtils textHelper;
    public ViewUtils dpConverter;
    public float savedAlpha;
    public float currentAlpha = 1.0f;
    /**
     * Holds the text size index. It is read from and written to the temp size preference.
     */
    public int positionIndex;
    public int savedIndex;
    /**
     * Index of the chosen color, stored as the watermark color position by onColorChanged.
     */
    public int fontIndex;
    public int savedDateIndex;
    public int savedPositionIndex;
    public int savedPosition = 0;
    public JsonHelper jsonHelper;
    /**
     * Selects which list a new ItemListAdapter shows and which edit field onItemClick fills. Each
     * list sheet sets it before it builds its adapter.
     */
    public String currentType = "subject";
    /**
     * Style sheet with the four tabs. It is built once in onViewCreated and reopened by
     * settingsButton.
     */
    public BottomSheetDialog bottomSheet;
    public View bottomSheetView;
    public ImageView previewImage;
    public WaterMarkView logoView;

    public int initialColorIndex;
    /**
     * Set in onLogoSelected before the bitmap is decoded, so it is true even when decoding fails.
     */
    public boolean imageLoaded;
    public Uri logoUri;
    /**
     * Created again on every back press to run the preference writes off the calling thread.
     */
    public ExecutorService saveExecutor;

    /**
     * The ad timer and the loading dialog outlive the screen, so they are stopped here. Dropping
     * interstitialAd means a pending timer tick cannot show an ad after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (adTimer != null) {
            adTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Hides ll_pager and shows ll_pager2. The literals 8 and 0 are View.GONE and View.VISIBLE.
     */
    public final void showCustomPage(View v) {
        v.findViewById(com.elveren.datetimestamp.R.id.ll_pager).setVisibility(8);
        v.findViewById(com.elveren.datetimestamp.R.id.ll_pager2).setVisibility(0);
    }

    /**
     * The reverse of showCustomPage: ll_pager is shown and ll_pager2 is hidden.
     */
    public final void showAutomaticPage(View v) {
        v.findViewById(com.elveren.datetimestamp.R.id.ll_pager).setVisibility(0);
        v.findViewById(com.elveren.datetimestamp.R.id.ll_pager2).setVisibility(8);
    }

    /**
     * The order of steps matters. Modes go into AppSettings before the location and area rows read
     * them. itemModels and itemAdapter must exist before locationReceiver or onItemToggled touch
     * them. The style sheet is wired last, so settingsButton only works after every tab fragment
     * exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // The stored model is cast to WaterMark6; the code below relies on its subject, name,
        // note, items, location, area and date format sections.
        watermark = (WaterMark6) JsonHelper.loadWatermark(appContext, 5);
        savedSubject = PreferenceUtility.getSubjectName(appContext, 5);
        savedName = PreferenceUtility.getNamesName(appContext, 5);
        // A stored "-" means no name was saved, so the localized default is shown in its place.
        if (savedName.equals("-")) {
            savedName = appContext.getResources().getString(R.string.name_default);
        }

        dateFormatIndex = PreferenceUtility.getDatePosition(appContext);
        savedNote = PreferenceUtility.getNoteText(appContext, 5);
        savedLocation = PreferenceUtility.getLocationName(appContext, 5);
        locationMode = PreferenceUtility.getLocationType(appContext);
        // The location row below branches on this static copy, not on the field, so it must be
        // assigned first. The same holds for areaMode two lines down.
        AppSettings.locationType = locationMode;
        areaType = PreferenceUtility.getAreaType(appContext);
        AppSettings.areaMode = areaType;
        savedDateIndex = PreferenceUtility.getWatermarkColorPosition(appContext);
        savedArea = PreferenceUtility.getAreaName(appContext, 5);
        colorIndex = PreferenceUtility.getWatermarkPosition(appContext);
        // Both fields load the same stored position. colorIndex changes with later edits, while
        // initialColorIndex (and savedIndex through it) keeps the value from load time.
        initialColorIndex = PreferenceUtility.getWatermarkPosition(appContext);
        positionIndex = PreferenceUtility.getTempSize(appContext);
        savedPositionIndex = PreferenceUtility.getTempSize(appContext);
        fontName = PreferenceUtility.getTempColor(appContext);
        alphaValue = PreferenceUtility.getWatermarkTransparency(appContext);
        savedAlpha = alphaValue;
        // The transparency is applied to the preview panel right away, before any row or preview
        // is built.
        binding.contentPanel.setAlpha(alphaValue);
        currentAlpha = alphaValue;
        savedIndex = initialColorIndex;
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);
        // Stored enabled states, one entry per row. Entries 1 and 4 to 7 are read below, so the
        // list must hold at least eight items or get throws IndexOutOfBoundsException.
        ArrayList<ItemModel> selectedItems = PreferenceUtility.getItemsStatus(appContext, 5);
        itemModels = new ArrayList<>();

        // The subject row is always enabled and mandatory, so it takes no stored state and cannot
        // be switched off.
        ItemModel itemModel1 = new ItemModel();
        itemModel1.setEnabled(true);
        itemModel1.setMandatory(true);
        itemModel1.setIcon_image(nameIconIds[0]);
        itemModel1.setTitle(watermark.getSubjectData().getSubjectTitle());
        String defaultSubject = null;
        // When several subjects are marked selected, the last one wins. When none is selected, the
        // row value stays null.
        for (int i = 0; i < watermark.getSubjectData().getSubjectsList().size(); i++) {
            if (watermark.getSubjectData().getSubjectsList().get(i).isSelected()) {
                defaultSubject = watermark.getSubjectData().getSubjectsList().get(i).getSubjectStr();

            }
        }
        itemModel1.setValue(defaultSubject);
        itemModels.add(itemModel1);

        ItemModel itemModel2 = new ItemModel();
        itemModel2.setImage(true);
        // Copies the stored enabled state for the logo row before its icon and title are set.
        ItemStateHelper.copyState(selectedItems.get(1), itemModel2, false);
        ItemStateHelper.setIconAndTitle(nameIconIds[1], itemModel2, "Logo");

        // adds the previous item to the list and returns the next one
        ItemModel itemModel3 = SheetHelper.addRow(itemModels, itemModel2, true, true);
        ItemStateHelper.setIconAndTitle(nameIconIds[2], itemModel3, "Date Format");
        // dateFormatIndex must be a valid index into the format list. The row shows the current
        // time in that format rather than the pattern itself.
        String formatStr = ((DateFormatItem) watermark.getDateFormatData().getDateFormatsList().get(dateFormatIndex)).formatStr;
        itemModel3.setValue(WaterMarkView.formatCurrentTime(formatStr));

        ItemModel itemModel4 = SheetHelper.addRow(itemModels, itemModel3, true, true);
        ItemStateHelper.setIconAndTitle(nameIconIds[3], itemModel4, "Location");
        // Mode 0 shows the automatic address. Otherwise the last selected custom entry is used. If
        // that entry is "" or "-", or no entry is selected so the default "-" remains, the
        // automatic address is used instead.
        if (AppSettings.locationType == 0) {
            String autoLoc = PreferenceUtility.getAutoLocation(appContext);
            itemModel4.setValue(autoLoc);
        } else {
            String customLoc = "-";
            for (int i = 0; i < watermark.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermark.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    customLoc = watermark.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            if (Objects.equals(customLoc, "") || Objects.equals(customLoc, "-")) {
                customLoc = PreferenceUtility.getAutoLocation(appContext);
            }
            itemModel4.setValue(customLoc);
        }

        ItemModel itemModel5 = SheetHelper.addRow(itemModels, itemModel4);
        ItemStateHelper.copyState(selectedItems.get(4), itemModel5, false);
        ItemStateHelper.setIconAndTitle(nameIconIds[4], itemModel5, "Area");
        // Mode 0 shows the automatic area. Otherwise the last selected custom area is used. Unlike
        // the location row there is no fallback, so the value stays "-" when nothing is selected.
        if (AppSettings.areaMode == 0) {
            String autoArea = PreferenceUtility.getAutoArea(appContext);
            itemModel5.setValue(autoArea);
        } else {
            String customArea = "-";
            for (int i = 0; i < watermark.getAreaData().getCustomAreaItems().size(); i++) {
                if (watermark.getAreaData().getCustomAreaItems().get(i).isSelected()) {
                    customArea = watermark.getAreaData().getCustomAreaItems().get(i).getAreaStr();
                }
            }
            itemModel5.setValue(customArea);
        }

        ItemModel itemModel6 = SheetHelper.addRow(itemModels, itemModel5);
        ItemStateHelper.copyState(selectedItems.get(5), itemModel6, false);
        itemModel6.setIcon_image(nameIconIds[5]);
        itemModel6.setTitle(watermark.getNameData().getNameTitle());
        // As with subjects, the last selected name wins, and null remains when none is selected.
        String namesDefault = null;
        for (int i = 0; i < watermark.getNameData().getNameList().size(); i++) {
            if (watermark.getNameData().getNameList().get(i).isSelected()) {
                namesDefault = watermark.getNameData().getNameList().get(i).getNameStr();
            }
        }
        itemModel6.setValue(namesDefault);

        ItemModel itemModel6b = SheetHelper.addRow(itemModels, itemModel6);
        ItemStateHelper.copyState(selectedItems.get(6), itemModel6b, false);
        itemModel6b.setIcon_image(nameIconIds[6]);
        itemModel6b.setTitle(watermark.getItemsData().getItemsTitle());
        // The items row shows the stored value directly; there is no selection list for it.
        itemModel6b.setValue(watermark.getItemsData().getItemsValue());

        ItemModel itemModel7 = SheetHelper.addRow(itemModels, itemModel6b);
        ItemStateHelper.copyState(selectedItems.get(7), itemModel7, false);
        itemModel7.setIcon_image(nameIconIds[7]);
        itemModel7.setTitle(watermark.getNoteData().getNoteTitle());
        // The last selected note wins; null remains when the list is empty or nothing is selected.
        String noteDefault = null;
        if (watermark.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < watermark.getNoteData().getNoteList().size(); i++) {
                if (watermark.getNoteData().getNoteList().get(i).isSelected()) {
                    noteDefault = watermark.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        itemModel7.setValue(noteDefault);
        // addRow only ever adds the row passed to it, so the final row must be added by hand. The
        // list then holds eight rows, indexed 0 to 7, matching the cases in onItemClicked.
        itemModels.add(itemModel7);
        itemAdapter = new AttrAdapter(appContext, itemModels);
        // The fragment takes both adapter callbacks. Taps arrive in onItemClicked and switch
        // changes arrive in onItemToggled.
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);

        ArrayList<LogoUri> availableLogos = logoModel.getLogoList();
        // Posts the first preview redraw. It runs after onViewCreated returns, once the row list
        // is in place.
        refreshPreview();
        logoAdapter = new LogoAdapter(appContext, availableLogos);
        logoAdapter.callback = this;
        binding.closeButton.setOnClickListener(new ItemClickListener2(1, this));
        // The inflated layout has no parent. Its visibility toggle is hidden because the style
        // sheet has nothing to show or hide.
        bottomSheet = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.BottomSheetDialogThemeD);
        bottomSheetView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_text_parent, null);
        bottomSheetView.findViewById(com.elveren.datetimestamp.R.id.img_visible_text).setVisibility(View.GONE);
        TabLayout tabLayout = bottomSheetView.findViewById(com.elveren.datetimestamp.R.id.tabLayoutBottomText);
        ViewPager2 viewPager2 = bottomSheetView.findViewById(com.elveren.datetimestamp.R.id.viewPagerText);
        TabLayout.Tab colorTab = tabLayout.newTab();
        TabLayout.Tab sizeTab = tabLayout.newTab();
        TabLayout.Tab positionTab = tabLayout.newTab();
        TabLayout.Tab alphaTab = tabLayout.newTab();
        colorTab.setText(com.elveren.datetimestamp.R.string.color);
        tabLayout.addTab(colorTab);
        sizeTab.setText(com.elveren.datetimestamp.R.string.size);
        tabLayout.addTab(sizeTab);
        positionTab.setText(com.elveren.datetimestamp.R.string.position);
        tabLayout.addTab(positionTab);
        alphaTab.setText(com.elveren.datetimestamp.R.string.transparency);
        tabLayout.addTab(alphaTab);
        // The fragment order must match the tab order (color, size, position, transparency),
        // because tab and page indices are mapped one to one. Each tab fragment gets this fragment
        // as its callback.
        tabFragments = new ArrayList<>();
        tabFragments.add(ColorsFragment.newInstance(WatermarkEditFragment7.this));
        tabFragments.add(TextStyleFragment.newInstance(WatermarkEditFragment7.this));
        tabFragments.add(PositionFragment.newInstance(WatermarkEditFragment7.this));
        tabFragments.add(OpacityFragment.newInstance(WatermarkEditFragment7.this));
        tabPagerAdapter = new TemplatePagerAdapter(requireActivity());
        tabPagerAdapter.fragments = tabFragments;
        // tighten the tab spacing so all four tabs fit
        View tabStrip = tabLayout.getChildAt(0);
        // The first child of a TabLayout is the strip that holds the tab views. The instanceof
        // guard skips the spacing change if that child is something else.
        if (tabStrip instanceof ViewGroup) {
            ViewGroup slidingTabs = (ViewGroup) tabStrip;
            int tabCount = slidingTabs.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tab = slidingTabs.getChildAt(i);
                tab.setMinimumWidth(0);
                tab.setPadding(0, tab.getPaddingTop(), 0, tab.getPaddingBottom());
                if (tab.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams tabLayoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                    // Margins are raw pixels. With four tabs this gives: tab 0 start 0, end -16;
                    // tab 1 start -16, end -16; tab 2 start -16, end 16; tab 3 start 0, end 16.
                    // With two tabs only the first and last cases apply.
                    if (i == 0) {
                        tabLayoutParams.setMarginStart(0);
                        tabLayoutParams.setMarginEnd(-16);
                    } else if (i == tabCount - 1) {
                        tabLayoutParams.setMarginStart(0);
                        tabLayoutParams.setMarginEnd(16);
                    } else {
                        tabLayoutParams.setMarginStart(-16);
                        if (i == tabCount - 2) {
                            tabLayoutParams.setMarginEnd(16);
                        } else {
                            tabLayoutParams.setMarginEnd(-16);
                        }
                    }
                }
            }
            // Margins changed in place only take effect after a new layout pass.
            tabLayout.requestLayout();
        }
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Two pages on each side of the current one stay alive, so all four tab fragments remain
        // created while the user swipes.
        viewPager2.setOffscreenPageLimit(2);
        viewPager2.setAdapter(tabPagerAdapter);
        // One listener moves the pager when a tab is tapped, and the other selects the tab when
        // the page is swiped, so the two stay in step either way.
        tabLayout.addOnTabSelectedListener(new TabPageSelectListener(viewPager2));
        viewPager2.registerOnPageChangeCallback(new TabPageChangeListener3(tabLayout));
        ImageView closeSheet = bottomSheetView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet_text);
        ImageView saveSheet = bottomSheetView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
        closeSheet.setOnClickListener(new CancelClickListener(this));
        saveSheet.setOnClickListener(new ApplySettingsClickListener(WatermarkEditFragment7.this));
        // The style sheet is shown only on this button. The close and save buttons above decide
        // whether changes made in it are kept.
        binding.settingsButton.setOnClickListener(new BottomSheetShowAction(WatermarkEditFragment7.this));
    }

    @Override
    public void onItemClicked(int position) {
        new Handler(Looper.getMainLooper()).postDelayed(new ResumeActivityRunnable(1, this),1000);
        BottomSheetDialog dialog2;
        String nameValue;

        switch (position) {
            case 0:
                View dialogCustomView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_subject, null);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                // The final argument is the sheet state to apply; 3 is
                // BottomSheetBehavior.STATE_EXPANDED. Together with setSkipCollapsed the sheet
                // opens fully and closes in one swipe.
                SheetHelper.show(bottomSheetDialog, dialogCustomView, false, 3).setSkipCollapsed(true);
                currentType = "subject";
                sheetOpen = true;
                ImageView saveBtn = dialogCustomView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                subjectEdit = dialogCustomView.findViewById(com.elveren.datetimestamp.R.id.edt_subject_title);
                RecyclerView rvSubjects = dialogCustomView.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                rvSubjects.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
                DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(appContext, com.elveren.datetimestamp.R.drawable.item_divider, divider, rvSubjects, divider, false);
                ImageView clearSubject = dialogCustomView.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                ImageView closeSheet = dialogCustomView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                ArrayList<WaterMark6.SubjectData.SubjectItem> subjectList = watermark.getSubjectData().getSubjectsList();
                // The loop runs backwards so that removing an empty entry does not skip the next
                // one. It changes the watermark model itself, and onBackPressedAction saves that
                // model later.
                for (int i = subjectList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(subjectList.get(i).getSubjectStr())) {
                        subjectList.remove(i);
                    }
                }
                // The edit field is filled only when there is at least one saved subject and
                // savedSubject is not empty. Otherwise it starts blank.
                String subjectTitle = subjectList.size() > 0 && !TextUtils.isEmpty(savedSubject) ? savedSubject : "";
                subjectEdit.setText(subjectTitle);
                closeSheet.setOnClickListener(new DialogClickListener(4, this, bottomSheetDialog));
                clearSubject.setOnClickListener(new ClearTextClickListener8(subjectEdit, 2));
                ItemListAdapter subjectAdapter = new ItemListAdapter(appContext, currentType);
                rvSubjects.setAdapter(subjectAdapter);
                // This reads the same list object that was just filtered. The highlighted row is
                // the last entry equal to savedSubject, or row 0 when nothing matches.
                if (watermark.getSubjectData().getSubjectsList().size() > 0) {
                    int selectedIndex = 0;
                    for (int i = 0; i < subjectList.size(); i++) {
                        String subjectStr = subjectList.get(i).getSubjectStr();
                        if (savedSubject.equals(subjectStr)) {
                            selectedIndex = i;
                        }
                    }
                    subjectAdapter.subjectItems = subjectList;
                    subjectAdapter.selectedPosition = selectedIndex;
                    EventUtils.refreshItem(subjectAdapter, selectedIndex);
                } else {
                    // An empty list still gets a non-null list, because getItemCount reads the
                    // list for the "subject" type.
                    subjectAdapter.subjectItems = new ArrayList<>();
                    subjectAdapter.selectedPosition = 0;
                    EventUtils.refreshItem(subjectAdapter, 0);
                }
                subjectAdapter.listener = this;
                // Saving is left to ActionClickListener with mode 2. It gets the edit field and
                // the dialog, so it can read the text and close the sheet.
                saveBtn.setOnClickListener(new ActionClickListener(this, subjectEdit, bottomSheetDialog, 2));
                break;
            case 1:
                // The logo row runs its work through TaskRunner instead of opening a sheet here.
                TaskRunner.run(new UiWorkRunnable(1, this));
                break;
            case 2:
                // Fills dateFormats, which setFormats reads a few lines below, so this call must
                // come first.
                loadDateFormats();
                dialog2 = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                View dateView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_dateformat, null);
                dialog2.setContentView(dateView);
                dialog2.show();
                // State 3 is STATE_EXPANDED. This sheet sets the behavior directly instead of
                // going through SheetHelper.show.
                dialog2.getBehavior().setState(3);
                dialog2.getBehavior().setSkipCollapsed(true);
                RecyclerView rvDateFormats = dateView.findViewById(com.elveren.datetimestamp.R.id.rv_formats);
                ImageView saveDialog = dateView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                ImageView closeDialog = dateView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                SimpleItemAnimator animator = (SimpleItemAnimator) rvDateFormats.getItemAnimator();
                if (animator != null) {
                    // Without change animations, rows rebound on selection are redrawn in place
                    // instead of cross-fading.
                    animator.setSupportsChangeAnimations(false);
                }
                rvDateFormats.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
                DividerItemDecoration dividerDecoration = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
                dividerDecoration.setDrawable(ContextCompat.getDrawable(appContext, com.elveren.datetimestamp.R.drawable.item_divider));
                rvDateFormats.addItemDecoration(dividerDecoration);
                rvDateFormats.setLayoutManager(layoutManager);
                DateFormatAdapter dateFormatAdapter = new DateFormatAdapter(appContext);
                // Picking a format calls onPositionSelected, which only updates dateFormatIndex.
                // The new format is stored on back press.
                dateFormatAdapter.callback = this;
                dateFormatAdapter.setFormats(dateFormats, dateFormatIndex);
                rvDateFormats.setAdapter(dateFormatAdapter);
                closeDialog.setOnClickListener(new DismissClickListener(dialog2, 0));
                // ModeDismissListener with mode 3 runs on every dismiss, whether the sheet was
                // closed, saved or swiped away.
                dialog2.setOnDismissListener(new ModeDismissListener(WatermarkEditFragment7.this,3));
                saveDialog.setOnClickListener(new OptionSelectClickListener(WatermarkEditFragment7.this,dialog2,1));
                break;
            case 3:
                View bottom_text = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_location, null);
                BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.LocationSheetDialogTheme);
                SheetHelper.show(bottomSheetDialog2, bottom_text, false, 3).setSkipCollapsed(true);
                // locationEdit is shared with the area sheet, so whichever of the two opened last
                // owns it.
                sheetOpen = true;
                currentType = "location";
                TabLayout tabLayout = bottom_text.findViewById(com.elveren.datetimestamp.R.id.tabLayoutLocation);
                ImageView closeSheet2 = bottom_text.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                ImageView closeDialog2 = bottom_text.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                locationEdit = bottom_text.findViewById(com.elveren.datetimestamp.R.id.edt_location_title);
                AppCompatImageView clearLocation = bottom_text.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                String locationAddress = PreferenceUtility.getAutoLocation(appContext);
                TextView locationLabel = bottom_text.findViewById(com.elveren.datetimestamp.R.id.txt_automatic_location);
                // The automatic page shows the last stored automatic address rather than a fresh
                // lookup.
                locationLabel.setText(locationAddress);
                RecyclerView rvLocations = bottom_text.findViewById(com.elveren.datetimestamp.R.id.rv_location_list);
                DividerItemDecoration locDivider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(appContext, com.elveren.datetimestamp.R.drawable.item_divider, locDivider, rvLocations, locDivider, 1, false);
                TabLayout.Tab locationTab = tabLayout.newTab();
                TabLayout.Tab areaTab = tabLayout.newTab();
                // Tab 0 is labeled custom and tab 1 automatic. In mode 0 the automatic tab is
                // selected and ll_pager2 is shown, so ll_pager2 is the page that goes with the
                // automatic tab.
                locationTab.setText(com.elveren.datetimestamp.R.string.custom_location);
                tabLayout.addTab(locationTab);
                areaTab.setText(com.elveren.datetimestamp.R.string.automatic_location);
                tabLayout.addTab(areaTab);

                // The switch listener is attached before the initial selection, and showCustomPage
                // and showAutomaticPage then set the pages explicitly, so the starting page does
                // not depend on which tab events fire.
                tabLayout.addOnTabSelectedListener(new TabSwitchListener(this,bottom_text));
                if (locationMode == 0) {
                    TabLayout.Tab tabView = tabLayout.getTabAt(1);
                    tabLayout.selectTab(tabView, true);
                    showCustomPage(bottom_text);
                } else {
                    TabLayout.Tab tabView2 = tabLayout.getTabAt(0);
                    tabLayout.selectTab(tabView2, true);
                    showAutomaticPage(bottom_text);
                }
                ArrayList<LocationData.CustomLocationItem> locationList = watermark.getLocationData().getCustomLocationItems();
                // As in the subject sheet, empty entries are removed from the model list in place,
                // from the end backwards.
                for (int i = locationList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(locationList.get(i).getLocationStr())) {
                        locationList.remove(i);
                    }
                }
                // The edit field starts with savedLocation only when custom entries exist and
                // savedLocation is not empty.
                String locationTitle = locationList.size() > 0 && !TextUtils.isEmpty(savedLocation) ? savedLocation : "";
                locationEdit.setText(locationTitle);
                ItemListAdapter locationAdapter = new ItemListAdapter(appContext, currentType);
                rvLocations.setAdapter(locationAdapter);
                if (locationList.size() > 0) {
                    int selectedLocation = 0;
                    // The last entry equal to savedLocation is highlighted, or row 0 when none
                    // matches.
                    for (int i = 0; i < locationList.size(); i++) {
                        String locationStr = locationList.get(i).getLocationStr();
                        if (savedLocation.equals(locationStr)) {
                            selectedLocation = i;
                        }
                    }
                    locationAdapter.locationItems = locationList;
                    locationAdapter.selectedPosition = selectedLocation;
                    EventUtils.refreshItem(locationAdapter, selectedLocation);
                } else {
                    locationAdapter.locationItems = new ArrayList<>();
                    locationAdapter.selectedPosition = 0;
                    EventUtils.refreshItem(locationAdapter, 0);
                }
                locationAdapter.listener = this;
                // The close button gets the tab layout as well, so ConfirmClickListener can see
                // which tab is active.
                closeDialog2.setOnClickListener(new ConfirmClickListener(WatermarkEditFragment7.this, tabLayout, bottomSheetDialog2));
                clearLocation.setOnClickListener(new ClearTextClickListener10(locationEdit, 2));
                bottomSheetDialog2.setOnDismissListener(new SheetDismissListener2(this));
                // The save icon gets the edit field, the dialog and the tab layout, so the save
                // step can read both the typed text and the chosen tab.
                closeSheet2.setOnClickListener(new AlternateLocationSaveClickListener(locationEdit, bottomSheetDialog2,tabLayout,this));
                break;
            case 4:
                View area_bottom_text = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottom_sheet_area, null);
                BottomSheetDialog bottomSheetDialog3 = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.LocationSheetDialogTheme);
                SheetHelper.show(bottomSheetDialog3, area_bottom_text, false, 3).setSkipCollapsed(true);
                sheetOpen = true;
                currentType = "area";

                TabLayout areaTabLayout = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.tabLayoutLocation);
                ImageView closeSheet3 = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                ImageView closeDialog3 = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                // The area sheet reuses the location field and layout ids, so onItemClick's "area"
                // case writes into this field.
                locationEdit = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.edt_location_title);
                AppCompatImageView clearArea = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                String autoArea = PreferenceUtility.getAutoArea(appContext);
                TextView areaLabel = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.txt_automatic_location);
                areaLabel.setText(autoArea);
                RecyclerView rvAreas = area_bottom_text.findViewById(com.elveren.datetimestamp.R.id.rv_location_list);
                DividerItemDecoration areaDivider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(appContext, com.elveren.datetimestamp.R.drawable.item_divider, areaDivider, rvAreas, areaDivider, 1, false);
                ArrayList<AreaData.CustomAreaItem> areaList = watermark.getAreaData().getCustomAreaItems();
                // Empty custom areas are removed from the model in place, from the end backwards.
                for (int i = areaList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(areaList.get(i).getAreaStr())) {
                        areaList.remove(i);
                    }
                }
                // The edit field starts with savedArea only when custom areas exist and savedArea
                // is not empty.
                String areaTitle = areaList.size() > 0 && !TextUtils.isEmpty(savedArea) ? savedArea : "";
                locationEdit.setText(areaTitle);
                ItemListAdapter areaAdapter = new ItemListAdapter(appContext, currentType);
                rvAreas.setAdapter(areaAdapter);
                if (areaList.size() > 0) {
                    int selectedArea = 0;
                    // The last entry equal to savedArea is highlighted, or row 0 when none
                    // matches.
                    for (int i = 0; i < areaList.size(); i++) {
                        String areaStr = areaList.get(i).getAreaStr();
                        if (savedArea.equals(areaStr)) {
                            selectedArea = i;
                        }
                    }
                    areaAdapter.areaItems = areaList;
                    areaAdapter.selectedPosition = selectedArea;
                    EventUtils.refreshItem(areaAdapter, selectedArea);
                } else {
                    areaAdapter.areaItems = new ArrayList<>();
                    areaAdapter.selectedPosition = 0;
                    EventUtils.refreshItem(areaAdapter, 0);
                }
                areaAdapter.listener = this;
                // In this sheet the close icon goes to AreaAddClickListener and the save icon goes
                // to AreaSaveListener. Both get the field, the dialog and the tab layout.
                closeDialog3.setOnClickListener(new AreaAddClickListener(locationEdit, bottomSheetDialog3, areaTabLayout, this));
                clearArea.setOnClickListener(new FieldClickListener(3, locationEdit));
                bottomSheetDialog3.setOnDismissListener(new DialogDismissListener3(this, 1));
                closeSheet3.setOnClickListener(new AreaSaveListener(locationEdit, bottomSheetDialog3, areaTabLayout, this));

                // Unlike the location sheet, the tabs here are added after the dismiss and click
                // listeners are set. Tab 0 is custom and tab 1 automatic, as before.
                TabLayout.Tab customAreaTab = areaTabLayout.newTab();
                TabLayout.Tab automaticAreaTab = areaTabLayout.newTab();

                customAreaTab.setText(com.elveren.datetimestamp.R.string.custom_area);
                areaTabLayout.addTab(customAreaTab);
                automaticAreaTab.setText(com.elveren.datetimestamp.R.string.automatic_area);
                areaTabLayout.addTab(automaticAreaTab);
                areaTabLayout.addOnTabSelectedListener(new TabSwitchHandler(this, area_bottom_text));

                // Mode 0 selects the automatic tab and shows ll_pager2, mirroring the location
                // sheet.
                if (areaType == 0) {
                    TabLayout.Tab automaticTab = areaTabLayout.getTabAt(1);
                    areaTabLayout.selectTab(automaticTab, true);
                    showCustomPage(area_bottom_text);
                } else {
                    TabLayout.Tab automaticTabAlt = areaTabLayout.getTabAt(0);
                    areaTabLayout.selectTab(automaticTabAlt, true);
                    showAutomaticPage(area_bottom_text);
                }

                break;
            case 5:
                View nameView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_name, null);
                BottomSheetDialog nameBottomSheetDialog = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(nameBottomSheetDialog, nameView, false, 3).setSkipCollapsed(true);
                currentType = "name";
                sheetOpen = true;
                ImageView saveName = nameView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                // The name sheet reuses the subject layout and the subjectEdit field, which is why
                // onItemClick routes both "subject" and "name" to that field.
                subjectEdit = nameView.findViewById(com.elveren.datetimestamp.R.id.edt_subject_title);
                RecyclerView rvNames = nameView.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                rvNames.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
                DividerItemDecoration nameDivider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(appContext, com.elveren.datetimestamp.R.drawable.item_divider, nameDivider, rvNames, nameDivider, false);
                ImageView clearName = nameView.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                ImageView closeName = nameView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                ArrayList<WaterMark6.NameData.NameItem> namesList = watermark.getNameData().getNameList();
                // Empty names are removed from the model in place, from the end backwards.
                for (int i = namesList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(namesList.get(i).getNameStr())) {
                        namesList.remove(i);
                    }
                }
                // The field starts with savedName only when names exist and savedName is not
                // empty.
                nameValue = namesList.size() > 0 && !TextUtils.isEmpty(savedName) ? savedName : "";
                subjectEdit.setText(nameValue);
                closeName.setOnClickListener(new SaveItemClickListener(WatermarkEditFragment7.this,nameBottomSheetDialog,1));
                clearName.setOnClickListener(new ClearTextListener4(subjectEdit, 0));
                ItemListAdapter nameAdapter = new ItemListAdapter(appContext, currentType);
                rvNames.setAdapter(nameAdapter);
                // The last name equal to savedName is highlighted, or row 0 when none matches.
                if (watermark.getNameData().getNameList().size() > 0) {
                    int selectedName = 0;
                    for (int i = 0; i < namesList.size(); i++) {
                        String nameStr = namesList.get(i).getNameStr();
                        if (savedName.equals(nameStr)) {
                            selectedName = i;
                        }
                    }
                    nameAdapter.nameItems = namesList;
                    nameAdapter.selectedPosition = selectedName;
                    EventUtils.refreshItem(nameAdapter, selectedName);
                } else {
                    nameAdapter.nameItems = new ArrayList<>();
                    nameAdapter.selectedPosition = 0;
                    EventUtils.refreshItem(nameAdapter, 0);
                }
                nameAdapter.listener = this;
                // ConfirmInputClickListener with mode 0 handles the save from the shared edit
                // field.
                saveName.setOnClickListener(new ConfirmInputClickListener(WatermarkEditFragment7.this,subjectEdit,nameBottomSheetDialog, 0));
                break;
            case 6:
                // The items sheet has a single text field and no pick list, so it leaves sheetOpen
                // and currentType unchanged.
                dialog2 = new BottomSheetDialog(appContext,com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                View itemsView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_days, null);
                dialog2.setContentView(itemsView);
                dialog2.show();
                dialog2.getBehavior().setState(3);
                dialog2.getBehavior().setSkipCollapsed(true);
                ImageView saveItems = itemsView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                AppCompatEditText itemsEdit = itemsView.findViewById(com.elveren.datetimestamp.R.id.edt_subject_title);
                TextView txtTitle = itemsView.findViewById(com.elveren.datetimestamp.R.id.txt_title);
                TextView txtSubtitle = itemsView.findViewById(com.elveren.datetimestamp.R.id.txt_sub_title);
                // The title and the subtitle both show the items count label.
                txtTitle.setText(appContext.getResources().getString(com.elveren.datetimestamp.R.string.items_count));
                txtSubtitle.setText(appContext.getResources().getString(com.elveren.datetimestamp.R.string.items_count));
                ImageView clearItems = itemsView.findViewById(com.elveren.datetimestamp.R.id.clear_text);
                ImageView closeItems = itemsView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                // The field is prefilled from the model's items value, the same value the row
                // shows.
                itemsEdit.setText(watermark.getItemsData().getItemsValue());
                closeItems.setOnClickListener(new BottomSheetDismissListener(dialog2,1));
                clearItems.setOnClickListener(new ClearTextClickListener(itemsEdit, 3));
                // Saving goes through TextInputSaveClickListener with mode 1, which gets the field
                // and the dialog.
                saveItems.setOnClickListener(new TextInputSaveClickListener(WatermarkEditFragment7.this,itemsEdit,dialog2, 1));
                break;
            case 7:
                View noteView = LayoutInflater.from(appContext).inflate(com.elveren.datetimestamp.R.layout.bottomsheet_note, null);
                BottomSheetDialog noteBottomSheetDialog = new BottomSheetDialog(appContext, com.elveren.datetimestamp.R.style.BottomSheetDialogTheme);
                SheetHelper.show(noteBottomSheetDialog, noteView, false, 3).setSkipCollapsed(true);
                currentType = "note";
                sheetOpen = true;
                ImageView saveNote = noteView.findViewById(com.elveren.datetimestamp.R.id.img_save_final);
                // noteEdit has its own field id, so note picks never overwrite the subject or
                // location fields.
                noteEdit = noteView.findViewById(com.elveren.datetimestamp.R.id.edt_note_value);
                RecyclerView rvNotes = noteView.findViewById(com.elveren.datetimestamp.R.id.rv_subject_list);
                rvNotes.setLayoutManager(new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false));
                DividerItemDecoration noteDivider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
                DividerSetup.attach(appContext, com.elveren.datetimestamp.R.drawable.item_divider, noteDivider, rvNotes, noteDivider, false);
                ImageView clearNote = noteView.findViewById(com.elveren.datetimestamp.R.id.clear_text_note_value);
                ImageView closeNote = noteView.findViewById(com.elveren.datetimestamp.R.id.img_close_sheet);
                ArrayList<WaterMark6.NoteData.NoteItem> notesList = watermark.getNoteData().getNoteList();
                // Empty notes are removed from the model in place, from the end backwards.
                for (int i = notesList.size() - 1; i >= 0; i--) {
                    if (TextUtils.isEmpty(notesList.get(i).getNoteStr())) {
                        notesList.remove(i);
                    }
                }
                // The field starts with savedNote only when notes exist and savedNote is not
                // empty.
                String noteValue = notesList.size() > 0 && !TextUtils.isEmpty(savedNote) ? savedNote : "";
                noteEdit.setText(noteValue);
                closeNote.setOnClickListener(new WatermarkSheetClickListener(WatermarkEditFragment7.this,noteBottomSheetDialog,2));
                clearNote.setOnClickListener(new ClearTextClickListener3(2,noteEdit));
                ItemListAdapter noteAdapter = new ItemListAdapter(appContext,currentType);
                rvNotes.setAdapter(noteAdapter);
                if (notesList.size() > 0) {
                    int selectedNote = 0;
                    // The last note equal to savedNote is highlighted, or row 0 when none matches.
                    for (int i = 0; i < notesList.size(); i++) {
                        String noteStr = notesList.get(i).getNoteStr();
                        if (savedNote.equals(noteStr)) {
                            selectedNote = i;
                        }
                    }
                    noteAdapter.noteItems = notesList;
                    noteAdapter.selectedPosition = selectedNote;
                    EventUtils.refreshItem(noteAdapter, selectedNote);
                } else {
                    noteAdapter.noteItems = new ArrayList<>();
                    noteAdapter.selectedPosition = 0;
                    EventUtils.refreshItem(noteAdapter, 0);
                }
                noteAdapter.listener = this;
                // MultiConfirmClickListener with mode 2 saves the note from noteEdit and closes
                // the sheet.
                saveNote.setOnClickListener(new MultiConfirmClickListener(WatermarkEditFragment7.this,noteEdit,noteBottomSheetDialog,2));
                break;
        }
    }

    @Override
    public void onBackPressedAction() {
        // The writes run on a single worker thread. Each stored value is compared with the pending
        // one before it is overwritten, so dirty is set only for real changes.
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Example: stored subject "A" and savedSubject "B" set dirty and then store "B".
                // Equal values store the same text again and leave dirty as it was.
                if (!PreferenceUtility.getSubjectName(appContext, 5).equals(savedSubject)) {
                    dirty = true;
                }
                PreferenceUtility.setSubjectName(5, appContext, savedSubject);
                if (PreferenceUtility.getDatePosition(appContext) != dateFormatIndex) {
                    dirty = true;
                }
                PreferenceUtility.setDatePosition(appContext, dateFormatIndex);
                if (!PreferenceUtility.getNamesName(appContext, 5).equals(savedName)) {
                    dirty = true;
                }
                PreferenceUtility.setNamesName(5, appContext, savedName);
                if (!PreferenceUtility.getNoteText(appContext, 5).equals(savedNote)) {
                    dirty = true;
                }
                PreferenceUtility.setNoteText(5, appContext, savedNote);
                // Row enabled states are written without a comparison, because onItemToggled
                // already folds those changes into dirty.
                PreferenceUtility.setItemsStatus(appContext, itemModels, 5);
                if (!PreferenceUtility.getLocationName(appContext, 5).equals(savedLocation)) {
                    dirty = true;
                }
                PreferenceUtility.setLocationName(5, appContext, savedLocation);
                if (PreferenceUtility.getLocationType(appContext) != locationMode) {
                    dirty = true;
                }
                // The static copies in AppSettings are updated along with the preferences, so code
                // that reads them sees the new modes at once.
                AppSettings.locationType = locationMode;
                PreferenceUtility.setLocationType(appContext, locationMode);
                if (PreferenceUtility.getAreaType(appContext) != areaType) {
                    dirty = true;
                }
                PreferenceUtility.setAreaType(appContext, areaType);
                AppSettings.areaMode = areaType;
                if (!PreferenceUtility.getAreaName(appContext, 5).equals(savedArea)) {
                    dirty = true;
                }
                PreferenceUtility.setAreaName(5, appContext, savedArea);
                // Saves the watermark model, including any empty entries removed while the sheets
                // were open.
                JsonHelper.saveWatermark(appContext, 5, watermark);
            }

        });
        saveExecutor.shutdown();
        // The result below reads the flag that the save sets, so the save is waited for.
        try {
            // This blocks the calling thread for up to 10 seconds. awaitTermination returns false
            // on timeout without stopping the task, and the result is then chosen from dirty as it
            // stands at that moment.
            saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED.
        finishWithResult(dirty ? -1 : 0);
        // The ad path runs only when the network is available and the user is not pro. Otherwise
        // the editor closes right away.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {

            LoadingDialog.show(appContext, appContext.getString(R.string.please_wait));

            // A new ad is requested only when none is held. The main layout is enabled again
            // first.
            if (interstitialAd == null) {
                if (getView() != null) {
                    ViewUtils.setEnabledRecursive(getView().findViewById(R.id.llMain), Boolean.TRUE);
                }

                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                AdRequest adRequest = adRequestBuilder.build();
                String adUnitId = appContext.getResources().getString(R.string.interstitial_ad_save_temp);
                // interstitialAd is polled by the timer below, and the ad is shown as soon as it
                // is non-null.
                InterstitialAd.load(appContext, adUnitId, adRequest, new AdLoadListener(WatermarkEditFragment7.this));
            }


            // waits up to 7 seconds for the ad before closing the editor
            adTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long l) {
                    Log.i("TAG_Ads", new StringBuilder("conitnue....tem 6: onTick: ").append(l).append("      ").append(interstitialAd).toString());
                    // When an ad is present, the timer is cancelled so that no later tick or
                    // onFinish shows it a second time.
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
                    Log.i("TAG_Ads", "conitnue....tem 6: on finish: ");
                    // If no ad arrived within the 7 seconds, the editor closes without one.
                    if (interstitialAd != null) {
                        if (interstitialAd != null) {
                            if (adTimer != null) {
                                adTimer.cancel();
                            }
                            LoadingDialog.dismiss();
                            interstitialAd.show(getActivity());
                        }
                    } else {
                        closeEditor();
                    }
                }
            }.start();
        } else {
            closeEditor();
        }
    }

    /**
     * Renders the watermark layout to a bitmap and shows that bitmap in the preview panel in place
     * of the live views.
     */
    public void captureWatermark(WaterMarkView waterMarkView) {
        logoUris = PreferenceUtility.getLogoModels(appContext);
        if (logoUris.size() > 0) {
            try {
                logoBitmap = null;
                // When several logos are marked selected, the last one wins.
                for (int i = 0; i < logoUris.size(); i++) {
                    if (logoUris.get(i).isSelected()) {
                        Uri uri = Uri.fromFile(new File(logoUris.get(i).getLogoUri()));
                        logoBitmap = ImageFileUtils.loadBitmap(appContext, uri);
                    }
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

                // The logo is scaled to the pixel size of 150 dp. Any failure is swallowed,
                // including the null bitmap left when no logo is selected, and the capture then
                // goes on without a logo.
                Bitmap watermarkLogoBitmap = BitmapHelper.resize(logoBitmap, ViewUtils.dpToPx(150));
                waterMarkView.setLogo(watermarkLogoBitmap);
            } catch (Exception ignored) {
            }
        }
        // appContext must be an Activity; it is the context passed to onAttach.
        Activity activity = (Activity) appContext;
        DisplayMetrics displayMetrics = new DisplayMetrics();

        Display display = activity.getWindowManager().getDefaultDisplay();

        display.getMetrics(displayMetrics);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captureLayout.setLayoutParams(layoutParams);
        captureLayout.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // captureLayout is laid out at the full screen size, then drawn into an ARGB_8888 bitmap
        // of its measured size. captureLayout must already be set before this is called.
        captureLayout.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        captureLayout.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(captureLayout.getMeasuredWidth(),
                captureLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        captureLayout.draw(canvas);
        CameraHelper cameraHelper = new CameraHelper(appContext);
        cameraHelper.setBitmap(bitmap);
        // The panel shows only the captured image, so any earlier children are removed first.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }
        binding.contentPanel.addView(cameraHelper);
        // The cast relies on contentPanel being a RelativeLayout, which gives its new child
        // RelativeLayout params.
        RelativeLayout.LayoutParams cameraParams = (RelativeLayout.LayoutParams) cameraHelper.getLayoutParams();
        cameraParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // The preview height is the bitmap height plus the panel's vertical padding. Example: a
        // 400 px bitmap with 16 px top and bottom padding gives 432 px.
        layoutParams1.height = bitmap.getHeight() + binding.contentPanel.getPaddingTop() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(layoutParams1);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) waterMarkView.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The watermark view is centered and given the bitmap's width, so it matches the captured
        // image.
        layoutParams2.width = bitmap.getWidth();
    }

    /**
     * Registered while fields are initialized, because activity result launchers must be
     * registered before the fragment starts. GetContent lets the user pick content by MIME type,
     * and the result goes to ActivityResultHandler.
     */
    public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultHandler(this));

    /**
     * One adapter serves five string lists, chosen by type. Only the list for that type needs to
     * be set. An unknown type shows nothing, because getItemCount returns 0 and binding returns
     * early.
     */
    public final class ItemListAdapter extends RecyclerView.Adapter {
        public ArrayList<WaterMark6.SubjectData.SubjectItem> subjectItems;
        public ArrayList<WaterMark6.NameData.NameItem> nameItems;
        public ArrayList<WaterMark6.NoteData.NoteItem> noteItems;
        public ArrayList<LocationData.CustomLocationItem> locationItems;
        public ArrayList<AreaData.CustomAreaItem> areaItems;
        public ItemClickListener listener;
        /**
         * Row shown in the selected color. The sheets set it to the entry that matches the saved
         * value.
         */
        public int selectedPosition = 0;
        public final WatermarkEditFragment7 fragment = WatermarkEditFragment7.this;
        public Context context;
        public String type;

        public ItemListAdapter(Context context, String type) {
            this.context = context;
            this.type = type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every list type uses the same item_subjects row, with a title and a close icon.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.elveren.datetimestamp.R.layout.item_subjects, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            String message = null;
            // The type string must be exactly one of "subject", "name", "note", "location" or
            // "area", the same values the sheets store in currentType.
            if (type.equals("subject")) {
                message = subjectItems.get(position).getSubjectStr();
            } else if (type.equals("name")) {
                message = nameItems.get(position).getNameStr();
            } else if (type.equals("note")) {
                message = noteItems.get(position).getNoteStr();
            } else if (type.equals("location")) {
                message = locationItems.get(position).getLocationStr();
            } else if (type.equals("area")) {
                message = areaItems.get(position).getAreaStr();
            } else {
                return;
            }

            // Compares with the holder's current adapter position, so the highlight follows the
            // row after insertions or removals.
            if (selectedPosition == itemViewHolder.getAdapterPosition()) {
                itemViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.selected));
            } else {
                itemViewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.unselected));
            }
            itemViewHolder.titleText.setText(message);
            // Both listeners get the holder and reach the adapter and fragment through it.
            // ItemSelectClickListener handles a tap on the row, and WatermarkItemClickListener
            // handles its close icon.
            itemViewHolder.itemView.setOnClickListener(new ItemSelectClickListener(itemViewHolder,1));
            itemViewHolder.closeButton.setOnClickListener(new WatermarkItemClickListener(itemViewHolder,1));
        }

        @Override
        public int getItemCount() {
            // Returns the size of the list for the adapter's type. That list must not be null,
            // which is why the sheets assign an empty list when nothing is saved.
            if (type.equals("subject")) {
                return subjectItems.size();
            } else if (type.equals("name")) {
                return nameItems.size();
            } else if (type.equals("note")) {
                return noteItems.size();
            } else if (type.equals("location")) {
                return locationItems.size();
            } else if (type.equals("area")) {
                return areaItems.size();
            }
            return 0;
        }

        /**
         * Keeps a reference to its adapter, so the click listeners can reach the adapter's list,
         * listener and fragment from the holder alone.
         */
        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            public final ItemListAdapter adapter = ItemListAdapter.this;
            public TextView titleText;
            public ImageView closeButton;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.txt_subject);
                closeButton = itemView.findViewById(R.id.img_close_sub);
            }
        }
    }

    @Override
    public void onTextSizeChanged(int selectedPosition) {
        positionIndex = selectedPosition;
        refreshPreview();
        // The preview panel's transparency is set again to currentAlpha along with the redraw.
        binding.contentPanel.setAlpha(currentAlpha);
        PreferenceUtility.markFirstTimeDone(appContext);
        PreferenceUtility.setTempSize(appContext, positionIndex);
        Gson gson = new Gson();
        // tempConfig is serialized with Gson and stored under the temp key on every change. The
        // activity result is set to RESULT_OK straight away, without touching dirty.
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(appContext, json);

        try {
            // requireActivity throws IllegalStateException once the fragment is detached. The
            // catch keeps that from stopping the method after the preferences are written.
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onOpacityChanged(float newAlpha) {
        // Both fields are updated, so later redraws that reapply currentAlpha keep the new
        // transparency.
        alphaValue = newAlpha;
        currentAlpha = newAlpha;
        binding.contentPanel.setAlpha(newAlpha);
        PreferenceUtility.markFirstTimeDone(appContext);
        // Stored at once, and tempConfig is saved again under the temp key, as with the other
        // style changes.
        PreferenceUtility.setWatermarkTransparency(appContext, newAlpha);
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(appContext, json);

        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every other lifecycle method reads appContext. Android calls onAttach before onCreate,
        // so the context is set before the receiver registration that needs it.
        appContext = context;
        bitmapScaler = new BitmapHelper();
        uriBitmapLoader = new ImageFileUtils();
        preferenceHolder = new AppSettings();
        textHelper = new PreviewSizeUtils();
        dpConverter = new ViewUtils();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 26 registration goes through ReceiverCompat. Older versions call
        // registerReceiver directly with the same action filter.
        if (Build.VERSION.SDK_INT >= 26) {
            ReceiverCompat.register(appContext,locationReceiver,new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            appContext.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        // The binding is inflated in onCreate, so it exists before onViewCreated uses it.
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only locationMode gates this. While it is 0, both the location row (3) and the area
            // row (4) take the broadcast values. It relies on itemModels and itemAdapter, which
            // onViewCreated builds.
            if (locationMode==0) {
                currentAddress = intent.getStringExtra("address");
                intent.getStringExtra("locationCode");
                currentArea = intent.getStringExtra("area");
                // Each row is updated in the model, passed to the adapter and then rebound, before
                // one preview redraw covers both.
                itemModels.get(3).setValue(currentAddress);
                itemAdapter.updateItems(itemModels, 3);
                EventUtils.refreshItem(itemAdapter, 3);
                itemModels.get(4).setValue(currentArea);
                itemAdapter.updateItems(itemModels, 4);
                EventUtils.refreshItem(itemAdapter, 4);
                refreshPreview();
            }
        }
    };

    @Override
    public void onDestroy() {
        // The timer is stopped and the receiver registered in onCreate is unregistered, so the
        // pair stays balanced across the fragment's life.
        if (adTimer != null) {
            adTimer.cancel();
        }
        appContext.unregisterReceiver(locationReceiver);
        super.onDestroy();

    }

    /**
     * Nothing happens when the choice equals the stored value. Otherwise the change is flagged in
     * both dirty and AppSettings.positionChanged.
     */
    @Override
    public void onPositionChanged(int selectedIndex, AnchorPosition anchorPosition) {
        colorIndex = selectedIndex;
        // The comparison reads the stored value, which is written just below, so repeating the
        // same choice does nothing. Example: stored 2, pick 3, the change is flagged and 3 is
        // stored; pick 3 again and nothing happens.
        if (colorIndex != PreferenceUtility.getWatermarkPosition(appContext)) {
            AppSettings.positionChanged = true;
            dirty = true;
            PreferenceUtility.markFirstTimeDone(appContext);
            PreferenceUtility.setWatermarkPosition(appContext, colorIndex);
            Gson gson = new Gson();
            String json = gson.toJson(tempConfig);
            // tempConfig is serialized and stored under the temp key, as with size, opacity and
            // color changes.
            PreferenceUtility.setTempKey(appContext, json);

            try {
                requireActivity().setResult(Activity.RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCropped(Bitmap background) {
        backgroundBitmap = background;
        // Glide loads the cropped bitmap into previewImage without a further resize.
        Glide.with(appContext).load(backgroundBitmap).into(previewImage);

    }

    @Override
    public void onLogoSelected(Uri image) {
        // Objects.equals accepts a null logoUri, so the first selection always sets dirty, while
        // picking the same Uri again does not.
        if (!Objects.equals(logoUri, image)) {
            dirty = true;
        }
        logoUri = image;
        try {
            imageLoaded = true;
            // The Uri's string form is treated as a file path. The decoded bitmap is scaled to the
            // pixel size of 150 dp before it is shown.
            Uri uri1 = Uri.fromFile(new File(image.toString()));
            Bitmap bitmap = ImageFileUtils.loadBitmap(appContext, uri1);
            Bitmap logoBitmap = BitmapHelper.resize(bitmap, ViewUtils.dpToPx(150));
            Glide.with(appContext).load(logoBitmap).into(previewImage);
        } catch (Exception e) {
            Log.e("TAG_ERROR", "onLogoSelected:  e:  " + e.getMessage());
        }
    }

    @Override
    public void onPositionSelected(int selectedIndex) {
        // Only the pending index changes here. The date row and the preference stay as they are
        // until back press.
        dateFormatIndex = selectedIndex;
    }

    @Override
    public void onItemClick(String newText, String title) {
        // Taps are ignored unless a list sheet has opened. The name sheet shares subjectEdit and
        // the area sheet shares locationEdit, so one case covers each pair. An unknown title
        // returns without writing.
        if (sheetOpen) {
            TextView editText=null;
            switch (title) {
                case "subject":
                case "name":
                    editText = subjectEdit;
                    break;
                case "location":
                case "area":
                    editText = locationEdit;
                    break;
                case "note":
                    editText = noteEdit;
                    break;
                default:
                    return;
            }
            editText.setText(newText);

        }
    }

    @Override
    public void onColorChanged(String fontName, int position) {
        // Unlike the position change, every call sets dirty, even when the same color is picked
        // again.
        dirty = true;
        fontIndex = position;
        // The parameter shadows the field, so the field must be reached through this.
        this.fontName = fontName;
        refreshPreview();
        binding.contentPanel.setAlpha(currentAlpha);

        PreferenceUtility.setTempColor(appContext, fontName);
        PreferenceUtility.markFirstTimeDone(appContext);
        // The color choice is stored both as the temp color name and as the color position index,
        // then tempConfig is saved again.
        PreferenceUtility.setWatermarkColorPosition(appContext,fontIndex);
        Gson gson = new Gson();
        String json = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(appContext, json);

        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemToggled(int position, boolean isChecked) {
        // Compares the stored state with the new one and ORs the result into dirty. Example:
        // stored enabled, toggled off, dirty becomes true; toggling back on leaves dirty true,
        // because the OR never clears it.
        dirty |= PreferenceUtility.getItemsStatus(appContext, 5).get(position).isEnabled() != isChecked;
        itemModels.get(position).setEnabled(isChecked);
        // A non-null payload asks the adapter for a partial rebind of that single row.
        itemAdapter.notifyItemChanged(position, new Object());
        refreshPreview();
    }

    /**
     * Shared exit for the ad timer, the offline path and the pro path. It stops the timer, hides
     * the loader and drops the ad before finishing the activity.
     */
    public final void closeEditor() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        LoadingDialog.dismiss();
        if (interstitialAd != null) {
            interstitialAd = null;
        }


        getActivity().finish();
    }

    public final void refreshPreview() {
        // The redraw is posted to the main looper, so it runs after the current callback returns
        // even when called on the main thread.
        new Handler(Looper.getMainLooper()).post(new ServiceWatermarkRunnable(2,this));
    }
}
