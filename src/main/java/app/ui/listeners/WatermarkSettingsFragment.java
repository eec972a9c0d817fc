/*
 * Edits the settings of one watermark template. It reads a WaterMark10 config and saved values
 * under the key 9, shows the watermark fields as an eight-row list, and opens a bottom sheet per
 * row to pick or type a value. A separate four-tab sheet handles color, size, position and
 * transparency. Style edits go to PreferenceUtility right away, together with a JSON copy of
 * tempConfig. Text, location, date format, row states and the config are written only in
 * onBackPressedAction, whose comparisons decide RESULT_OK or RESULT_CANCELED. Preview redraws are
 * posted to the main looper. onAttach sets appContext, onCreate registers the location receiver
 * and inflates the binding, then onViewCreated wires the views.
 */
package app.ui.listeners;

import helpers.SheetHelper;
import receivers.ReceiverCompat;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.helpers.BaseWatermarkFragment;
import com.elveren.datetimestamp.helpers.watermark.DateFormatItem;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark10;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.PreviewSizeUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.elveren.datetimestamp.ui.activities.BackgroundTaskRunnable;
import com.elveren.datetimestamp.ui.activities.DelayedViewRunnable;
import com.elveren.datetimestamp.ui.activities.MultiActionClickListener2;
import com.elveren.datetimestamp.ui.activities.OverlayHelpers;
import com.elveren.datetimestamp.R;
import app.binding.FragmentTemplateBinding;
import app.crop.CropDialogFragment;
import callbacks.ColorsListener;
import callbacks.FacingListener;
import callbacks.DateFormatListener;
import callbacks.FlashListener;
import listeners.ColorListener;
import listeners.OnPositionChangeListener;
import listeners.ActionListener;
import listeners.OnSizeChangeListener;
import listeners.ItemClickListener;
import app.camera.ui.AttrAdapter;
import app.camera.ui.DateFormatAdapter;
import app.camera.ui.EventUtils;
import app.camera.ui.LogoAdapter;
import app.camera.ui.TemplatePagerAdapter;
import settings.AppSettings;
import config.ConfigStore;
import itemstate.ItemStateHelper;
import tasks.TaskRunner;
import tasks.UiTaskRunnable;
import decor.DividerSetup;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.callbacks.ImageResultCallback;
import dialogs.LoadingDialog;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;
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
 * Acts as the listener for its own row list, the style tab fragments, the date format list, the
 * crop dialog and the history sheets, so every edit ends in one of the callback methods below.
 */
