package com.elveren.datetimestamp.ui.activities;

import com.android.billingclient.api.BillingClient;
import adapters.TemplateAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elveren.datetimestamp.ElveRenApp;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.TempConfig;
import com.elveren.datetimestamp.models.TemplateModel;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiver;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.MediaStoreHelper;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PermissionHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.otaliastudios.cameraview.CameraView;
import settings.AppSettings;
import config.ConfigStoreFactory;
import app.binding.CameraScreenBinding;
import app.binding.PagerLayoutBinding;
import app.binding.TabbedPagerLayoutBinding;
import app.binding.TabbedViewPagerBinding;
import app.binding.ViewPagerBinding;
import di.ServiceContainer;
import gestures.DoubleClickListener;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import models.LinkItem;
import presentation.Controller;
import presentation.DefaultController;
import presentation.LocalRepository;
import presentation.Repository;
import callbacks.ViewCallback;
import listeners.ItemClickListener;
import listeners.RatioListener;
import source.ActivitySource;
import state.ColorsFactory;
import views.ViewLookup;

/**
 * Main camera screen. It builds the template and text bottom sheets, restores saved watermark
 * settings, wires the camera and buttons, shows the one-off prompts and keeps the stamp text
 * refreshing.
 */
public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener,
        FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {

    /**
     * Static handle to the latest created screen, assigned in onCreate. It stays pointing at that
     * activity until something else replaces it.
     */
    public static CameraActivity instance;

    public static int displayRotation;
    public BottomSheetDialog firstBottomSheet;
    public BottomSheetDialog bottomSheetDialog;
    public AlarmReceiver alarmReceiver;
    public Bitmap watermarkBitmap2;
    public BitmapHelper bitmapUtility;
    public String northLabel, eastLabel, southLabel, westLabel, northEastLabel, southEastLabel, southWestLabel, northWestLabel;
    public ImageFileUtils settingsHelper;
    /**
     * Starts at 1.0 but onCreate overwrites it with the saved watermark transparency.
     */
    public float previewScale = 1.0F;
    /**
     * alpha of watermark
     */
    public float previewAlpha;

    public boolean autoStart = true;
    public PermissionHelper fileHelper;
    public Animation animation;
    public TemplateAdapter previewTemplate;
    public BannerAdManager adSizeHelper;
    public MediaStoreHelper clockHelper;
    public ViewUtils cameraUtils;
    public LocationHelperService locationService;
    public OrientationListener orientationListener;
    public String selectedLocation, azimuthText, dateFormat;
    public int captureMode, selectedCategoryPosition, currentRotation, locationMode, locationMode2, orientation;
    /**
     * "-" is the text shown until real address and extra values arrive.
     */
    public String addressText2 = "-", extraLabel = "-";
    public BillingClient configStore;
    public Controller cameraController;
    public int galleryState;
    public Handler delayHandler;
    public JsonHelper jsonHelper2;
    public String colorCode;
    public TabbedViewPagerBinding binding4;
    public TabbedPagerLayoutBinding overlayBinding;
    public Handler mainHandler;


    /**
     * Registered in onCreate for the location update action. It must be non-null by then or
     * registration fails.
     */
    public final LocationUpdateReceiver broadcastReceiver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Resets the gallery state on every creation, including recreation after a configuration
        // change.
        galleryState = 0;

        // inflates the template sheet and checks its required views
        View templateSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_template_parent, null, false);
        // The sheet layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        RelativeLayout templateSheetRoot = (RelativeLayout) templateSheetView;
        View templatePagerView = ViewLookup.findChildViewById(templateSheetView, R.id.bottom_Sheet_Template_vp);
        // Each lookup fails fast with the resource name of the missing ID, so a layout edit that
        // drops a view is reported by name instead of as a later null dereference.
        if (templatePagerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.bottom_Sheet_Template_vp)));
        }
        // This view and a few others below are only checked for presence. They are not kept in the
        // binding.
        if ((LinearLayout) ViewLookup.findChildViewById(templatePagerView, R.id.ll_watermark_main_temp) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templatePagerView.getResources().getResourceName(R.id.ll_watermark_main_temp)));
        }
        if ((RelativeLayout) ViewLookup.findChildViewById(templatePagerView, R.id.rl_watermark_main_temp) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templatePagerView.getResources().getResourceName(R.id.rl_watermark_main_temp)));
        }
        ViewPager2 templatePager = (ViewPager2) ViewLookup.findChildViewById(templatePagerView, R.id.viewPagerTemp);
        if (templatePager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templatePagerView.getResources().getResourceName(R.id.viewPagerTemp)));
        }
        // The pager include's root must be a NestedScrollView for this cast to hold.
        PagerLayoutBinding templatePagerBinding = new PagerLayoutBinding((NestedScrollView) templatePagerView, templatePager);

        ImageView templateCloseButton = (ImageView) ViewLookup.findChildViewById(templateSheetView, R.id.img_close_sheet_temp);
        if (templateCloseButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.img_close_sheet_temp)));
        }
        ImageView templateSettingsButton = (ImageView) ViewLookup.findChildViewById(templateSheetView, R.id.img_temp_settings);
        if (templateSettingsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.img_temp_settings)));
        }
        ImageView templateVisibleButton = (ImageView) ViewLookup.findChildViewById(templateSheetView, R.id.img_visible_temp);
        if (templateVisibleButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.img_visible_temp)));
        }
        if ((RelativeLayout) ViewLookup.findChildViewById(templateSheetView, R.id.rl_toolbar) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.rl_toolbar)));
        }
        RelativeLayout templateSheetContent = (RelativeLayout) ViewLookup.findChildViewById(templateSheetView, R.id.rl_view_sheet);
        if (templateSheetContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.rl_view_sheet)));
        }
        TabLayout templateTabs = (TabLayout) ViewLookup.findChildViewById(templateSheetView, R.id.tabLayoutBottomTemp);
        if (templateTabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.tabLayoutBottomTemp)));
        }
        if ((TextView) ViewLookup.findChildViewById(templateSheetView, R.id.txt_title) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.txt_title)));
        }
        overlayBinding = new TabbedPagerLayoutBinding(templateSheetRoot, templatePagerBinding, templateCloseButton, templateSettingsButton,
                templateVisibleButton, templateSheetContent, templateTabs);

        // inflates the text sheet and checks its required views
        View textSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_text_parent, null, false);
        RelativeLayout textSheetRoot = (RelativeLayout) textSheetView;
        View textPagerView = ViewLookup.findChildViewById(textSheetView, R.id.bottom_sheet_text_vp);
        if (textPagerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.bottom_sheet_text_vp)));
        }
        // In the text sheet the pager include's root is a LinearLayout, not a NestedScrollView as
        // in the template sheet.
        LinearLayout textPagerRoot = (LinearLayout) textPagerView;
        if ((RelativeLayout) ViewLookup.findChildViewById(textPagerView, R.id.rl_watermark_main_text) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textPagerView.getResources().getResourceName(R.id.rl_watermark_main_text)));
        }
        ViewPager2 textPager = (ViewPager2) ViewLookup.findChildViewById(textPagerView, R.id.viewPagerText);
        if (textPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textPagerView.getResources().getResourceName(R.id.viewPagerText)));
        }
        ViewPagerBinding textPagerBinding = new ViewPagerBinding(textPagerRoot, textPager);

        ImageView textCloseButton = (ImageView) ViewLookup.findChildViewById(textSheetView, R.id.img_close_sheet_text);
        if (textCloseButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.img_close_sheet_text)));
        }
        ImageView textSaveButton = (ImageView) ViewLookup.findChildViewById(textSheetView, R.id.img_save_final);
        if (textSaveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.img_save_final)));
        }
        ImageView textVisibleButton = (ImageView) ViewLookup.findChildViewById(textSheetView, R.id.img_visible_text);
        if (textVisibleButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.img_visible_text)));
        }
        if ((RelativeLayout) ViewLookup.findChildViewById(textSheetView, R.id.rl_toolbar_text) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.rl_toolbar_text)));
        }
        RelativeLayout textSheetContent = (RelativeLayout) ViewLookup.findChildViewById(textSheetView, R.id.rl_view_sheet2);
        if (textSheetContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.rl_view_sheet2)));
        }
        TabLayout textTabs = (TabLayout) ViewLookup.findChildViewById(textSheetView, R.id.tabLayoutBottomText);
        if (textTabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.tabLayoutBottomText)));
        }
        if ((TextView) ViewLookup.findChildViewById(textSheetView, R.id.txt_title_text) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.txt_title_text)));
        }
        binding4 = new TabbedViewPagerBinding(textSheetRoot, textPagerBinding, textCloseButton, textSaveButton,
                textVisibleButton, textSheetContent, textTabs);


        // Set before super.onCreate so the value is already true while the base class runs.
        autoStart = true;

        // The sheet bindings are built before this call. The screen binding and permission
        // handling are first used after it.
        super.onCreate(savedInstanceState);

        // From API 26 the three-argument overload is available. RECEIVER_NOT_EXPORTED keeps other
        // apps from delivering this action to the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var intentFilter = new IntentFilter("com.elveren.datetimestamp.services.ACTION_LOCATION_UPDATE");
            registerReceiver(broadcastReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            var intentFilter = new IntentFilter("com.elveren.datetimestamp.services.ACTION_LOCATION_UPDATE");
            registerReceiver(broadcastReceiver, intentFilter);
        }


        bitmapUtility = new BitmapHelper();
        settingsHelper = new ImageFileUtils();
        cameraUtils = new ViewUtils();
        fileHelper = new PermissionHelper();
        clockHelper = new MediaStoreHelper();
        jsonHelper2 = new JsonHelper();
        alarmReceiver = new AlarmReceiver();

        // Published only after the helper objects above exist, so code reading the static instance
        // sees them created.
        instance = CameraActivity.this;
        adSizeHelper = new BannerAdManager();

        // locationMode is the saved template position, read as a global index 0-11 across the
        // three tabs below.
        locationMode = PreferenceUtility.getTempPosition(CameraActivity.this);
        currentRotation = PreferenceUtility.getTempSize(CameraActivity.this);

        /**
         * gets date position
         */
        AppSettings.datePosition = PreferenceUtility.getDatePosition(CameraActivity.this);

        /**
         * gets location type
         */
        AppSettings.locationType = PreferenceUtility.getLocationType(CameraActivity.this);

        /**
         * gets area type
         */
        AppSettings.areaMode = PreferenceUtility.getAreaType(CameraActivity.this);


        /**
         * gets template color (black for template 10 on first run)
         */
        colorCode = PreferenceUtility.isFirstTime(CameraActivity.this) && locationMode == 10 ? "#000000" : PreferenceUtility.getTempColor(CameraActivity.this);
        captureMode = PreferenceUtility.getWatermarkColorPosition(CameraActivity.this);

        /**
         * gets time format
         */
        AppSettings.timeFormat = PreferenceUtility.getTimeFormat(CameraActivity.this);


        // A missing key defaults to 0, the first tab.
        selectedCategoryPosition = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).getInt("category_position", 0);

        selectedLocation = PreferenceUtility.getLocationName(CameraActivity.this, locationMode);

        locationMode2 = PreferenceUtility.getLocationType(CameraActivity.this);


        // Decoded once here and reused, rather than decoded per capture.
        watermarkBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.watermark);


        orientationListener = new OrientationListener(this);

        // Binding the CameraView to this lifecycle lets the library open and close the camera with
        // the activity.
        binding.cameraView.setLifecycleOwner(this);
        binding.cameraView.addCameraListener(new CameraEventListener());
        binding.cameraView.setRestartAppListener(this);

        createSaveFolder();


        Gson gson = new Gson();
        // The TypeToken resolves to TempConfig. Gson returns null for a null or empty stored
        // string, so tempConfig can be null, and malformed JSON throws.
        Type type = new com.google.gson.reflect.TypeToken<TempConfig>() {
        }.getType();
        tempConfig = gson.fromJson(PreferenceUtility.getTempConfigJson(this), type);

        // lazily creates the shared repository and controller
        ServiceContainer container = ElveRenApp.adSession;
        // The repository and controller are created once per process in the shared container.
        // Later activity instances reuse them, and the repository is built before the controller
        // that needs it.
        if (container.controller == null) {
            if (container.repository == null) {
                Context context = (Context) container.context;
                container.repository = new LocalRepository(context);
            }
            Repository repository = (Repository) container.repository;
            container.controller = new DefaultController(repository);
        }
        cameraController = (Controller) container.controller;

        Resources resources = getResources();

        // Compass labels are read once from resources so they follow the current locale.
        northLabel = resources.getString(R.string.n);
        eastLabel = resources.getString(R.string.e);
        southLabel = resources.getString(R.string.s);
        westLabel = resources.getString(R.string.w);

        northEastLabel = resources.getString(R.string.ne);
        southEastLabel = resources.getString(R.string.se);
        southWestLabel = resources.getString(R.string.sw);
        northWestLabel = resources.getString(R.string.nw);


        // Tablets get their own sheet theme. The same choice is repeated for the second sheet.
        if (ViewUtils.isTablet(this))
            firstBottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogThemeDTab);
        else
            firstBottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogThemeD);


        if (ViewUtils.isTablet(this))
            bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogThemeDTab);
        else
            bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogThemeD);

        // Tabs are added only when the layout declares none. Their order (field, service, office)
        // must match pager pages 0, 1 and 2.
        if (overlayBinding.tabs.getTabCount() == 0) {

            TabLayout.Tab tab1 = overlayBinding.tabs.newTab();
            TabLayout.Tab tab2 = overlayBinding.tabs.newTab();
            TabLayout.Tab tab3 = overlayBinding.tabs.newTab();

            tab1.setText(R.string.field);
            overlayBinding.tabs.addTab(tab1);

            tab2.setText(R.string.service);
            overlayBinding.tabs.addTab(tab2);

            tab3.setText(R.string.office);
            overlayBinding.tabs.addTab(tab3);
        }

        overlayBinding.pagerBinding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        ArrayList<TemplateModel> templates_tab1 = new ArrayList<>();
        ArrayList<TemplateModel> templates_tab2 = new ArrayList<>();
        ArrayList<TemplateModel> templates_tab3 = new ArrayList<>();


        // templateResIds must hold at least 12 entries, because tab k shows entries 4k to 4k+3. A
        // template is marked only when its tab matches the saved category. For example,
        // locationMode 6 with category 1 marks item 2 of the second tab.
        for (int i = 0; i < 4; i++) {
            TemplateModel temp = new TemplateModel();
            temp.setImg_resource(templateResIds[i]);
            if (selectedCategoryPosition == 0 && i == locationMode) {
                temp.setSelected(true);
            }
            templates_tab1.add(temp);
        }

        for (int i = 0; i < 4; i++) {
            TemplateModel temp = new TemplateModel();
            temp.setImg_resource(templateResIds[i + 4]);
            if (selectedCategoryPosition == 1 && i == locationMode - 4) {
                temp.setSelected(true);
            }
            templates_tab2.add(temp);
        }

        for (int i = 0; i < 4; i++) {
            TemplateModel temp = new TemplateModel();
            temp.setImg_resource(templateResIds[i + 8]);
            if (selectedCategoryPosition == 2 && i == locationMode - 8) {
                temp.setSelected(true);
            }
            templates_tab3.add(temp);
        }

        ArrayList<ArrayList<TemplateModel>> categories = new ArrayList<>();
        categories.add(templates_tab1);
        categories.add(templates_tab2);
        categories.add(templates_tab3);

        previewTemplate = new TemplateAdapter(this, categories);

        overlayBinding.pagerBinding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        overlayBinding.pagerBinding.pager.setAdapter(previewTemplate);
        overlayBinding.pagerBinding.pager.setNestedScrollingEnabled(false);
        // Swiping is off, so the page changes only through the tabs or setCurrentItem.
        overlayBinding.pagerBinding.pager.setUserInputEnabled(false);

        overlayBinding.tabs.addOnTabSelectedListener(new TabSelectionListener(CameraActivity.this));

        overlayBinding.pagerBinding.pager.registerOnPageChangeCallback(new TabSyncPageCallback(this));

        // Restores the saved category page. It must come after setAdapter, or there are no pages
        // to move to.
        overlayBinding.pagerBinding.pager.setCurrentItem(selectedCategoryPosition);


        // The share counter grows by one on every creation of this screen.
        PreferenceUtility.setShareCounter(CameraActivity.this, getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).getInt("share_counter", 0) + 1);

        // apply() updates the in-memory preferences at once, so the read below already sees the
        // new count.
        int rateCounter = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).getInt("rate_counter", 0) + 1;
        SharedPreferences.Editor setCounter = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).edit();
        setCounter.putInt("rate_counter", rateCounter).apply();
        setCounter.apply();

        // The rating prompt appears when the counter reaches 5 and the counter is then reset to 0.
        // So it shows on every fifth creation.
        if (getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).getInt("rate_counter", 0) == 5) {
            AppUtils.showRatingDialog(CameraActivity.this);
            SharedPreferences.Editor setCounter2 = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).edit();
            setCounter2.putInt("rate_counter", 0).apply();
            setCounter2.apply();
        }

        // This matches only when the share counter equals exactly 9 and the user has not turned
        // the prompt off. The counter is not reset here.
        if (getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).getInt("share_counter", 0) == 9 && getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE).getBoolean("show_share", true)) {
            AlertDialog.Builder builder;

            if (ViewUtils.isTablet(CameraActivity.this)) {
                builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialogTab);
            } else {
                builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialog);
            }

            // Not cancelable, so the user has to choose share, no thanks or later.
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.share_app));
            builder.setMessage(getResources().getString(R.string.share_desc));
            builder.setPositiveButton(getResources().getString(R.string.share_btn), new ConfirmClickListener(CameraActivity.this));
            builder.setNegativeButton(getResources().getString(R.string.no_thanks_btn), new ShareOptOutClickListener(CameraActivity.this));
            builder.setNeutralButton(getResources().getString(R.string.later_btn), new DialogDismissListener2(CameraActivity.this));
            AlertDialog builder1 = builder.create();
            builder1.show();

            // Dialog buttons exist only after show(), so their colours are set after it.
            builder1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            builder1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
            builder1.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));

        }


        binding.settingsButton.setOnClickListener(this);
        binding.flashButton.setOnClickListener(this);
        binding.captureButton.setOnClickListener(new DebouncedCameraClickListener(this));
        binding.cameraSecondaryButton.setOnClickListener(new CameraSecondaryClickListener(this));
        binding.switchCameraButton.setOnClickListener(this);
        binding.templateButton.setOnClickListener(this);
        binding.locationButton.setOnClickListener(new LocationSheetListener(this));
        binding.textButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.gridButton.setOnClickListener(this);
        binding.ratioButton.setOnClickListener(this);
        binding.timerButton.setOnClickListener(this);
        binding.colorsButton.setOnClickListener(this);
        binding.foldersButton.setOnClickListener(new FoldersOpenListener(this));


        // Any exception from the transfer dialog is caught and printed, so onCreate continues.
        if (NetworkUtils.isNetworkAvailable()) {
            try {
                showTransferDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        configStore = BillingClient.newBuilder(this).setListener(new ActivitySource(CameraActivity.this)).enablePendingPurchases().build();
        configStore.startConnection(new BillingPurchaseListener(CameraActivity.this));

        // A pending link item is shown once and then cleared. The type match ignores case. An item
        // of any other type is left pending.
        LinkItem broadcastLink = ColorsFactory.pendingLinkItem;
        if (broadcastLink != null) {
            if (broadcastLink.type.equalsIgnoreCase("share")) {
                AlertDialog.Builder builder;
                if (ViewUtils.isTablet(CameraActivity.this)) {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialogTab);
                } else {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialog);
                }
                builder.setCancelable(false);
                builder.setTitle(broadcastLink.title);
                builder.setMessage(broadcastLink.message);
                builder.setPositiveButton(getResources().getString(R.string.share_btn), new ConfirmCameraClickListener(CameraActivity.this));
                builder.setNegativeButton(getResources().getString(R.string.no_thanks_btn), new SimpleDismissClickListener(0));
                AlertDialog builder1 = builder.create();
                builder1.show();

                builder1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                builder1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                builder1.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
                ColorsFactory.pendingLinkItem = null;
            } else if (broadcastLink.type.equalsIgnoreCase("rate")) {
                AlertDialog.Builder builder;
                if (ViewUtils.isTablet(CameraActivity.this)) {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialogTab);
                } else {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialog);
                }
                builder.setCancelable(false);
                builder.setTitle(broadcastLink.title);
                builder.setMessage(broadcastLink.message);
                builder.setPositiveButton(getResources().getString(R.string.rate_us), new CameraConfirmClickListener(CameraActivity.this));
                builder.setNegativeButton(getResources().getString(R.string.no_thanks_btn), new DialogDismissClickListener2());
                AlertDialog builder1 = builder.create();
                builder1.show();

                builder1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                builder1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                builder1.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(getResources().getColor(R.color.colorPrimary));
                ColorsFactory.pendingLinkItem = null;
            } else if (broadcastLink.type.equalsIgnoreCase("message")) {
                AlertDialog.Builder builder;
                if (ViewUtils.isTablet(CameraActivity.this)) {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialogTab);
                } else {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialog);
                }
                builder.setCancelable(false);
                builder.setTitle(broadcastLink.title);
                builder.setMessage(broadcastLink.message);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogCloseClickListener());
                AlertDialog builder1 = builder.create();
                builder1.show();

                builder1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                ColorsFactory.pendingLinkItem = null;
            } else if (broadcastLink.type.equalsIgnoreCase("link")) {
                AlertDialog.Builder builder;
                if (ViewUtils.isTablet(CameraActivity.this)) {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialogTab);
                } else {
                    builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialog);
                }
                builder.setCancelable(false);
                builder.setTitle(broadcastLink.title);
                builder.setMessage(broadcastLink.message);
                builder.setPositiveButton(getResources().getString(R.string.open), new OpenLinkClickListener(CameraActivity.this, broadcastLink));
                AlertDialog builder1 = builder.create();
                builder1.show();

                builder1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                ColorsFactory.pendingLinkItem = null;
            } else if (broadcastLink.type.equalsIgnoreCase("offer")) {
                if (!PreferenceUtility.isPro(CameraActivity.this)) {
                    AlertDialog.Builder builder;
                    if (ViewUtils.isTablet(CameraActivity.this)) {
                        builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialogTab);
                    } else {
                        builder = new AlertDialog.Builder(CameraActivity.this, R.style.RoundedCornersDialog);
                    }
                    builder.setCancelable(false);
                    builder.setTitle(broadcastLink.title);
                    builder.setMessage(broadcastLink.message);
                    builder.setPositiveButton(getResources().getString(R.string.pro), new PremiumUpgradeDialogListener(CameraActivity.this));
                    AlertDialog builder1 = builder.create();
                    builder1.show();

                    builder1.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                // Cleared even for pro users, who never see the offer dialog.
                ColorsFactory.pendingLinkItem = null;
            }
        }

        previewAlpha = PreferenceUtility.getWatermarkTransparency(this);
        // Scale and alpha both start from the saved transparency.
        previewScale = previewAlpha;

        // The setup task runs off the main thread. It is not ordered against the rebuild calls
        // that follow.
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).execute(
                new WatermarkSetupTask(this));


        rebuildPrimaryWatermark();
        rebuildSecondaryWatermark();

        mainHandler = new Handler(Looper.getMainLooper());


        // The runnable re-posts itself, so the stamp text refreshes every 500 ms, starting 500 ms
        // after creation, until its callbacks are removed.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                updateStampText(CameraActivity.this);

                delayHandler.postDelayed(this, 500);
            }
        }, 500);
    }

}