public class WatermarkSettingsFragment extends BaseWatermarkFragment<FragmentTemplateBinding> implements ColorListener, OnPositionChangeListener, ActionListener, OnSizeChangeListener,
        ItemClickListener, CropDialogFragment.CropCallback, ColorsListener, FacingListener, DateFormatListener, FlashListener {

    /**
     * Style index from the color tab; onColorChanged stores it as the watermark color position.
     */
    public int fontStyleIndex;
    /**
     * Loaded in onViewCreated and saved whole on back. Its history lists are pruned of blank
     * entries in place whenever a sheet opens, so that pruning is saved too.
     */
    public WaterMark10 watermarkConfig;
    /**
     * Starts at the stored watermark position and follows every onPositionChanged call, even when
     * the value matches the stored one.
     */
    public int selectedStyle;

    public LogoAdapter logoAdapter;

    /**
     * Read from the same preference as textColor in onViewCreated.
     */
    public int backgroundColor;
    public int defaultStyle;
    /**
     * Read from the temp color preference and replaced by the name passed to onColorChanged.
     */
    public String fontName;
    /**
     * Loaded with "-" turned into "", then replaced by the name sheet's text when that sheet is
     * closed.
     */
    public String savedName;
    public float savedOpacity;
    public String savedNote;
    public String savedValue;
    public static ConfigStore sharedHelper;
    public AttrAdapter itemAdapter;
    /**
     * Index into the date format list. onPositionSelected changes it; onBackPressedAction compares
     * it with the stored value and writes it back.
     */
    public int dateFormatIndex;
    public String savedSubject;
    public String savedDepartment;
    public String savedLocation;
    public int textColor;
    /**
     * Countdown that waits for the interstitial after back. onDestroyView, onDestroy and
     * closeEditor cancel it, and so does the timer itself once it shows the ad, so no tick runs
     * against a torn-down screen.
     */
    public CountDownTimer adTimer;
    public float opacity;
    /**
     * Points at the text field of the name sheet opened most recently; onItemClick writes a picked
     * history entry into it.
     */
    public AppCompatEditText nameEditText;
    public AppCompatEditText noteEditText;
    public int pendingStyle;
    /**
     * Layout that renderWatermark measures, lays out and draws into a bitmap; it must be set
     * before that method runs.
     */
    public RelativeLayout captureLayout;
    /**
     * Style sheet, built once in onViewCreated and shown again on each settings button press.
     */
    public BottomSheetDialog bottomSheetDialog;
    public TemplatePagerAdapter tabPagerAdapter;
    /**
     * Pager pages. Their order must match the tab order, color, size, position, transparency,
     * because tab index and page index are used interchangeably.
     */
    public ArrayList<Fragment> tabFragments;
    public View bottomSheetView;
    /**
     * Tag of the list sheet opened most recently. It is given to each SheetAdapter and reaches
     * onItemClick as the selecting type.
     */
    public String sheetType = "subject";
    public WaterMarkView logoView;
    public int colorPosition;

    public Bitmap logoBitmap;
    public BitmapHelper bitmapUtils;
    public JsonHelper jsonHelper;
    public ImageFileUtils bitmapLoader;
    public boolean hasImage;
    public Context appContext;
    public AppSettings prefsHelper;
    public PreviewSizeUtils cacheHelper;
    public AppCompatEditText locationEditText;
    public AppCompatEditText subjectEditText;
    public ViewUtils dpConverter;
    /**
     * Created anew on each onBackPressedAction call and shut down right after its single save task
     * is queued.
     */
    public ExecutorService saveExecutor;
    public int pendingSheet = 0;
    /**
     * Last address received by locationReceiver while automatic location is on.
     */
    public String currentAddress;
    /**
     * Logo Uri from onLogoSelected. It is compared by value to decide whether the logo counts as a
     * change.
     */
    public Uri logoUri;
    public String selectedValue;
    public ImageView logoImageView;
    /**
     * Interstitial for the save flow. The countdown in onBackPressedAction polls it, and a
     * non-null value is what makes the ad show.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set true by each list sheet opened from onItemClicked. onItemClick returns early while it is
     * false.
     */
    public boolean bottomSheetShowing;

    /**
     * Cancels the ad countdown so no tick can show an ad or touch views after they are gone, drops
     * the ad reference and closes any loading dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adTimer != null) {
            adTimer.cancel();
        }
        interstitialAd = null;
        LoadingDialog.dismiss();
    }

    /**
     * Builds the whole screen from stored state: it reads values into fields, creates the field
     * rows and their adapter, and wires the close, settings and style sheet controls. It reads
     * appContext and binding, so onAttach and onCreate must already have run.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        jsonHelper = new JsonHelper();
        // The config is loaded under the same key 9 that every later PreferenceUtility and
        // JsonHelper call in this class uses, so loads and saves match.
        watermarkConfig = (WaterMark10) jsonHelper.loadWatermark(appContext, 9);

        savedSubject = PreferenceUtility.getSubjectName(appContext, 9);
        dateFormatIndex = PreferenceUtility.getDatePosition(appContext);
        savedNote = PreferenceUtility.getNoteText(appContext, 9);
        savedDepartment = PreferenceUtility.getDepartmentName(appContext, 9);

        savedName = PreferenceUtility.getNamesName(appContext, 9);
        // A stored "-" stands for no name. It is cleared so the name field and the history match
        // start from an empty string.
        if (savedName.equals("-")) {
            savedName = "";
        }
        savedLocation = PreferenceUtility.getLocationName(appContext, 9);
        colorPosition = PreferenceUtility.getWatermarkColorPosition(appContext);
        // 0 means automatic location and 1 means custom: the location sheet's save handler maps
        // its tabs to these values, and the row value below and locationReceiver test for 0.
        locationType = PreferenceUtility.getLocationType(appContext);
        selectedStyle = PreferenceUtility.getWatermarkPosition(appContext);
        defaultStyle = PreferenceUtility.getWatermarkPosition(appContext);

        // Copied into the static AppSettings field so code outside this fragment sees the same
        // mode.
        AppSettings.locationType = locationType;
        textColor = PreferenceUtility.getTempSize(appContext);
        backgroundColor = PreferenceUtility.getTempSize(appContext);
        fontName = PreferenceUtility.getTempColor(appContext);
        savedOpacity = PreferenceUtility.getWatermarkTransparency(appContext);
        // The stored opacity seeds both opacity and transparency. transparency is reapplied to
        // contentPanel after each refresh, so the preview keeps this alpha until the opacity tab
        // changes it.
        opacity = savedOpacity;
        binding.contentPanel.setAlpha(opacity);
        transparency = opacity;
        pendingStyle = defaultStyle;


        // Fixed size and no nested scrolling, because the row list is laid out in full inside the
        // screen.
        binding.itemList.setHasFixedSize(true);
        binding.itemList.setNestedScrollingEnabled(false);
        // Create a VERTICAL LinearLayoutManager for itemList
        LinearLayoutManager itemListLayoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(itemListLayoutManager);


        // The stored row states are read by index, 1 to 4 and 7, so this list needs at least eight
        // entries.
        ArrayList<ItemModel> preferenceModels = PreferenceUtility.getItemsStatus(appContext, 9);
        itemModels = new ArrayList<>();
        // Row 0, the subject row, is always enabled and mandatory, so it takes no stored state and
        // cannot be switched off.
        ItemModel mainItem = new ItemModel();
        mainItem.setEnabled(true);
        mainItem.setMandatory(true);
        mainItem.setIcon_image(personnelIconIds[0]);
        mainItem.setTitle(watermarkConfig.getSubjectData().getSubjectTitle());
        String CurrentItemSubject = null;
        // Takes the last entry flagged as selected. If none is flagged, the value stays null. For
        // example, with flags [false, true, true] the third entry's text is used.
        for (int i = 0; i < watermarkConfig.getSubjectData().getSubjectsList().size(); i++) {
            if (watermarkConfig.getSubjectData().getSubjectsList().get(i).isSelected()) {
                CurrentItemSubject = (watermarkConfig.getSubjectData().getSubjectsList().get(i)).getSubjectStr();
            }
        }
        mainItem.setValue(CurrentItemSubject);
        itemModels.add(mainItem);
        ItemModel item1 = new ItemModel();
        item1.setImage(true);
        // Copies the stored state for this index into the new row before its icon and title are
        // set.
        ItemStateHelper.copyState(preferenceModels.get(1), item1, false);
        ItemStateHelper.setIconAndTitle(personnelIconIds[1], item1, "Logo");
        // Each addRow call takes the row just filled and hands back the next one. The rows end up
        // in itemModels in the order 0 subject, 1 logo, 2 name, 3 ID, 4 department, 5 date format,
        // 6 location, 7 note, the order onItemClicked and locationReceiver index by.
        ItemModel item2 = SheetHelper.addRow(itemModels, item1);
        ItemStateHelper.copyState(preferenceModels.get(2), item2, false);
        ItemStateHelper.setIconAndTitle(personnelIconIds[2], item2, "Employee name");
        String CurrentItemName = null;
        for (int i = 0; i < watermarkConfig.getNameData().getNameList().size(); i++) {
            if (watermarkConfig.getNameData().getNameList().get(i).isSelected()) {
                CurrentItemName = watermarkConfig.getNameData().getNameList().get(i).getNameStr();
            }
        }
        item2.setValue(CurrentItemName);
        ItemModel item3 = SheetHelper.addRow(itemModels, item2);
        ItemStateHelper.copyState(preferenceModels.get(3), item3, false);
        ItemStateHelper.setIconAndTitle(personnelIconIds[3], item3, "Employee ID");
        item3.setValue(watermarkConfig.getEmployeeIdData().getIdValue());
        ItemModel item4 = SheetHelper.addRow(itemModels, item3);
        ItemStateHelper.copyState(preferenceModels.get(4), item4, false);
        ItemStateHelper.setIconAndTitle(personnelIconIds[4], item4, "Department");
        String CurrentItemDepartment = null;
        for (int i = 0; i < watermarkConfig.getDepartmentData().getDepartmentList().size(); i++) {
            if (watermarkConfig.getDepartmentData().getDepartmentList().get(i).isSelected()) {
                CurrentItemDepartment = watermarkConfig.getDepartmentData().getDepartmentList().get(i).getDepartmentStr();
            }
        }
        item4.setValue(CurrentItemDepartment);
        // The date format and location rows are created with both flags true and get no copyState
        // call, so their stored state is not applied.
        ItemModel item5 = SheetHelper.addRow(itemModels, item4, true, true);
        ItemStateHelper.setIconAndTitle(personnelIconIds[5], item5, "Date Format");
        // Shows the current time in the selected format, so dateFormatIndex must be a valid index
        // into that list.
        item5.setValue(WaterMarkView.formatCurrentTime(((DateFormatItem) watermarkConfig.getDateFormatData().getDateFormatsList().get(dateFormatIndex)).formatStr));
        ItemModel item6 = SheetHelper.addRow(itemModels, item5, true, true);
        ItemStateHelper.setIconAndTitle(personnelIconIds[6], item6, "Location");
        // In automatic mode the row shows the stored automatic address. In custom mode it shows
        // the last selected custom entry, but falls back to the automatic address when that entry
        // is "" or "-" or when none is selected, since the start value "-" is then kept.
        if (AppSettings.locationType == 0) {
            item6.setValue(PreferenceUtility.getAutoLocation(appContext));
        } else {
            String CurrentItemLocation = "-";
            for (int i = 0; i < watermarkConfig.getLocationData().getCustomLocationItems().size(); i++) {
                if (watermarkConfig.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                    CurrentItemLocation = watermarkConfig.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                }
            }
            if ("".equals(CurrentItemLocation) || "-".equals(CurrentItemLocation)) {
                item6.setValue(PreferenceUtility.getAutoLocation(appContext));
            } else {
                item6.setValue(CurrentItemLocation);
            }
        }

        ItemModel item7 = SheetHelper.addRow(itemModels, item6);
        ItemStateHelper.copyState(preferenceModels.get(7), item7, false);
        item7.setIcon_image(personnelIconIds[7]);
        item7.setTitle(watermarkConfig.getNoteData().getNoteTitle());
        String CurrentItemNote = null;
        if (watermarkConfig.getNoteData().getNoteList().size() > 0) {
            for (int i = 0; i < watermarkConfig.getNoteData().getNoteList().size(); i++) {
                if (watermarkConfig.getNoteData().getNoteList().get(i).isSelected()) {
                    CurrentItemNote = watermarkConfig.getNoteData().getNoteList().get(i).getNoteStr();
                }
            }
        }
        item7.setValue(CurrentItemNote);
        // The last row is added here directly, which completes the eight rows.
        itemModels.add(item7);
        // The adapter's item and selection callbacks both point at this fragment, so row clicks
        // and switches come back as onItemClicked and onItemToggled.
        itemAdapter = new AttrAdapter(appContext, itemModels);
        itemAdapter.itemListener = this;
        itemAdapter.selectionListener = this;
        binding.itemList.setAdapter(itemAdapter);


        //LOGOS
        ArrayList<LogoUri> logoList = logoModel.getLogoList();
        // Posted rather than run, so the preview is drawn after the rest of this setup has
        // finished on the main thread.
        refreshPreview();


        logoAdapter = new LogoAdapter(appContext, logoList);
        logoAdapter.callback = this;

        //Buttons Click
        binding.closeButton.setOnClickListener(v -> {
            AppSettings.positionChanged = true;
            finishWithResult(settingsChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            onBackPressedAction();
        });

        bottomSheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogThemeD);
        bottomSheetView = LayoutInflater.from(appContext).inflate(R.layout.bottom_sheet_text_parent, null);
        // Hides the visibility control in the shared sheet layout for this template.
        bottomSheetView.findViewById(R.id.img_visible_text).setVisibility(View.GONE);
        TabLayout tabLayouttext = bottomSheetView.findViewById(R.id.tabLayoutBottomText);
        ViewPager2 viewPagerColor = bottomSheetView.findViewById(R.id.viewPagerText);
        // Four tabs in the order color, size, position, transparency. tabFragments below is filled
        // in the same order so that tab i shows page i.
        TabLayout.Tab tab11 = tabLayouttext.newTab();
        TabLayout.Tab tab41 = tabLayouttext.newTab();
        TabLayout.Tab tab51 = tabLayouttext.newTab();
        TabLayout.Tab localtab41 = tabLayouttext.newTab();
        tab11.setText(R.string.color);
        tabLayouttext.addTab(tab11);
        tab41.setText(R.string.size);
        tabLayouttext.addTab(tab41);
        tab51.setText(R.string.position);
        tabLayouttext.addTab(tab51);
        localtab41.setText(R.string.transparency);
        tabLayouttext.addTab(localtab41);


        tabFragments = new ArrayList<>();
        // Each tab fragment is given this fragment, so its changes come back through the listener
        // methods of this class.
        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        tabFragments.add(colorsFragment);


        TextStyleFragment textFragment = TextStyleFragment.newInstance(this);
        tabFragments.add(textFragment);


        PositionFragment positionFragment = PositionFragment.newInstance(this);
        tabFragments.add(positionFragment);

        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        tabFragments.add(opacityFragment);


        tabPagerAdapter = new TemplatePagerAdapter(requireActivity());
        tabPagerAdapter.fragments = tabFragments;


        // The first child of a TabLayout is its strip of tab views. Its children get zero minimum
        // width and zero side padding, then margins in pixels. With four tabs: tab 0 gets start 0
        // and end -16, tab 1 start -16 and end -16, tab 2 start -16 and end 16, tab 3 start 0 and
        // end 16.
        View firstTab = tabLayouttext.getChildAt(0);
        if (firstTab instanceof ViewGroup) {
            ViewGroup tab = (ViewGroup) firstTab;
            int childCount = tab.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View child = tab.getChildAt(i);

                child.setMinimumWidth(0);
                child.setPadding(0, child.getPaddingTop(), 0, child.getPaddingBottom());
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    if (i == 0) {
                        params.setMarginStart(0);
                        params.setMarginEnd(-16);
                    } else if (i == childCount - 1) {
                        params.setMarginStart(0);
                        params.setMarginEnd(16);
                    } else {
                        params.setMarginStart(-16);
                        if (i == childCount - 2) {
                            params.setMarginEnd(16);
                        } else {
                            params.setMarginEnd(-16);
                        }
                    }
                }
            }

            // Apply changes
            tabLayouttext.requestLayout();
        }

        viewPagerColor.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps up to two pages on each side alive, so with four tabs any page is at most three
        // steps from the others and its fragment survives short swipes.
        viewPagerColor.setOffscreenPageLimit(2);
        viewPagerColor.setAdapter(tabPagerAdapter);
        // Tabs drive the pager here and the pager drives the tabs below, so tapping and swiping
        // stay in step. Reselecting a tab also moves the pager back to that page.
        tabLayouttext.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPagerColor.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPagerColor.setCurrentItem(tab.getPosition());
            }
        });

        viewPagerColor.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayouttext.getTabAt(position).select();
            }
        });

        ImageView imgCloseSheetText = bottomSheetView.findViewById(R.id.img_close_sheet_text);
        ImageView imgLocationSave = bottomSheetView.findViewById(R.id.img_save_final);
        // The close button restores the style through the shared listener, then redraws, reapplies
        // the current alpha, closes the sheet and stores tempConfig as JSON.
        imgCloseSheetText.setOnClickListener(v -> {
            // The sheet's close handler: the dismiss listener puts the kept style back.
            new AlphaResetClickListener(this).handleClick(v);
            AppSettings.positionChanged = true;
            refreshPreview();
            binding.contentPanel.setAlpha(transparency);
            bottomSheetDialog.dismiss();
            PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
        });

        // The tick button ends with finishWithResult(RESULT_OK) and does not dismiss the sheet
        // here. Any failure in that call is rethrown unchecked.
        imgLocationSave.setOnClickListener(view -> {
            // The sheet's tick handler keeps the picked style, stores it and closes the sheet.
            new ResetAlphaClickListener(this).handleClick(view);
            AppSettings.positionChanged = true;
            refreshPreview();
            binding.contentPanel.setAlpha(transparency);
            try {
                finishWithResult(Activity.RESULT_OK);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        });


        // The content view and the dismiss listener are set again on each press, which reuses the
        // one sheet view built above.
        binding.settingsButton.setOnClickListener(v -> {
            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.setDismissWithAnimation(true);
            bottomSheetDialog.show();
            bottomSheetDialog.setOnDismissListener(new ResetDismissListener(this));
        });

    }

    /**
     * Records the chosen logo and shows it scaled to 150 dp. The Uri's text is used as a file
     * path, so it must hold a plain path rather than a content Uri. logoUri and hasImage are set
     * before loading, so they keep the new value even when loading fails and only a log line is
     * written.
     */
    @Override
    public void onLogoSelected(Uri imageUri) {
        // This compares values, so a new Uri object holding the same text does not set
        // settingsChanged.
        if (!Objects.equals(logoUri, imageUri)) {
            settingsChanged = true;
        }
        logoUri = imageUri;
        try {
            hasImage = true;
            Bitmap bitmap = bitmapLoader.loadBitmap(appContext, Uri.fromFile(new File(imageUri.toString())));
            bitmap = bitmapUtils.resize(bitmap, dpConverter.dpToPx(150));
            Glide.with(appContext).load(bitmap).into(logoImageView);

        } catch (Exception e) {
            Log.e("TAG_ERROR", "ERROE::   onBindViewHolder:10:   " + e.getMessage());
        }
    }


    /**
     * Opens the editor for the tapped row. Every tap also posts DelayedViewRunnable to run one
     * second later, whatever the row.
     */
    @Override
    public void onItemClicked(int position) {
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedViewRunnable(2, this), 1000);

        // Subject row: a sheet with a text field and a history list of earlier subjects.
        if (position == 0) {
            View view = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_subject, null);

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogTheme);

            // SheetHelper.show returns the sheet's behavior, which is then made draggable.
            SheetHelper.show(bottomSheetDialog, view, false, 3).setDraggable(true);


            bottomSheetShowing = true;
            // Set before the adapter is built, so the adapter and onItemClick route picks to
            // subjectEditText.
            sheetType = "subject";
            ImageView imgSave = view.findViewById(R.id.img_save_final);
            subjectEditText = view.findViewById(R.id.edt_subject_title);
            RecyclerView rvFormats = view.findViewById(R.id.rv_subject_list);
            DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(appContext, R.drawable.item_divider, divider, rvFormats, divider, 1, false);

            ImageView clearTextImg = view.findViewById(R.id.clear_text);
            ImageView imgClose = view.findViewById(R.id.img_close_sheet);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            TextView txtRecentUse = view.findViewById(R.id.txt_recent_sub);
            txtTitle.setText("Company name");
            txtRecentUse.setText(appContext.getResources().getString(R.string.recent_use_company_name));
            // Walks backwards so removing an entry does not shift entries not yet checked. For
            // example, ["A", "", "B"] keeps B, removes "", keeps A and ends as ["A", "B"].
            ArrayList<WaterMark10.SubjectData.SubjectItem> subjectList = watermarkConfig.getSubjectData().getSubjectsList();
            for (int i = subjectList.size() - 1; i >= 0; i--) {
                WaterMark10.SubjectData.SubjectItem item = subjectList.get(i);
                if (TextUtils.isEmpty(item.getSubjectStr())) {
                    subjectList.remove(i);
                }
            }

            // The field is prefilled only when history remains and a subject was saved. Otherwise
            // it starts empty.
            subjectEditText.setText(subjectList.size() > 0 && !TextUtils.isEmpty(savedSubject) ? savedSubject : "");
            // Closing keeps the typed text in savedSubject, which onBackPressedAction later
            // stores, so closing without saving still counts toward the final comparison.
            imgClose.setOnClickListener(v -> {
                savedSubject = subjectEditText.getText().toString();
                bottomSheetDialog.dismiss();
            });
            clearTextImg.setOnClickListener(v -> subjectEditText.setText(""));
            SheetAdapter itemAdapter = new SheetAdapter(appContext, sheetType);
            rvFormats.setAdapter(itemAdapter);
            // Highlights the last history entry equal to savedSubject, or entry 0 if none matches.
            // For example, savedSubject "B" in ["A", "B", "B"] gives 2. savedSubject is
            // dereferenced here, so it must not be null when history exists.
            if (subjectList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < subjectList.size(); i++) {
                    if (savedSubject.equals(subjectList.get(i).getSubjectStr())) {
                        pos = i;
                    }
                }
                // The adapter holds the config's own list object, not a copy of it.
                itemAdapter.subjects = subjectList;
                itemAdapter.selectedPosition = pos;
                OverlayHelpers.notifyAdapterItem(itemAdapter, pos);
            } else {
                itemAdapter.subjects = new ArrayList<>();
                itemAdapter.selectedPosition = 0;
                OverlayHelpers.notifyAdapterItem(itemAdapter, 0);
            }
            itemAdapter.itemListener = WatermarkSettingsFragment.this;
            // When the shared save listener leaves the sheet open, the input was refused and
            // nothing further happens. Otherwise the preview is redrawn, the temp config is stored
            // and the result is set to RESULT_OK.
            imgSave.setOnClickListener(v -> {
                // The sheet's own save handler adds the typed subject to the history and selects
                // it; a refused (blank) entry keeps the sheet open.
                new SaveEntryClickListener(this, subjectEditText, bottomSheetDialog, 0).onClick(v);
                if (bottomSheetDialog.isShowing()) {
                    return;
                }
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);
                bottomSheetDialog.dismiss();
                PreferenceUtility.markFirstTimeDone(appContext);
                PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } else if (position == 1) {
            // Logo row: the work runs through TaskRunner as BackgroundTaskRunnable 1 instead of
            // opening a sheet here.
            TaskRunner.run(new BackgroundTaskRunnable(1, this));
        } else if (position == 2) {
            // Name row: the same flow as the subject sheet, using nameEditText, savedName and the
            // name history.
            View view = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_name, null);

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogTheme);

            SheetHelper.show(bottomSheetDialog, view, false, 3).setDraggable(true);


            bottomSheetShowing = true;
            sheetType = "name";
            ImageView imgSave = view.findViewById(R.id.img_save_final);
            nameEditText = view.findViewById(R.id.edt_subject_title);
            RecyclerView rvFormats = view.findViewById(R.id.rv_subject_list);
            DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(appContext, R.drawable.item_divider, divider, rvFormats, divider, 1, false);

            ImageView clearText = view.findViewById(R.id.clear_text);
            ImageView imgClose = view.findViewById(R.id.img_close_sheet);
            TextView txtHint = view.findViewById(R.id.txt_hint);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            TextView txtRecentUse = view.findViewById(R.id.txt_recent_name);
            txtTitle.setText(appContext.getResources().getString(R.string.employee_name));
            txtHint.setText(appContext.getResources().getString(R.string.employee_name));
            txtRecentUse.setText(appContext.getResources().getString(R.string.recent_use_employee));

            ArrayList<WaterMark10.NameData.NameItem> nameList = watermarkConfig.getNameData().getNameList();


            // Clear empty values before comparing
            for (int i = nameList.size() - 1; i >= 0; i--) {
                WaterMark10.NameData.NameItem item = nameList.get(i);
                if (TextUtils.isEmpty(item.getNameStr())) {
                    nameList.remove(i);
                }
            }
            // Like the subject field, it is prefilled only when history remains and savedName is
            // not empty.
            nameEditText.setText(nameList.size() > 0 && !TextUtils.isEmpty(savedName) ? savedName : "");


            // Closing keeps the typed name in savedName for the save on back.
            imgClose.setOnClickListener(v -> {
                savedName = nameEditText.getText().toString();
                bottomSheetDialog.dismiss();
            });
            clearText.setOnClickListener(v -> nameEditText.setText(""));


            SheetAdapter itemAdapter = new SheetAdapter(appContext, sheetType);
            rvFormats.setAdapter(itemAdapter);
            if (nameList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < nameList.size(); i++) {
                    // The last history entry equal to savedName is highlighted, or entry 0 if none
                    // matches.
                    if (savedName.equals(nameList.get(i).getNameStr())) {
                        pos = i;
                    }
                }
                itemAdapter.names = nameList;
                itemAdapter.selectedPosition = pos;
                OverlayHelpers.notifyAdapterItem(itemAdapter, pos);
            } else {
                itemAdapter.names = new ArrayList<>();
                itemAdapter.selectedPosition = 0;
                OverlayHelpers.notifyAdapterItem(itemAdapter, 0);
            }
            itemAdapter.itemListener = WatermarkSettingsFragment.this;
            imgSave.setOnClickListener(v -> {
                // The name sheet's save listener validates and stores the entry. An open sheet
                // afterwards means it was refused.
                new SaveDialogClickListener(this, nameEditText, bottomSheetDialog, 0).onClick(v);
                if (bottomSheetDialog.isShowing()) {
                    return;
                }
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);
                bottomSheetDialog.dismiss();
                PreferenceUtility.markFirstTimeDone(appContext);
                PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        } else if (position == 3) {
            // Employee ID row: a single value with no history. The recent list is hidden and the
            // list view gets no adapter, and sheetType is left unchanged.
            View view = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_name, null);
            BottomSheetDialog sheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogTheme);
            sheetDialog.setContentView(view);
            sheetDialog.show();
            sheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
            sheetDialog.getBehavior().setDraggable(true);
            bottomSheetShowing = true;

            ImageView btnSave = view.findViewById(R.id.img_save_final);
            AppCompatEditText edtEmployeeID = view.findViewById(R.id.edt_subject_title);
            RecyclerView rvFormats = view.findViewById(R.id.rv_subject_list);
            DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(appContext, R.drawable.item_divider, divider, rvFormats, divider, 1, false);

            TextView edt_hint = view.findViewById(R.id.txt_hint);
            TextView txt_title = view.findViewById(R.id.txt_title);
            RelativeLayout recent_layout = view.findViewById(R.id.rl_recent);
            ImageView clearTextImg = view.findViewById(R.id.clear_text);
            ImageView imgClose = view.findViewById(R.id.img_close_sheet);


            // Prefilled from the config's stored ID value.
            edtEmployeeID.setText(watermarkConfig.getEmployeeIdData().getIdValue());
            txt_title.setText(appContext.getResources().getString(R.string.employee_id));
            edt_hint.setText(appContext.getResources().getString(R.string.employee_id));
            recent_layout.setVisibility(View.GONE);


            // cancel rather than dismiss: it also notifies any cancel listener before the sheet
            // closes.
            imgClose.setOnClickListener(v -> {
                sheetDialog.cancel();
            });
            clearTextImg.setOnClickListener(v -> edtEmployeeID.setText(""));

            btnSave.setOnClickListener(v -> {
                // EmployeeIdSaveClickListener takes the field and the sheet. The steps below run
                // only if it closed the sheet.
                new EmployeeIdSaveClickListener(this, edtEmployeeID, sheetDialog).onClick(v);
                if (sheetDialog.isShowing()) {
                    return;
                }
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);
                sheetDialog.dismiss();

                PreferenceUtility.markFirstTimeDone(appContext);
                PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    throw new RuntimeException(e);

                }
            });
        } else if (position == 4) {
            // Department row: it reuses subjectEditText and the name layout, and onItemClick sends
            // "department" picks to that same field.
            View view = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_name, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, view, false, 3).setDraggable(true);


            bottomSheetShowing = true;
            sheetType = "department";
            ImageView btnSave = view.findViewById(R.id.img_save_final);
            subjectEditText = view.findViewById(R.id.edt_subject_title);
            RecyclerView rvFormats = view.findViewById(R.id.rv_subject_list);
            DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(appContext, R.drawable.item_divider, divider, rvFormats, divider, 1, false);
            ImageView clearTextImg = view.findViewById(R.id.clear_text);
            ImageView imgClose = view.findViewById(R.id.img_close_sheet);
            TextView edt_hint = view.findViewById(R.id.txt_hint);
            TextView txt_title = view.findViewById(R.id.txt_title);
            TextView txtRecentUse = view.findViewById(R.id.txt_recent_name);
            txt_title.setText(appContext.getResources().getString(R.string.department));
            edt_hint.setText(appContext.getResources().getString(R.string.department));
            txtRecentUse.setText(appContext.getResources().getString(R.string.recent_used_department));
            ArrayList<WaterMark10.DepartmentData.DepartmentItem> departmentList = watermarkConfig.getDepartmentData().getDepartmentList();


            // Clear empty values before comparing
            for (int i = departmentList.size() - 1; i >= 0; i--) {
                WaterMark10.DepartmentData.DepartmentItem item = departmentList.get(i);
                if (TextUtils.isEmpty(item.getDepartmentStr())) {
                    departmentList.remove(i);
                }
            }
            // Prefilled only when department history remains and savedDepartment is not empty.
            subjectEditText.setText(departmentList.size() > 0 && !TextUtils.isEmpty(savedDepartment) ? savedDepartment : "");


            // Closing keeps the typed department in savedDepartment for the save on back.
            imgClose.setOnClickListener(v -> {
                savedDepartment = subjectEditText.getText().toString();
                bottomSheetDialog.dismiss();
            });
            clearTextImg.setOnClickListener(v -> subjectEditText.setText(""));

            SheetAdapter itemAdapter = new SheetAdapter(appContext, sheetType);
            rvFormats.setAdapter(itemAdapter);
            if (departmentList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < departmentList.size(); i++) {
                    // The last entry equal to savedDepartment is highlighted, or entry 0 if none
                    // matches.
                    if (savedDepartment.equals(departmentList.get(i).getDepartmentStr())) {
                        pos = i;
                    }
                }
                itemAdapter.departments = departmentList;
                itemAdapter.selectedPosition = pos;
                OverlayHelpers.notifyAdapterItem(itemAdapter, pos);
            } else {
                itemAdapter.departments = new ArrayList<>();
                itemAdapter.selectedPosition = 0;
                OverlayHelpers.notifyAdapterItem(itemAdapter, 0);
            }

            itemAdapter.itemListener = WatermarkSettingsFragment.this;
            btnSave.setOnClickListener(v -> {
                // The steps below run only when EditFieldConfirmListener has closed the sheet,
                // that is, when the entry was accepted.
                new EditFieldConfirmListener(this, subjectEditText, bottomSheetDialog, 0).onClick(v);
                if (bottomSheetDialog.isShowing()) {
                    return;
                }
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);
                bottomSheetDialog.dismiss();

                PreferenceUtility.markFirstTimeDone(appContext);
                PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    throw new RuntimeException(e);

                }
            });
        } else if (position == 5) {
            // Fills the dateFormats list before the adapter is given it below.
            loadDateFormats();
            View view = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_dateformat, null);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            bottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

            bottomSheetDialog.getBehavior().setDraggable(true);
            RecyclerView rvFormats = view.findViewById(R.id.rv_formats);
            ImageView imgSave = view.findViewById(R.id.img_save_final);
            ImageView imgClose = view.findViewById(R.id.img_close_sheet);
            rvFormats.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(appContext, R.drawable.item_divider));
            rvFormats.addItemDecoration(dividerItemDecoration);
            rvFormats.setLayoutManager(layoutManager);
            DateFormatAdapter dateFormatAdapter = new DateFormatAdapter(appContext);
            dateFormatAdapter.callback = WatermarkSettingsFragment.this;
            // The adapter reports picks through onPositionSelected, which sets dateFormatIndex at
            // once. Closing the sheet therefore does not undo a pick, and the index is stored on
            // back.
            dateFormatAdapter.setFormats(dateFormats, dateFormatIndex);
            rvFormats.setAdapter(dateFormatAdapter);
            // Scrolls so the current format is visible when the sheet opens.
            rvFormats.scrollToPosition(dateFormatIndex);


            imgClose.setOnClickListener(view1 -> bottomSheetDialog.dismiss());
            // An empty dismiss listener, so dismissing this sheet triggers no extra action.
            bottomSheetDialog.setOnDismissListener(dialog -> {

            });

            // Save only redraws the preview with the picked format and closes the sheet. Storing
            // waits for onBackPressedAction.
            imgSave.setOnClickListener(view1 -> {
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);
                bottomSheetDialog.dismiss();
            });
        } else if (position == 6) {
            //Location
            View bottomSheetView = LayoutInflater.from(appContext).inflate(R.layout.bottom_sheet_location, null);

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, R.style.LocationSheetDialogTheme);
            SheetHelper.show(bottomSheetDialog, bottomSheetView, false, 3).setDraggable(true);


            bottomSheetShowing = true;
            sheetType = "location";
            TabLayout tabLayoutLocation = bottomSheetView.findViewById(R.id.tabLayoutLocation);


            ImageView imgLocationSave = bottomSheetView.findViewById(R.id.img_save_final);
            ImageView imgCloseSheetLocation = bottomSheetView.findViewById(R.id.img_close_sheet);
            locationEditText = bottomSheetView.findViewById(R.id.edt_location_title);
            AppCompatImageView clearText = bottomSheetView.findViewById(R.id.clear_text);

            TextView autoLocation = bottomSheetView.findViewById(R.id.txt_automatic_location);
            // Shows the last stored automatic address on the automatic tab.
            autoLocation.setText(PreferenceUtility.getAutoLocation(appContext));

            RecyclerView rvFormats = bottomSheetView.findViewById(R.id.rv_location_list);
            DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(appContext, R.drawable.item_divider, divider, rvFormats, divider, 1, false);

            TabLayout.Tab tab1 = tabLayoutLocation.newTab();
            TabLayout.Tab tab2 = tabLayoutLocation.newTab();
            tab1.setText(R.string.custom_location);
            tabLayoutLocation.addTab(tab1);

            tab2.setText(R.string.automatic_location);
            tabLayoutLocation.addTab(tab2);

            // Tab 0 shows the custom panel ll_pager and tab 1 shows the automatic panel ll_pager2.
            tabLayoutLocation.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        bottomSheetView.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
                        bottomSheetView.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
                    } else {
                        bottomSheetView.findViewById(R.id.ll_pager).setVisibility(View.GONE);
                        bottomSheetView.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });


            // The listener was added after the first tab was already selected on insert, so
            // selecting tab 0 again counts as a reselect and changes nothing. The panels are
            // therefore set here explicitly for both modes.
            if (locationType == 0) {
                tabLayoutLocation.selectTab(tabLayoutLocation.getTabAt(1), true);
                bottomSheetView.findViewById(R.id.ll_pager).setVisibility(View.GONE);
                bottomSheetView.findViewById(R.id.ll_pager2).setVisibility(View.VISIBLE);
            } else {
                tabLayoutLocation.selectTab(tabLayoutLocation.getTabAt(0), true);
                bottomSheetView.findViewById(R.id.ll_pager).setVisibility(View.VISIBLE);
                bottomSheetView.findViewById(R.id.ll_pager2).setVisibility(View.GONE);
            }

            // Custom history is pruned of blank entries in place, like the other lists.
            ArrayList<LocationData.CustomLocationItem> cusLocationList = watermarkConfig.getLocationData().getCustomLocationItems();


            // Clear empty values before comparing
            for (int i = cusLocationList.size() - 1; i >= 0; i--) {
                LocationData.CustomLocationItem item = cusLocationList.get(i);
                if (TextUtils.isEmpty(item.getLocationStr())) {
                    cusLocationList.remove(i);
                }
            }
            // Prefilled only when custom history remains and savedLocation is not empty.
            locationEditText.setText(cusLocationList.size() > 0 && !TextUtils.isEmpty(savedLocation) ? savedLocation : "");


            SheetAdapter itemAdapter = new SheetAdapter(appContext, sheetType);
            rvFormats.setAdapter(itemAdapter);
            if (cusLocationList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < cusLocationList.size(); i++) {
                    // The last custom entry equal to savedLocation is highlighted, or entry 0 if
                    // none matches.
                    if (savedLocation.equals(cusLocationList.get(i).getLocationStr())) {
                        pos = i;
                    }
                }

                itemAdapter.locations = cusLocationList;
                itemAdapter.selectedPosition = pos;
                OverlayHelpers.notifyAdapterItem(itemAdapter, pos);
            } else {
                itemAdapter.locations = new ArrayList<>();
                itemAdapter.selectedPosition = 0;
                OverlayHelpers.notifyAdapterItem(itemAdapter, 0);
            }
            itemAdapter.itemListener = this;
            // Closing also picks the mode from the open tab: custom keeps the typed text,
            // automatic sets type 0. AppSettings.locationType is left until the save on back.
            imgCloseSheetLocation.setOnClickListener(v -> {
                if (tabLayoutLocation.getSelectedTabPosition() == 0) {
                    locationType = 1;
                    savedLocation = locationEditText.getText().toString();
                    bottomSheetDialog.dismiss();
                } else {
                    locationType = 0;
                    bottomSheetDialog.dismiss();
                }
            });
            clearText.setOnClickListener(v -> locationEditText.setText(""));
            bottomSheetDialog.setOnDismissListener(dialog -> {
            });

            // If LocationSaveListener keeps the sheet open, the entry was refused. Otherwise the
            // mode follows the open tab, is mirrored into AppSettings and stored with the temp
            // config.
            imgLocationSave.setOnClickListener(view -> {
                new LocationSaveListener(this, tabLayoutLocation, locationEditText, bottomSheetDialog).onClick(view);
                if (bottomSheetDialog.isShowing()) {
                    return;
                }
                if (tabLayoutLocation.getSelectedTabPosition() == 0) {
                    locationType = 1;
                    savedLocation = locationEditText.getText().toString();
                    AppSettings.locationType = 1;
                    bottomSheetDialog.dismiss();
                } else {
                    bottomSheetDialog.dismiss();
                    locationType = 0;
                    AppSettings.locationType = 0;

                }
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);

                PreferenceUtility.markFirstTimeDone(appContext);
                PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    throw new RuntimeException(e);

                }

            });

        } else if (position == 7) {
            // Note row: a history sheet like the subject sheet, but closing it does not copy the
            // typed text into savedNote.
            View view = LayoutInflater.from(appContext).inflate(R.layout.bottomsheet_note, null);

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appContext, R.style.BottomSheetDialogTheme);

            SheetHelper.show(bottomSheetDialog, view, false, 3).setDraggable(true);


            bottomSheetShowing = true;
            sheetType = "note";
            ImageView imgSave = view.findViewById(R.id.img_save_final);
            noteEditText = view.findViewById(R.id.edt_note_value);
            RecyclerView rvFormats = view.findViewById(R.id.rv_subject_list);
            DividerItemDecoration divider = new DividerItemDecoration(appContext, DividerItemDecoration.VERTICAL);
            DividerSetup.attach(appContext, R.drawable.item_divider, divider, rvFormats, divider, 1, false);
            ImageView clearText = view.findViewById(R.id.clear_text_note_value);
            ImageView imgClose = view.findViewById(R.id.img_close_sheet);


            ArrayList<WaterMark10.NoteData.NoteItem> noteList = watermarkConfig.getNoteData().getNoteList();


            // Clear empty values before comparing
            for (int i = noteList.size() - 1; i >= 0; i--) {
                WaterMark10.NoteData.NoteItem item = noteList.get(i);
                if (TextUtils.isEmpty(item.getNoteStr())) {
                    noteList.remove(i);
                }
            }


            // Prefilled only when note history remains and savedNote is not empty.
            noteEditText.setText(noteList.size() > 0 && !TextUtils.isEmpty(savedNote) ? savedNote : "");


            imgClose.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
            });
            clearText.setOnClickListener(v -> noteEditText.setText(""));


            SheetAdapter itemAdapter = new SheetAdapter(appContext, sheetType);
            rvFormats.setAdapter(itemAdapter);
            if (noteList.size() > 0) {
                int pos = 0;
                for (int i = 0; i < noteList.size(); i++) {
                    // The last entry equal to savedNote is highlighted, or entry 0 if none
                    // matches.
                    if (savedNote.equals(noteList.get(i).getNoteStr())) {
                        pos = i;
                    }
                }
                itemAdapter.notes = noteList;
                itemAdapter.selectedPosition = pos;
                OverlayHelpers.notifyAdapterItem(itemAdapter, pos);
            } else {
                itemAdapter.notes = new ArrayList<>();
                itemAdapter.selectedPosition = 0;
                OverlayHelpers.notifyAdapterItem(itemAdapter, 0);
            }
            itemAdapter.itemListener = WatermarkSettingsFragment.this;
            imgSave.setOnClickListener(v -> {
                // The sheet's own save handler stores the typed note; a refused (blank) entry
                // keeps the sheet open.
                new DialogActionListener(this, noteEditText, bottomSheetDialog, 0).onClick(v);
                if (bottomSheetDialog.isShowing()) {
                    return;
                }
                refreshPreview();
                binding.contentPanel.setAlpha(transparency);
                bottomSheetDialog.dismiss();

                PreferenceUtility.markFirstTimeDone(appContext);
                PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
                try {
                    requireActivity().setResult(Activity.RESULT_OK);
                } catch (Exception e) {
                    throw new RuntimeException(e);

                }
            });
        }
    }

    /**
     * Saves pending edits, sets the result and then leaves, showing an interstitial first when the
     * network is up and the user is not pro. The save runs on a worker but is awaited, because its
     * comparisons decide the result.
     */
    @Override
    public void onBackPressedAction() {
        saveExecutor = Executors.newSingleThreadExecutor();
        saveExecutor.execute(() -> {
            // Save Date Format Position
            int currentDatePosition = PreferenceUtility.getDatePosition(appContext);
            // Each stored value is compared with the field before being overwritten, and any
            // difference sets settingsChanged. A null field compares unequal to the stored string,
            // so it also counts as a change.
            if (currentDatePosition != dateFormatIndex) {
                settingsChanged = true;
            }
            PreferenceUtility.setDatePosition(appContext, dateFormatIndex);

            // Save Subject
            if (!PreferenceUtility.getSubjectName(appContext, 9).equals(savedSubject)) {
                settingsChanged = true;
            }
            PreferenceUtility.setSubjectName(9, appContext, savedSubject);

            // Save Department
            if (!PreferenceUtility.getDepartmentName(appContext, 9).equals(savedDepartment)) {
                settingsChanged = true;
            }
            PreferenceUtility.setDepartmentName(9, appContext, savedDepartment);

            // Save Name
            if (!PreferenceUtility.getNamesName(appContext, 9).equals(savedName)) {
                settingsChanged = true;
            }
            PreferenceUtility.setNamesName(9, appContext, savedName);

            // Save Note
            if (!PreferenceUtility.getNoteText(appContext, 9).equals(savedNote)) {
                settingsChanged = true;
            }
            PreferenceUtility.setNoteText(9, appContext, savedNote);

            // Save Item States
            PreferenceUtility.setItemsStatus(appContext, itemModels, 9);

            // Save Location
            PreferenceUtility.setLocationName(9, appContext, savedLocation);
            if (PreferenceUtility.getLocationType(appContext) != locationType) {
                settingsChanged = true;
            }
            AppSettings.locationType = locationType;
            PreferenceUtility.setLocationType(appContext, locationType);

            // Save modified watermarkConfig to SharedPreferences
            jsonHelper.saveWatermark(appContext, 9, watermarkConfig);
        });

        saveExecutor.shutdown();
        // The result below depends on the comparisons made in the save task, so it is awaited.
        try {
            // Waits at most ten seconds. If the task takes longer, the result below uses the flag
            // as far as it has been set. An interrupt is restored so callers can still see it.
            saveExecutor.awaitTermination(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        finishWithResult(settingsChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED);

        // The ad path applies only with network and without pro. Otherwise the editor closes at
        // once.
        if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(getActivity())) {
            LoadingDialog.show(appContext, appContext.getString(R.string.please_wait));
            if (interstitialAd == null) {
                View view = getView();
                if (view != null) {
                    // Re-enables the main layout's views before the ad is requested.
                    dpConverter.setEnabledRecursive(view.findViewById(R.id.llMain), true);
                }
                AdRequest adRequest =
                        new AdRequest.Builder().build();


                // AdLoadCallback receives the load result. The timer below only watches
                // interstitialAd.
                InterstitialAd.load(appContext, appContext.getResources().getString(R.string.interstitial_ad_save_temp), adRequest, new AdLoadCallback(this));
            }

            // Runs for up to seven seconds and checks about once a second. If the ad appears at,
            // say, 2.5 s, it is shown on the next tick and the timer stops. If none has appeared
            // by the end, onFinish closes the editor.
            adTimer = new CountDownTimer(7000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.i("TAG_Ads", "conitnue....tem 10: onTick: " + millisUntilFinished + "      " + interstitialAd);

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
                    Log.i("TAG_Ads", "conitnue....tem 10: on finish: ");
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
     * Draws captureLayout into a bitmap, puts it into contentPanel through a CameraHelper view and
     * sizes the preview frame to match. The logo, when one is selected, is set on the passed view
     * first, scaled to 150 dp.
     */
    public void renderWatermark(WaterMarkView logoView) {
        // Reloads the logo list from preferences on each call, so a logo saved elsewhere shows up
        // on the next render.
        logoUris = PreferenceUtility.getLogoModels(appContext);
        if (logoUris.size() > 0) {
            try {
                logoBitmap = null;
                for (int i = 0; i < logoUris.size(); i++) {
                    // If several logos are flagged as selected, the last one wins. If none is,
                    // logoBitmap stays null.
                    if (logoUris.get(i).isSelected()) {
                        logoBitmap = bitmapLoader.loadBitmap(appContext, Uri.fromFile(new File(logoUris.get(i).getLogoUri())));
                    }
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                logoBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                logoView.setLogo(bitmapUtils.resize(logoBitmap, dpConverter.dpToPx(150)));

            } catch (Exception e) {

            }
        }

        // The screen pixel counts are passed straight in as measure specs. As plain sizes their
        // mode bits are zero, so MeasureSpec reads them as UNSPECIFIED and the layout takes its
        // content size, which the bitmap below then uses.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        captureLayout.setLayoutParams(params);
        // Measure the view and its content to determine the measured width and
        // height
        captureLayout.measure(metrics.widthPixels, metrics.heightPixels);
        // Assign a new size and position to this view and all of its descendants
        captureLayout.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        captureLayout.buildDrawingCache();
        // The bitmap takes the measured size, not the screen size, so it is exactly as large as
        // the laid-out content.
        Bitmap cacheBitmap = Bitmap.createBitmap(captureLayout.getMeasuredWidth(), captureLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cacheBitmap);
        captureLayout.draw(canvas);
        CameraHelper customCameraView = new CameraHelper(appContext);
        customCameraView.setBitmap(cacheBitmap);
        // Earlier renders are removed so only one preview view stays in contentPanel.
        if (binding.contentPanel.getChildCount() > 0) {
            binding.contentPanel.removeAllViews();
        }
        binding.contentPanel.addView(customCameraView);
        // addView without params gives the child contentPanel's default params, which is why the
        // cast to RelativeLayout params holds.
        RelativeLayout.LayoutParams params12 = (RelativeLayout.LayoutParams) customCameraView.getLayoutParams();
        params12.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams) binding.watermarkPreview.getLayoutParams();
        // The preview frame's height is the bitmap height plus contentPanel's vertical padding.
        // For example, 300 + 16 + 16 gives 332 px.
        parentParams.height = cacheBitmap.getHeight() + binding.contentPanel.getPaddingTop() + binding.contentPanel.getPaddingBottom();
        binding.watermarkPreview.setLayoutParams(parentParams);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The logo view is as wide as the rendered bitmap, so the two line up horizontally.
        params2.width = cacheBitmap.getWidth();
    }

    /**
     * Stores the value from the size tab, redraws with the current alpha and stores it as the temp
     * size together with the temp config. requireActivity throws once the fragment is detached,
     * which is caught and printed.
     */
    @Override
    public void onTextSizeChanged(int color) {


        textColor = color;
        refreshPreview();

        binding.contentPanel.setAlpha(transparency);
        PreferenceUtility.markFirstTimeDone(appContext);
        PreferenceUtility.setTempSize(appContext, textColor);
        PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the new alpha to the preview at once without a redraw, and keeps it in transparency
     * so later refreshes reapply it.
     */
    @Override
    public void onOpacityChanged(float opacity) {


        transparency = opacity;
        binding.contentPanel.setAlpha(opacity);

        PreferenceUtility.markFirstTimeDone(appContext);

        PreferenceUtility.setWatermarkTransparency(appContext, opacity);
        PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * appContext and the helper objects are set here, before onCreate and onViewCreated, which
     * both depend on them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
        bitmapUtils = new BitmapHelper();
        bitmapLoader = new ImageFileUtils();
        prefsHelper = new AppSettings();
        cacheHelper = new PreviewSizeUtils();
        dpConverter = new ViewUtils();
    }

    /**
     * Registers for location broadcasts for the fragment's whole life; onDestroy unregisters it.
     * On API 26 and later registration goes through ReceiverCompat. The binding is inflated here
     * so it exists before onViewCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ReceiverCompat.register(appContext, locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        } else {
            appContext.registerReceiver(locationReceiver, new IntentFilter("com.elveren.datetimestamp.ui.fragments.templates.ACTION_LOCATION_UPDATED"));
        }
        binding = FragmentTemplateBinding.inflate(getLayoutInflater());
    }

    /**
     * Undoes onCreate's receiver registration after stopping the ad timer.
     */
    @Override
    public void onDestroy() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        appContext.unregisterReceiver(locationReceiver);
        super.onDestroy();
    }

    /**
     * Stores a new position and flags the change only when it differs from the stored one. For
     * example, stored 3 and picked 3 only updates selectedStyle, while stored 3 and picked 5
     * persists 5 and sets RESULT_OK.
     */
    @Override
    public void onPositionChanged(int position, AnchorPosition anchorPosition) {
        selectedStyle = position;
        if (position != PreferenceUtility.getWatermarkPosition(appContext)) {
            AppSettings.positionChanged = true;
            settingsChanged = true;
            PreferenceUtility.markFirstTimeDone(appContext);
            PreferenceUtility.setWatermarkPosition(appContext, position);
            PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
            try {
                requireActivity().setResult(Activity.RESULT_OK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the cropped bitmap in previewBitmap and shows it in the logo image view.
     */
    @Override
    public void onCropped(Bitmap bitmap) {
        previewBitmap = bitmap;
        Glide.with(appContext).load(bitmap).into(logoImageView);

    }


    /**
     * Only records the index. It is shown on the sheet's save and stored on back.
     */
    @Override
    public void onPositionSelected(int dateFormatSelected) {
        dateFormatIndex = dateFormatSelected;
    }

    /**
     * Copies a tapped history entry into the text field of the open sheet. Subject and department
     * share subjectEditText, and an unknown type is ignored.
     */
    @Override
    public void onItemClick(String selectValue, String selectingType) {
        if (!bottomSheetShowing) {
            return;
        }
        switch (selectingType) {
            case "subject":
            case "department":
                subjectEditText.setText(selectValue);
                break;
            case "name":
                nameEditText.setText(selectValue);
                break;
            case "note":
                noteEditText.setText(selectValue);
                break;
            case "location":
                locationEditText.setText(selectValue);
                break;
        }
    }


    /**
     * Unlike position, every color pick sets settingsChanged, even when it repeats the stored
     * choice.
     */
    @Override
    public void onColorChanged(String selectedFont, int styleIndex) {
        settingsChanged = true;
        fontStyleIndex = styleIndex;
        fontName = selectedFont;
        refreshPreview();
        binding.contentPanel.setAlpha(transparency);
        PreferenceUtility.setTempColor(appContext, selectedFont);
        PreferenceUtility.markFirstTimeDone(appContext);
        PreferenceUtility.setWatermarkColorPosition(appContext, fontStyleIndex);
        PreferenceUtility.setTempKey(appContext, new Gson().toJson(tempConfig));
        try {
            requireActivity().setResult(Activity.RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares against the stored state at that index, then updates the model and rebinds only
     * that row.
     */
    @Override
    public void onItemToggled(int position, boolean isEnabled) {

        // This assignment adds to the earlier value of the flag rather than replacing it, so a
        // change flagged earlier is kept.
        settingsChanged = settingsChanged || PreferenceUtility.getItemsStatus(appContext, 9).get(position).isEnabled() != isEnabled;
        itemModels.get(position).setEnabled(isEnabled);
        // A non-null payload makes RecyclerView rebind the row in place instead of running the
        // full change animation.
        itemAdapter.notifyItemChanged(position, new Object());
        refreshPreview();
    }

    /**
     * Stops the countdown, closes the loading dialog, drops the ad and finishes the activity. It
     * is the exit used when no ad is shown.
     */
    public void closeEditor() {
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
     * Can be called from any thread. Each call posts its own UiTaskRunnable 2, so several calls
     * give several redraws.
     */
    public void refreshPreview() {
        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(2, this));
    }

    public Bitmap previewBitmap = null;
    public String pendingValue;
    public ActivityResultLauncher imagePickerLauncher;
    /**
     * True once any edit differs from what was stored. It decides between RESULT_OK and
     * RESULT_CANCELED when leaving.
     */
    public boolean settingsChanged;
    /**
     * Alpha applied to contentPanel after each redraw. It starts fully opaque and is replaced from
     * preferences in onViewCreated.
     */
    public float transparency;
    public int locationType;
    public BroadcastReceiver locationReceiver;

    {
        // registerForActivityResult must be called before the fragment is created, which is why it
        // sits in the instance initializer.
        ActivityResultContracts.GetContent imagePickerContract = new ActivityResultContracts.GetContent();
        imagePickerLauncher = registerForActivityResult(imagePickerContract, new ImageResultCallback(this));
        settingsChanged = false;
        transparency = 1.0f;
        // Acts only while automatic location is on. It writes the broadcast's "address" extra into
        // row 6, the location row, refreshes that row and redraws the preview.
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (locationType == 0) {
                    currentAddress = intent.getStringExtra("address");
                    itemModels.get(6).setValue(currentAddress);
                    itemAdapter.updateItems(itemModels, 6);
                    EventUtils.refreshItem(itemAdapter, 6);
                    refreshPreview();
                }
            }
        };
    }

    /**
     * One adapter for the five history lists. type picks which list is read; the others stay null.
     */
    public final class SheetAdapter extends RecyclerView.Adapter {
        /**
         * The enclosing fragment, kept for the row listeners.
         */
        public final WatermarkSettingsFragment fragment = WatermarkSettingsFragment.this;

        public Context context;
        public String type;
        public ArrayList<WaterMark10.SubjectData.SubjectItem> subjects;
        public ArrayList<WaterMark10.DepartmentData.DepartmentItem> departments;
        public ArrayList<WaterMark10.NameData.NameItem> names;
        public ArrayList<WaterMark10.NoteData.NoteItem> notes;
        public ArrayList<LocationData.CustomLocationItem> locations;
        public ItemClickListener itemListener;
        public int selectedPosition = 0;

        public SheetAdapter(Context context, String type) {
            this.context = context;
            this.type = type;
        }

        /**
         * Reads the list that matches type, so that list must be assigned before RecyclerView asks
         * for the count. Each sheet in onItemClicked assigns it in the same call that attaches the
         * adapter. An unknown type gives an empty list.
         */
        @Override
        public int getItemCount() {
            if (type.equals("subject"))
                return subjects.size();
            else if (type.equals("note"))
                return notes.size();
            else if (type.equals("name"))
                return names.size();
            else if (type.equals("department"))
                return departments.size();
            else if (type.equals("location"))
                return locations.size();
            return 0;


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every history row uses the item_subjects layout, whatever the type.
            View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subjects, parent, false);
            return new ItemHolder(holder);
        }

        /**
         * Shows the entry's text and marks it with the selected color when it sits at
         * selectedPosition. An unknown type leaves the row unbound.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            ItemHolder holder = (ItemHolder) holder1;
            String value = "";
            if (type.equals("subject"))
                value = subjects.get(position).getSubjectStr();
            else if (type.equals("note"))
                value = notes.get(position).getNoteStr();
            else if (type.equals("name"))
                value = names.get(position).getNameStr();
            else if (type.equals("department"))
                value = departments.get(position).getDepartmentStr();
            else if (type.equals("location"))
                value = locations.get(position).getLocationStr();
            else
                return;
            if (selectedPosition == holder.getAdapterPosition()) {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.selected));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.unselected));
            }
            holder.titleView.setText(value);
            // Row taps go through MultiActionClickListener2 action 2 and the row's close icon
            // through ItemActionClickListener action 0; both receive the holder.
            holder.itemView.setOnClickListener(new MultiActionClickListener2(2, holder));
            holder.closeButton.setOnClickListener(new ItemActionClickListener(holder, 0));

        }

        /**
         * Holds the text and close views of one history row and keeps a reference to its adapter
         * for the click listeners.
         */
        public final class ItemHolder extends RecyclerView.ViewHolder {

            public final SheetAdapter adapter = SheetAdapter.this;
            public TextView titleView;
            public ImageView closeButton;


            public ItemHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_subject);
                closeButton = itemView.findViewById(R.id.img_close_sub);

            }
        }
    }
}
