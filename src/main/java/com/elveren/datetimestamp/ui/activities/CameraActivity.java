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
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.TabbedPagerLayoutBinding;
import app.binding.TabbedViewPagerBinding;
import app.watermark.view.DraggableWatermarkView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.elveren.datetimestamp.models.DateFormatModel;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.elveren.datetimestamp.AutoLevel.HorizontalLineView;
import com.elveren.datetimestamp.ElveRenApp;
import com.elveren.datetimestamp.helpers.SettingsOrLinkClickListener;
import com.elveren.datetimestamp.models.CamConfig;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PermissionHelper;
import com.elveren.datetimestamp.utils.ViewUtils;
import app.watermark.view.CameraHelper;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import java.io.File;
import java.util.Timer;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import app.camera.ui.TemplatePagerAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.elveren.datetimestamp.AutoLevel.AccelerometerView;
import com.elveren.datetimestamp.widgets.VerticalBox;
import com.elveren.datetimestamp.widgets.views.RoundedImageViewGallery;
import ui.stamp.ColorsFragment;
import ui.stamp.OpacityFragment;
import ui.stamp.PositionFragment;
import ui.stamp.TextStyleFragment;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.location.LocationServices;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.lifecycle.Lifecycle;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.elveren.datetimestamp.utils.LoadFolderTask;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import nativeads.NativeAdListener;
import nativeads.NativeAdLoadedListener;
import java.util.Objects;
import app.ui.listeners.SheetShowListener;
import android.os.Build;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;
import app.ui.listeners.ToggleClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiver;
import com.elveren.datetimestamp.utils.AppUtils;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.android.billingclient.api.BillingClient;
import app.camera.ui.TemplateAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import com.elveren.datetimestamp.helpers.WatermarkSetupTask;
import com.elveren.datetimestamp.models.TempConfig;
import com.elveren.datetimestamp.models.TemplateModel;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.MediaStoreHelper;
import settings.AppSettings;
import app.binding.PagerLayoutBinding;
import app.binding.ViewPagerBinding;
import di.ServiceContainer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import models.LinkItem;
import state.ColorsFactory;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.view.OrientationEventListener;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import com.elveren.datetimestamp.models.LogoUri;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import compass.CameraController;
import source.ActivitySource;
import compass.CameraControllerImpl;
import compass.ControllerCallback;
import compass.LevelSensorSource;
import compass.SensorSource;
import app.binding.DialogExitNativeBinding;
import appstate.AppState;
import androidx.viewbinding.ViewBindings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;
import tasks.BackgroundTask;
import com.elveren.datetimestamp.utils.VideoScanListener;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.KeyEvent;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Calendar;
import android.content.ActivityNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import com.elveren.datetimestamp.models.watermark.AreaData;
import sensors.SensorController;
import androidx.appcompat.app.AppCompatDialog;
import android.graphics.PointF;
import android.view.LayoutInflater;
import com.elveren.datetimestamp.utils.BitmapDecoder;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.internal.WorkerHandler;
import app.binding.ItemSubjectsBinding;
import tasks.ActivityRunnable;
import tasks.RunOnUiTask;

/**
 * This activity implements the camera, adapter, dialog and swipe callbacks listed here. The method
 * shown edits the location of one of twelve watermarks and then saves all twelve.
 * <p>
 * Camera screen that draws the watermark overlay. Three WaterMarkView instances are built from the
 * same template, chosen by locationMode (0 to 11), and templates 1 and 2 also show a live compass
 * reading.
 * <p>
 * Main camera screen. onClick dispatches on view id, and each setting change is written back
 * through loadCamConfig/saveCameraConfig.
 * <p>
 * Main camera screen. It builds the template and text bottom sheets, restores saved watermark
 * settings, wires the camera and buttons, shows the one-off prompts and keeps the stamp text
 * refreshing.
 * <p>
 * Main camera screen. It implements many listener interfaces and drives the preview, flash,
 * watermark overlays, level sensors and exit dialog. onResume attaches the level sensors and
 * onStop detaches them, so the two must stay paired.
 * <p>
 * Camera screen that relays swipe gestures to an exposure slider overlay and pushes location text
 * into the watermark views.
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
     * Template index from 0 to 11. It selects the layout, the text source and the view-id table in
     * each rebuild; any other value throws when the id table is chosen.
     * Index of the watermark style whose location applyLocationToViews shows: 0 to 11 map to
     * watermarkStyle1 to watermarkStyle12.
     * Index 0–11 choosing which watermark style supplies the location text. Values outside that
     * range make applyLocationToWatermarks skip the view update.
     */
    public int locationMode;
    public WaterMarkView locationViewOne;
    /**
     * Set together with locationViewThree and the view passed to applyLocationToViews. Null means
     * this view is not updated.
     */
    public WaterMarkView locationViewTwo;
    public WaterMarkView locationViewThree;
    /**
     * Shared across all twelve styles during applyLocationToViews and left set afterwards. It
     * becomes the starting value for the first style on the next call.
     * In the code here this value is read only by mode 2 with the automatic location type, where
     * it feeds the extra location views.
     */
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
    /**
     * This field is static, so it is shared by every instance of the activity.
     * Holds the raw Surface.ROTATION_* constant, not degrees.
     */
    public static int displayRotation;
    public BottomSheetDialog firstBottomSheet;
    public BottomSheetDialog bottomSheetDialog;
    public String azimuthText;
    public Animation animation;
    public Handler handler;
    public Animation fadeAnimation;
    public RelativeLayout headerLayout;
    public RelativeLayout bottomLayout;
    public TabbedPagerLayoutBinding overlayBinding;
    public RelativeLayout footerLayout;
    public TabbedViewPagerBinding binding4;
    public RecyclerView.Adapter<?> itemAdapter;
    /**
     * Picks the stamp width in updateWatermark2: 0 is small, 1 is medium, 2 is large. Any other
     * value leaves the layout as it was.
     */
    public int currentRotation;
    public String northLabel;
    public String eastLabel;
    public String southLabel;
    public Bitmap watermarkBitmap;
    public String westLabel;
    public Bitmap watermarkBitmap2;
    public String northEastLabel;
    public DraggableWatermarkView bitmapSink;
    public String southEastLabel;
    public String southWestLabel;
    public String northWestLabel;
    /**
     * Starts at 1.0 but onCreate overwrites it with the saved watermark transparency.
     */
    public float previewScale;
    public boolean busy;
    public Handler mainHandler;
    public int countdownSeconds2;
    public BitmapHelper bitmapUtility;
    public int currentMode = 0;
    /**
     * alpha of watermark
     */
    // ── Preview alpha ─────────────────────────────────────────────────────
    public float previewAlpha = 1.0F;
    public String coordinatesText = "-";
    public String stateText = "-";
    /**
     * Period in milliseconds of hideRunnable1.
     */
    public int refreshIntervalMs;
    /**
     * Wall-clock time in milliseconds of the last accepted azimuth update, used to throttle
     * onAzimuthChanged.
     */
    public long lastAzimuthUpdate;
    public Runnable hideRunnable;
    public PermissionHelper fileHelper;
    public boolean autoStart = true;
    public boolean fullRatio;
    public CameraHelper cameraHelper;
    public ViewUtils cameraUtils;
    public int countdownSeconds;
    public String dateFormat;
    public CountDownTimer countDownTimer;
    /**
     * The timer thread is a daemon, so it does not keep the process alive.
     * The timer runs on a daemon thread, so a still-running timer does not keep the process alive.
     */
    public Timer recordingTimer = new Timer("VideoRecording", true);
    public int elapsedSeconds = 0;
    public Animation fadeOutHalfAnimation;
    public TemplateAdapter previewTemplate;
    public AnchorPosition logoPosition = AnchorPosition.BOTTOM_LEFT;
    public HorizontalLineView horizontalLineView;
    public AdView bannerAd;
    /** The compass sensors attached in onResume; onPause pauses them. */
    public SensorController orientationSensor;
    /**
     * Binds the location service started in initCamera. Once it is bound, its readings reach the
     * stamp through the location broadcasts, and initCamera asks for a new location instead of
     * binding again.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationService = ((LocationHelperService.LocalBinder) service).getService();
            locationBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationBound = false;
        }
    };
    /** The capture blink: once optionPanelC has faded in, it fades out again. */
    public Animation.AnimationListener blinkAnimationListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            ((CameraScreenBinding) binding).optionPanelC.startAnimation(fadeOutHalfAnimation);
        }
    };
    /** The preview images of the twelve templates, in template order (field, service, office). */
    public int[] templateResIds = {R.drawable.template_field1, R.drawable.template_field2,
            R.drawable.template_field3, R.drawable.template_field4, R.drawable.template_service1,
            R.drawable.template_service2, R.drawable.template_service3, R.drawable.template_service4,
            R.drawable.template_office1, R.drawable.template_office2, R.drawable.template_office3,
            R.drawable.template_office4};
    /** The restored purchase's acknowledgement needs no follow-up. */
    public AcknowledgePurchaseResponseListener acknowledgeListener = billingResult -> {
    };
    public BannerAdManager adSizeHelper;
    public boolean locationBound = false;
    public int flashMode2 = 0;
    /**
     * "-" is shown until real location text replaces it.
     */
    //location
    public String currentAddress = "-";
    public String altitudeText = "-";
    public String extraLabel = "-";
    public int galleryState;
    /**
     * This listener leaves optionPanelC fully transparent when its animation ends.
     */
    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            ((CameraScreenBinding) binding).optionPanelC.setAlpha(0.0F);
        }
    };
    public DraggableWatermarkView watermarkView;
    public MediaPlayer shutterPlayer;
    /**
     * In [0, 360), with 0 in upright portrait.
     * Static, so the value is shared by all instances of this activity and stays after an instance
     * is destroyed.
     */
    public static double azimuthDegrees;
    public String aspectRatio;
    public Uri lastImageUri;
    public TemplatePagerAdapter pagerAdapter;
    public String colorCode;
    public ArrayList<Fragment> fragments;
    public int gridMode = 0;
    public int captureMode;
    public String lastTemperature = "-";
    public BillingClient configStore;
    public AlertDialog alertDialog;
    public LocationRequest balancedRequest;
    public boolean autoFocus;
    public LocationRequest highAccuracyRequest;
    public AlarmReceiver alarmReceiver;
    public Size nineSixteenSize;
    public Size photoSize;
    public String areaText = "-";
    public int permissionDenials;
    public boolean exitPending;
    /**
     * Static handle to the latest created screen, assigned in onCreate. It stays pointing at that
     * activity until something else replaces it.
     * Set elsewhere and cleared in onDestroy, so this static field does not keep a destroyed
     * screen reachable.
     */
    public static CameraActivity instance;
    public ImageFileUtils settingsHelper;
    public MediaStoreHelper clockHelper;
    public LocationHelperService locationService;
    public OrientationListener orientationListener;
    public CameraController cameraController;
    public Handler delayHandler;
    /**
     * Registered in onCreate for the location update action. It must be non-null by then or
     * registration fails.
     */
    public final BroadcastReceiver broadcastReceiver;
    public static float screenDensity;
    public Animation zoomInAnimation;
    public ArrayList<LogoUri> logoUris;
    public CameraHelper leftTextView;
    public CameraHelper rightTextView;
    public SensorManager sensorManager;
    public Size previewSize;
    public String today;
    public DialogExitNativeBinding exitDialogBinding;
    public Sensor accelerometerSensor;
    public Sensor gravitySensor;
    public RelativeLayout autoLevelZLayout;
    public RelativeLayout autoLevelXyLayout;
    public AccelerometerView accelerometerView;
    public String weatherText = "-";
    public String lastWeatherText = "-";
    /**
     * Besides any flash meaning, onResume reads this as a gate: the notification permission is
     * requested only while it is 0, and it is set to 1 just before the request.
     */
    public int flashMode;
    public boolean exitDialogShown;
    public boolean activityResumed;
    public ActivityResultLauncher<IntentSenderRequest> permissionLauncher2;
    /**
     * Written by the sensor listener, in [-90, 90]: 0 when upright, near ±90 when flat.
     */
    public static double pitchDegrees;
    /**
     * Tilt from the snapped quadrant, in [-180, 180].
     */
    public static double azimuthOffset;
    public static double rawAzimuth;
    public int deviceRotation;
    public Handler hideHandler;
    public Sensor magnetometerSensor;
    public float pitch;
    public float pitchRadians;
    /**
     * Low-pass filtered samples. They start at zero, so the first readings ramp up over several
     * events.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magnetometerValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    public int tapCount = 0;
    public String locationCode = "-";
    public String airQualityText = "-";
    public ActivityResultLauncher<Intent> permissionLauncher3;
    public float[] rotationVector;
    public int alphaSource;
    public ActivityResultLauncher<Intent> cropLauncher;
    public float[] gravityBuffer;
    public final SensorEventListener sensorListener;
    public Runnable hideRunnable1;
    public BottomSheetDialog secondBottomSheet;
    public Animation panelAnimation;
    public RelativeLayout firstOverlayLayout;
    public RelativeLayout secondOverlayLayout;
    public RelativeLayout thirdOverlayLayout;
    public String extraValue;
    public Bitmap logoBitmap;
    public int previewHeight;
    public ActivityResultLauncher<Intent> documentTreeLauncher;
    public boolean isActive = true;
    public boolean isPhotoMode;
    public BillingClient extraOptions;
    public int selectedCategoryPosition;
    public int orientation;



    // Applies the location chosen in the location sheet to the current watermark and saves all watermarks.
    private void applyLocationSelection(LocationAdapter adapter, BottomSheetDialog dialog) {
        // The models loaded into waterMark1 to waterMark12, under this method's names.
        WaterMark1 watermark1 = waterMark1;
        WaterMark2 watermark2 = waterMark2;
        WaterMark3 watermark3 = waterMark3;
        WaterMark4 watermark4 = waterMark4;
        WaterMark5 watermark5 = waterMark5;
        WaterMark6 watermark6 = waterMark6;
        WaterMark7 watermark7 = waterMark7;
        WaterMark8 watermark8 = waterMark8;
        WaterMark9 watermark9 = waterMark9;
        WaterMark10 watermark10 = waterMark10;
        WaterMark11 watermark11 = waterMark11;
        WaterMark12 watermark12 = waterMark12;
        // The check on tab 0 chooses between the search-field branch and the automatic branch
        // below.
        if (binding2.tabs.getTabAt(0).isSelected()) {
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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
                            customLocationItems.add(customLocationItem);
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



    /**
     * Rebuilds the third overlay view from scratch for the current locationMode. Because a new
     * WaterMarkView is inflated each time, visibility changes from an earlier call never carry
     * over. It ends with refreshWatermark, while rebuildPrimaryWatermark ends with
     * updateWatermark2.
     */
    public final void rebuildSecondaryWatermark() {
        locationViewThree = new WaterMarkView(this);
        switch (locationMode) {
            case 0 -> locationViewThree.setTemplateView(R.layout.watermark_field1);
            case 1 -> locationViewThree.setTemplateView(R.layout.watermark_field2);
            case 2 -> locationViewThree.setTemplateView(R.layout.watermark_field3);
            case 3 -> locationViewThree.setTemplateView(R.layout.watermark_field4);
            case 4 -> locationViewThree.setTemplateView(R.layout.watermark_service1);
            case 5 -> locationViewThree.setTemplateView(R.layout.watermark_service2);
            case 6 -> locationViewThree.setTemplateView(R.layout.watermark_service3);
            case 7 -> locationViewThree.setTemplateView(R.layout.watermark_service4);
            case 8 -> locationViewThree.setTemplateView(R.layout.watermark_office1);
            case 9 -> locationViewThree.setTemplateView(R.layout.watermark_office2);
            case 10 -> locationViewThree.setTemplateView(R.layout.watermark_office3);
            case 11 -> locationViewThree.setTemplateView(R.layout.watermark_office4);
        }
        footerLayout = locationViewThree.getTemplateView();
        // Text is applied only when the matching getter returns non-null; otherwise the layout
        // keeps its default text.
        switch (locationMode) {
            case 0 -> {
                if (getWaterMark1() != null) {
                    locationViewThree.setTextValues(getWaterMark1());
                }
            }
            case 1 -> {
                if (getWaterMark2() != null) {
                    locationViewThree.setTextValues(getWaterMark2());
                }
            }
            case 2 -> {
                if (getWaterMark3() != null) {
                    locationViewThree.setTextValues(getWaterMark3());
                }
            }
            case 3 -> {
                if (getWaterMark4() != null) {
                    locationViewThree.setTextValues(getWaterMark4());
                }
            }
            case 4 -> {
                if (getWaterMark5() != null) {
                    locationViewThree.setTextValues(getWaterMark5());
                }
            }
            case 5 -> {
                if (getWaterMark6() != null) {
                    locationViewThree.setTextValues(getWaterMark6());
                }
            }
            case 6 -> {
                if (getWaterMark7() != null) {
                    locationViewThree.setTextValues(getWaterMark7());
                }
            }
            case 7 -> {
                if (getWaterMark8() != null) {
                    locationViewThree.setTextValues(getWaterMark8());
                }
            }
            case 8 -> {
                if (getWaterMark9() != null) {
                    locationViewThree.setTextValues(getWaterMark9());
                }
            }
            case 9 -> {
                if (getWaterMark10() != null) {
                    locationViewThree.setTextValues(getWaterMark10());
                }
            }
            case 10 -> {
                if (getWaterMark11() != null) {
                    locationViewThree.setTextValues(getWaterMark11());
                }
            }
            case 11 -> {
                if (getWaterMark12() != null) {
                    locationViewThree.setTextValues(getWaterMark12());
                }
            }
        }
        // The id table must match the layout chosen above. Entry i pairs with item i of the saved
        // item status list, so that list must not be longer than the table, or the lookup below
        // fails.
        Integer[] viewIdsTagEn1 = switch (locationMode) {
            case 0 -> fullLayoutIds;
            case 1 -> extendedLayoutIds;
            case 2 -> locationLayoutIds;
            case 3 -> subjectLayoutIds;
            case 4 -> dateFormatLayoutIds;
            case 5 -> nameLayoutIds;
            case 6 -> vehicleLayoutIds;
            case 7 -> salesLayoutIds;
            case 8 -> lineLayoutIds;
            case 9 -> employeeLayoutIds;
            case 10 -> agendaLayoutIds;
            case 11 -> workshopLayoutIds;
            default -> throw new IllegalStateException("Unexpected value: " + locationMode);
        };
        ArrayList<ItemModel> itemModelArrayList = PreferenceUtility.getItemsStatus(context, PreferenceUtility.getTempPosition(context));
        // An empty status list leaves every view as the layout inflated it.
        if (itemModelArrayList.size() > 0) {
            for (int i = 0; i < itemModelArrayList.size(); i++) {
                if (itemModelArrayList.get(i).isImage()) {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.VISIBLE);
                    } else if (locationMode == 9 || locationMode == 6) {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.GONE);
                    } else {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.VISIBLE);
                    } else {
                        locationViewThree.getTemplateView().findViewById(viewIdsTagEn1[i]).setVisibility(View.GONE);
                        // Hide the divider once both customer rows are hidden
                        if (locationMode == 7) {
                            if (locationViewThree.getTemplateView().findViewById(R.id.rl_customer_name).getVisibility() == View.GONE && locationViewThree.getTemplateView().findViewById(R.id.rl_customer_id).getVisibility() == View.GONE) {
                                locationViewThree.getTemplateView().findViewById(R.id.v2).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        refreshWatermark();
    }


    /**
     * Same as rebuildSecondaryWatermark but for the second overlay view, and it finishes with
     * updateWatermark2. Keep the two in step when adding a template.
     */
    public final void rebuildPrimaryWatermark() {
        locationViewTwo = new WaterMarkView(this);
        switch (locationMode) {
            case 0 -> locationViewTwo.setTemplateView(R.layout.watermark_field1);
            case 1 -> locationViewTwo.setTemplateView(R.layout.watermark_field2);
            case 2 -> locationViewTwo.setTemplateView(R.layout.watermark_field3);
            case 3 -> locationViewTwo.setTemplateView(R.layout.watermark_field4);
            case 4 -> locationViewTwo.setTemplateView(R.layout.watermark_service1);
            case 5 -> locationViewTwo.setTemplateView(R.layout.watermark_service2);
            case 6 -> locationViewTwo.setTemplateView(R.layout.watermark_service3);
            case 7 -> locationViewTwo.setTemplateView(R.layout.watermark_service4);
            case 8 -> locationViewTwo.setTemplateView(R.layout.watermark_office1);
            case 9 -> locationViewTwo.setTemplateView(R.layout.watermark_office2);
            case 10 -> locationViewTwo.setTemplateView(R.layout.watermark_office3);
            case 11 -> locationViewTwo.setTemplateView(R.layout.watermark_office4);
        }
        bottomLayout = locationViewTwo.getTemplateView();
        switch (locationMode) {
            case 0 -> {
                if (getWaterMark1() != null) {
                    locationViewTwo.setTextValues(getWaterMark1());
                }
            }
            case 1 -> {
                if (getWaterMark2() != null) {
                    locationViewTwo.setTextValues(getWaterMark2());
                }
            }
            case 2 -> {
                if (getWaterMark3() != null) {
                    locationViewTwo.setTextValues(getWaterMark3());
                }
            }
            case 3 -> {
                if (getWaterMark4() != null) {
                    locationViewTwo.setTextValues(getWaterMark4());
                }
            }
            case 4 -> {
                if (getWaterMark5() != null) {
                    locationViewTwo.setTextValues(getWaterMark5());
                }
            }
            case 5 -> {
                if (getWaterMark6() != null) {
                    locationViewTwo.setTextValues(getWaterMark6());
                }
            }
            case 6 -> {
                if (getWaterMark7() != null) {
                    locationViewTwo.setTextValues(getWaterMark7());
                }
            }
            case 7 -> {
                if (getWaterMark8() != null) {
                    locationViewTwo.setTextValues(getWaterMark8());
                }
            }
            case 8 -> {
                if (getWaterMark9() != null) {
                    locationViewTwo.setTextValues(getWaterMark9());
                }
            }
            case 9 -> {
                if (getWaterMark10() != null) {
                    locationViewTwo.setTextValues(getWaterMark10());
                }
            }
            case 10 -> {
                if (getWaterMark11() != null) {
                    locationViewTwo.setTextValues(getWaterMark11());
                }
            }
            case 11 -> {
                if (getWaterMark12() != null) {
                    locationViewTwo.setTextValues(getWaterMark12());
                }
            }
        }
        Integer[] viewIdsTagEn = switch (locationMode) {
            case 0 -> fullLayoutIds;
            case 1 -> extendedLayoutIds;
            case 2 -> locationLayoutIds;
            case 3 -> subjectLayoutIds;
            case 4 -> dateFormatLayoutIds;
            case 5 -> nameLayoutIds;
            case 6 -> vehicleLayoutIds;
            case 7 -> salesLayoutIds;
            case 8 -> lineLayoutIds;
            case 9 -> employeeLayoutIds;
            case 10 -> agendaLayoutIds;
            case 11 -> workshopLayoutIds;
            default -> throw new IllegalStateException("Unexpected value: " + locationMode);
        };
        ArrayList<ItemModel> itemModelArrayList = PreferenceUtility.getItemsStatus(context, PreferenceUtility.getTempPosition(context));
        if (itemModelArrayList.size() > 0) {
            for (int i = 0; i < itemModelArrayList.size(); i++) {
                if (itemModelArrayList.get(i).isImage()) {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.VISIBLE);
                    } else if (locationMode == 9 || locationMode == 6) {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.GONE);
                    } else {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (itemModelArrayList.get(i).isEnabled()) {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.VISIBLE);
                    } else {
                        locationViewTwo.getTemplateView().findViewById(viewIdsTagEn[i]).setVisibility(View.GONE);
                        // Hide the divider once both customer rows are hidden
                        if (locationMode == 7) {
                            if (locationViewTwo.getTemplateView().findViewById(R.id.rl_customer_name).getVisibility() == View.GONE && locationViewTwo.getTemplateView().findViewById(R.id.rl_customer_id).getVisibility() == View.GONE) {
                                locationViewTwo.getTemplateView().findViewById(R.id.v2).setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        updateWatermark2();
    }


    @Override
    public final void onAzimuthChanged(float azimuth) {
        if (locationMode != 1 && locationMode != 2) return;
        long now = System.currentTimeMillis();
        // Throttle azimuth updates
        if (now - lastAzimuthUpdate <= 120) return;
        String direction = "";
        // 45-degree sectors centred on each compass point, with north wrapping around 0. For
        // example, 100.7 falls in [67.5, 112.5), so the text is "100° " plus eastLabel, because
        // the int cast truncates the degrees.
        if ((azimuth >= 0 && azimuth < 22.5f) || (azimuth > 337.5f)) direction = northLabel;
        else if (azimuth >= 22.5f && azimuth < 67.5f) direction = northEastLabel;
        else if (azimuth >= 67.5f && azimuth < 112.5f) direction = eastLabel;
        else if (azimuth >= 112.5f && azimuth < 157.5f) direction = southEastLabel;
        else if (azimuth >= 157.5f && azimuth < 202.5f) direction = southLabel;
        else if (azimuth >= 202.5f && azimuth < 247.5f) direction = southWestLabel;
        else if (azimuth >= 247.5f && azimuth < 292.5f) direction = westLabel;
        else if (azimuth >= 292.5f && azimuth < 337.5f) direction = northWestLabel;
        azimuthText = ((int) azimuth) + "°" + " " + direction;
        // The timestamp advances even when the views below are not ready, so the throttle still
        // applies while the camera is closed.
        lastAzimuthUpdate = now;
        if (locationViewOne != null && binding.cameraView.isOpened()) {
            String az = azimuthText;
            // The shared azimuth string goes to the template's data model and to all three views,
            // so every copy of the overlay shows the same reading.
            if (locationMode == 1) {
                WaterMark2.AzimuthData azimuthData = new WaterMark2.AzimuthData();
                azimuthData.setAzimuthStr(az);
                waterMark2.setAzimuthData(azimuthData);
                locationViewOne.setAzimuth(az);
                locationViewTwo.setAzimuth(az);
                locationViewThree.setAzimuth(az);
            } else if (locationMode == 2) {
                WaterMark3.AzimuthData azimuthData = new WaterMark3.AzimuthData();
                azimuthData.setAzimuthStr(az);
                waterMark3.setAzimuthData(azimuthData);
                locationViewOne.setAzimuth(az);
                locationViewTwo.setAzimuth(az);
                locationViewThree.setAzimuth(az);
            }
            // After the text changes, the first view's template is redrawn to a bitmap for the
            // draggable overlay. That overlay and watermarkBitmap change only when both the sink
            // and the new bitmap exist.
            headerLayout = locationViewOne.getTemplateView();
            Bitmap bitmap2 = captureLayoutBitmap2(headerLayout);
            binding.switchCameraButton.setImageBitmap(BitmapHelper.rotateBitmap(watermarkBitmap2, currentMode));
            if (bitmapSink != null && bitmap2 != null) {
                watermarkBitmap = bitmap2;
                bitmapSink.setBitmap(BitmapHelper.rotateBitmap(bitmap2, currentMode));
            }
        }
    }


    @Override
    public final void onTextSizeChanged(int rotation) {
        // The text size (kept in currentRotation) is recorded before the redraws below run, so code
        // reading it during them sees the new size.
        this.currentRotation = rotation;
        updateWatermark2();
        refreshWatermark();
        // The footer panels of both pager layouts get the same previewAlpha after every size change.
        overlayBinding.footerPanel.setAlpha(previewAlpha);
        binding4.footerPanel.setAlpha(previewAlpha);
        // If either bottom sheet is fully expanded, or the preference check says the overlay is
        // not visible, only the preview is refreshed. Otherwise the full UI is refreshed. Both
        // bottom sheets must already exist here.
        if (firstBottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetDialog.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || !PreferenceUtility.isVisible(this)) refreshPreview();
        else refreshUi();
    }


    /**
     * Sets up the first overlay view and the shared settings for the current locationMode. It may
     * run again when the template changes.
     */
    public final void initWatermarks() {
        // The hideRunnable timer is only needed by the azimuth templates. It is posted once, when
        // the handler is first created. Switching to another template cancels the pending post and
        // clears the handler, so switching back posts it again.
        if (locationMode == 1 || locationMode == 2) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
                hideHandler = handler;
                handler.postDelayed(hideRunnable, refreshIntervalMs);
            }
        } else {
            if (handler != null) {
                handler.removeCallbacks(hideRunnable);
                handler = null;
            }
        }
        // The format list is rebuilt from the resource array on every call, in resource order, so
        // repeated calls do not stack duplicates.
        dateFormats = new ArrayList<>();
        String[] formatArray = getResources().getStringArray(R.array.datetime_format_array);
        for (String s : formatArray) {
            DateFormatModel dateFormatModel = new DateFormatModel();
            dateFormatModel.setDateFormat(s);
            dateFormats.add(dateFormatModel);
        }
        // The formats are attached before serialising, so the JSON saved under the temp key
        // includes them.
        tempConfig.setDateFormats(dateFormats);
        Gson gson = new Gson();
        String tempObject = gson.toJson(tempConfig);
        PreferenceUtility.setTempKey(context, tempObject);
        locationViewOne = new WaterMarkView(this);
        // A locationMode outside 0 to 11 leaves the template unset here.
        switch (locationMode) {
            case 0 -> locationViewOne.setTemplateView(R.layout.watermark_field1);
            case 1 -> locationViewOne.setTemplateView(R.layout.watermark_field2);
            case 2 -> locationViewOne.setTemplateView(R.layout.watermark_field3);
            case 3 -> locationViewOne.setTemplateView(R.layout.watermark_field4);
            case 4 -> locationViewOne.setTemplateView(R.layout.watermark_service1);
            case 5 -> locationViewOne.setTemplateView(R.layout.watermark_service2);
            case 6 -> locationViewOne.setTemplateView(R.layout.watermark_service3);
            case 7 -> locationViewOne.setTemplateView(R.layout.watermark_service4);
            case 8 -> locationViewOne.setTemplateView(R.layout.watermark_office1);
            case 9 -> locationViewOne.setTemplateView(R.layout.watermark_office2);
            case 10 -> locationViewOne.setTemplateView(R.layout.watermark_office3);
            case 11 -> locationViewOne.setTemplateView(R.layout.watermark_office4);
        }
        headerLayout = locationViewOne.getTemplateView();
        updateTemplateVisibility();
        applyOverlayText(locationViewOne);
        // Posted rather than run directly, so the deferred action runs only after this method and
        // the current main-thread message have finished.
        mainHandler.post(new DeferredActionRunnable(0, this));
    }




    public final void initCamera() {
        String adId;
        this.animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        this.animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // The exposure bar fades out after a swipe; INVISIBLE keeps its layout space.
            public void onAnimationEnd(Animation animation) {
                ((CameraScreenBinding) binding).shutterPanel.setVisibility(View.INVISIBLE);
            }
        });
        ((CameraScreenBinding) binding).cameraView.setSwipeCallback(this);

        if (this.autoStart) {
            this.startBackgroundWork();
        }


        CamConfig config = this.loadCamConfig();

        // A stored ratio of 0 selects the full ratio.
        this.fullRatio = config.getRatio() == 0;

        // Timer 0 means no countdown, 1 means 3 s and 2 means 5 s. countdownSeconds2 holds the
        // seconds and the delay holds the same span in milliseconds. Any other value leaves
        // countdownSeconds2 unchanged and starts nothing.
        if (config.getTimer() == 0) {
            this.countdownSeconds2 = 0;
        } else {
            long delay;
            if (config.getTimer() == 1) {
                this.countdownSeconds2 = 3;
                delay = 3000L;
                this.startCountdown(delay);
            } else if (config.getTimer() == 2) {
                this.countdownSeconds2 = 5;
                delay = 5000L;
                this.startCountdown(delay);
            }
        }


        // Every timer value other than 1 or 2 shows the timer-off icon.
        if (this.loadCamConfig().getTimer() == 1) {
            ((CameraScreenBinding) this.binding).settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_timer_3_sec));
        } else if (this.loadCamConfig().getTimer() == 2) {
            ((CameraScreenBinding) this.binding).settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_timer_5_sec));
        } else {
            ((CameraScreenBinding) this.binding).settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_timer_off));
        }

        this.refreshCameraState();

        if (((CameraScreenBinding) this.binding).cameraView.getFacing() == Facing.BACK) {
            this.updateFlashIcon();
        } else {
            this.refreshFlashIcon();
        }

        ((CameraScreenBinding) this.binding).cameraView.post(new CameraOpenRunnable(this));
        if (PreferenceUtility.isVisible(this)) {
            this.refreshUi();
            this.overlayBinding.footerPanel.setVisibility(View.VISIBLE);
            this.binding4.footerPanel.setVisibility(View.VISIBLE);
            this.overlayBinding.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_show));
            this.binding4.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_show));
        } else {
            this.refreshPreview();
            this.overlayBinding.footerPanel.setVisibility(View.INVISIBLE);
            this.binding4.footerPanel.setVisibility(View.INVISIBLE);
            this.overlayBinding.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide));
            this.binding4.rightIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_hide));
        }


        // A galleryState of 1 skips loading the folder.
        if (galleryState != 1) {
            this.loadFolderAsync();
        }


        Object locationService = this.getSystemService("location");

        // When the GPS provider is off, the user is sent to the location settings check and no
        // permission check is made.
        boolean gpsEnabled = ((LocationManager) locationService).isProviderEnabled("gps");
        if (gpsEnabled) {
            ElveRenApp app;
            // The application instance is read under the class lock.
            synchronized (ElveRenApp.class) {
                app = ElveRenApp.instance;
            }

            boolean permissionsGranted = false;
            // Both fine and coarse location must be granted, where 0 is PERMISSION_GRANTED. Coarse
            // is checked only when fine is granted. If either is missing, nothing else happens
            // here.
            if (ContextCompat.checkSelfPermission(app, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                synchronized (ElveRenApp.class) {
                    app = ElveRenApp.instance;
                }
                permissionsGranted = ContextCompat.checkSelfPermission(app, "android.permission.ACCESS_COARSE_LOCATION") == 0;
            }

            if (permissionsGranted) {
                Object recheckedService = this.getSystemService("location");

                // The provider is checked again after the permission checks, and it goes to the
                // settings check if it has been turned off in between.
                gpsEnabled = ((LocationManager) recheckedService).isProviderEnabled("gps");
                if (!gpsEnabled) {
                    this.checkLocationSettings();
                } else {
                    try {
                        // The first call starts and binds the service, with flag 1 being
                        // BIND_AUTO_CREATE. Once bound, a broadcast asks for a new location
                        // instead of binding again.
                        if (!this.locationBound) {
                            Intent serviceIntent = new Intent(this, LocationHelperService.class);

                            this.startService(serviceIntent);
                            this.bindService(serviceIntent, this.serviceConnection, 1);
                        } else {
                            Intent requestIntent = new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED");

                            this.sendBroadcast(requestIntent);
                        }
                    } catch (Exception exception) {
                        // A failure to start, bind or broadcast is only logged, and location
                        // updates are skipped for this call.
                        exception.printStackTrace();
                    }
                }
            }
        } else {
            this.checkLocationSettings();
        }

        // The banner is set up only when a network is available and the user is not pro.
        if (NetworkUtils.isNetworkAvailable()) {
            boolean isPro = PreferenceUtility.isPro(this);
            if (!isPro) {
                ViewGroup adContainer = ((CameraScreenBinding) this.binding).bottomBar;

                adId = this.getString(R.string.banner_id_camera);

                CameraTaskRunnable adTask = new CameraTaskRunnable(0, this);

                this.bannerAd = new AdView(this);

                this.bannerAd.setAdUnitId(adId);

                // Old children are cleared so that repeated calls do not stack banners in
                // bottomBar (the banner container).
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }

                adContainer.addView(this.bannerAd);
                AdRequest.Builder requestBuilder = new AdRequest.Builder();

                AdRequest adRequest = requestBuilder.build();

                AdSize adSize = BannerAdManager.getAdSize(this);

                this.bannerAd.setAdSize(adSize);

                MainThreadPoster adListener = new MainThreadPoster(adTask);

                this.bannerAd.setAdListener(adListener);
                this.bannerAd.loadAd(adRequest);
            }
        }

        if (this.firstBottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetDialog.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || !PreferenceUtility.isVisible(this)) {
            this.refreshPreview();
        } else {
            this.refreshUi();
        }


    }



    public final void startVideoRecording() {
        String filename;

        bitmapSink.setIsSheet(true);
        // dateFormat is reused to hold the base file name, which is the video prefix followed by
        // the current epoch milliseconds.
        dateFormat = getResources().getString(R.string.video_prefix) + System.currentTimeMillis();
        filename = dateFormat + ".mp4";

        File videoDir = new File(getExternalCacheDir(), filename);
        ((CameraScreenBinding) binding).watermarkIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_video_stop));
        // The capture sound plays only when switch_sound is true, and it is off by default.
        if (PreferenceUtility.getBooleanPreference(this, "switch_sound", Boolean.FALSE)) {
            playCaptureSound();
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Recording starts 100 ms later on the main looper, after the stop icon and the sound.
        handler.postDelayed(new StartVideoRecordingRunnable(this, videoDir), 100);

    }



    public final void capturePhoto() {
        getResources().getString(R.string.image_prefix);

        System.currentTimeMillis();

        // This guard stops a second tap from starting another capture while a picture is still
        // being taken.
        if (!((CameraScreenBinding) binding).cameraView.isTakingPicture()) {
            ((CameraScreenBinding) binding).ampmText.setText("");
            ((CameraScreenBinding) binding).ampmText.setVisibility(View.INVISIBLE);
            // "On" maps to TORCH, so the light stays lit for the capture. Any mode other than "On"
            // or "Auto" leaves the camera's flash setting as it is.
            if (loadCamConfig().getFlashMode().equalsIgnoreCase("On")) {
                ((CameraScreenBinding) binding).cameraView.setFlash(Flash.TORCH);
            }
            if (loadCamConfig().getFlashMode().equals("Auto")) {
                ((CameraScreenBinding) binding).cameraView.setFlash(Flash.AUTO);
            }
            // fadeOutHalfAnimation is only prepared here. Its listener sets optionPanelC's alpha
            // to 0 when it ends.
            fadeOutHalfAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_half);
            fadeOutHalfAnimation.setAnimationListener(animationListener);
            // Load the fade_in_half.xml animation
            fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_half);
            fadeAnimation.setAnimationListener(blinkAnimationListener);
            ((CameraScreenBinding) binding).optionPanelC.startAnimation(fadeAnimation);
            ((CameraScreenBinding) binding).cameraView.takePicture();
        }
        // The root views are enabled again whether or not a picture was started.
        ViewUtils.setEnabledRecursive(((CameraScreenBinding) binding).root, Boolean.TRUE);

    }



    public final void updateWatermark() {
        // The watermark sink is touched only when overlayPanel has a first child and bitmapSink is
        // set.
        if (((CameraScreenBinding) this.binding).overlayPanel.getChildAt(0) != null) {

            if (this.bitmapSink != null) {
                this.bitmapSink.setAngle(this.currentMode);
                boolean takingVideo = ((CameraScreenBinding) this.binding).cameraView.isTakingVideo();
                // The sink's sheet flag mirrors whether a video is being recorded right now.
                this.bitmapSink.setIsSheet(takingVideo);
                if (this.watermarkBitmap != null) {

                    Bitmap rotated = BitmapHelper.rotateBitmap(this.watermarkBitmap, this.currentMode);

                    // A null rotation result leaves the sink's current bitmap in place. The anchor
                    // position is still applied.
                    if (rotated != null) {
                        this.bitmapSink.setBitmap(rotated);
                    }

                    this.bitmapSink.setSheetPlace(this.logoPosition);
                }
            }

        }


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Bitmap bitmap = null;
        try {

            // Calculate the optimal sample size based on the desired width

            BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
            int inSampleSize = 1;
            // This first decode only fills outWidth and outHeight. No pixels are allocated, so its
            // return value is not used.
            optionsDecode.inJustDecodeBounds = true;

            BitmapFactory.decodeResource(getResources(), R.drawable.watermark, optionsDecode);

            // The target width is one twenty-fifth of the screen width. For example, a 1080 px
            // wide screen gives 43 px, and a 400x400 bounds decode halves to 200, 100 and then 50
            // before 25 falls below 43, so inSampleSize ends at 4.
            int reqWidth = metrics.widthPixels / 25;

            int width = optionsDecode.outWidth;

            int height = optionsDecode.outHeight;

            // Calculate the sample size
            while (width / 2 >= reqWidth && height / 2 >= reqWidth) {
                // Each halving adds one to inSampleSize, so the value is the number of halvings
                // plus one. Halving stops as soon as either side would drop below reqWidth.
                width /= 2;
                height /= 2;
                inSampleSize++;
            }

            // A fresh Options is used so inJustDecodeBounds is false again and this decode returns
            // real pixels.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;

            // Decode the bitmap with the calculated sample size
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.watermark, options);

        } catch (Exception ignored) {

        }
        // If either decode throws, bitmap stays null and watermarkBitmap2 is set to null.
        watermarkBitmap2 = bitmap;

        ((CameraScreenBinding) this.binding).switchCameraButton.setImageBitmap(BitmapHelper.rotateBitmap(bitmap, this.currentMode));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        int alignParentBottom = RelativeLayout.ALIGN_PARENT_BOTTOM;
        int alignParentStart = RelativeLayout.ALIGN_PARENT_START;
        int alignParentTop = RelativeLayout.ALIGN_PARENT_TOP;
        int alignParentEnd = RelativeLayout.ALIGN_PARENT_END;

        // The icon is pinned to a corner that follows currentMode: 0 is bottom-end, 90 is
        // bottom-start, 180 is top-start and 270 is top-end. Any other value adds no rule, so the
        // view falls to the parent's top-start.
        switch (currentMode) {
            case 0:

                params.addRule(alignParentBottom);
                params.addRule(alignParentEnd);
                break;
            case 180:
                params.addRule(alignParentTop);
                params.addRule(alignParentStart);
                break;
            case 270:
                params.addRule(alignParentTop);
                params.addRule(alignParentEnd);
                break;
            case 90:
                params.addRule(alignParentBottom);
                params.addRule(alignParentStart);
                break;
            default:
        }
        ((CameraScreenBinding) this.binding).switchCameraButton.setLayoutParams(params);


        // The lighter refreshPreview is used when either bottom sheet is expanded or the
        // visibility preference is off. Both sheets must already exist, because their behaviours
        // are read here.
        if (this.firstBottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || bottomSheetDialog.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED || !PreferenceUtility.isVisible(this)) {
            this.refreshPreview();
        } else {
            this.refreshUi();
        }
    }



    public final void updateTemplateVisibility() {
        Integer[] layoutIds;
        // locationMode must be between 0 and 11. Any other value throws before any view is
        // changed.
        switch (this.locationMode) {
            case 0:
                layoutIds = fullLayoutIds;
                break;
            case 1:
                layoutIds = extendedLayoutIds;
                break;
            case 2:
                layoutIds = locationLayoutIds;
                break;
            case 3:
                layoutIds = subjectLayoutIds;
                break;
            case 4:
                layoutIds = dateFormatLayoutIds;
                break;
            case 5:
                layoutIds = nameLayoutIds;
                break;
            case 6:
                layoutIds = vehicleLayoutIds;
                break;
            case 7:
                layoutIds = salesLayoutIds;
                break;
            case 8:
                layoutIds = lineLayoutIds;
                break;
            case 9:
                layoutIds = employeeLayoutIds;
                break;
            case 10:
                layoutIds = agendaLayoutIds;
                break;
            case 11:
                layoutIds = workshopLayoutIds;
                break;
            default:
                throw new IllegalStateException("Unexpected value: ".concat(String.valueOf(locationMode)));
        }

        int pos = PreferenceUtility.getTempPosition(this.context);
        ArrayList<ItemModel> list = PreferenceUtility.getItemsStatus(this.context, pos);

        // An empty list leaves the template untouched. Items are matched to layoutIds by index, so
        // the list must not be longer than the chosen array.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                boolean isPhoto = list.get(i).isImage();

                if(isPhoto){
                    if (!list.get(i).isEnabled()) {
                        // In modes 9 and 6 a disabled item collapses with GONE. In the other modes
                        // it stays INVISIBLE and keeps its space.
                        if(locationMode == 9 || locationMode == 6){
                            locationViewOne.getTemplateView().findViewById(layoutIds[i]).setVisibility(View.GONE);
                        }else{
                            locationViewOne.getTemplateView().findViewById(layoutIds[i]).setVisibility(View.INVISIBLE);

                        }
                    } else {
                        locationViewOne.getTemplateView().findViewById(layoutIds[i]).setVisibility(View.VISIBLE);

                    }
                }else{
                    if (!list.get(i).isEnabled()) {
                        RelativeLayout templateView = locationViewOne.getTemplateView();
                        templateView.findViewById(layoutIds[i]).setVisibility(8);
                        // In mode 7 the divider state is re-evaluated after every disabled
                        // non-image item, using the current visibility of both customer rows.
                        if (locationMode == 7) {
                            int nameVisibility = locationViewOne.getTemplateView().findViewById(R.id.rl_customer_name).getVisibility();
                            // The divider is hidden only when both customer rows are gone
                            if (nameVisibility == View.GONE && locationViewOne.getTemplateView().findViewById(R.id.rl_customer_id).getVisibility() == View.GONE) {
                                locationViewOne.getTemplateView().findViewById(R.id.v2).setVisibility(View.GONE);
                            } else {
                                locationViewOne.getTemplateView().findViewById(R.id.v2).setVisibility(View.VISIBLE);

                            }
                        }
                    }else{
                        locationViewOne.getTemplateView().findViewById(layoutIds[i]).setVisibility(View.VISIBLE);

                    }
                }

            }
        }


    }



    /**
     * Shows the transfer dialog when the remote config offers a transfer.
     */
    public final void showTransferDialog() {
        if (RemoteConfigUtils.isTransferAvailable()) {
            AlertDialog.Builder builder = ViewUtils.isTablet(this) ? new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab) : new AlertDialog.Builder(this, R.style.RoundedCornersDialog);

            // The dialog cannot be cancelled and has only a positive button, so it closes only
            // through that button.
            builder.setCancelable(false);
            String title = RemoteConfigUtils.getTransferTitle();

            builder.setTitle(title);
            String description = RemoteConfigUtils.getTransferText();

            builder.setMessage(description);

            String transferText = this.getResources().getString(R.string.do_transfer);

            builder.setPositiveButton(transferText, new SettingsOrLinkClickListener(this, 1));
            AlertDialog dialog = builder.create();
            dialog.show();
            int buttonId = AlertDialog.BUTTON_POSITIVE;
            // Dialog buttons exist only after show(), so the colour is applied after it.
            dialog.getButton(buttonId).setTextColor(this.getResources().getColor(R.color.colorPrimary));
        }

    }



    public final void showUpdateDialog() {
        AlertDialog.Builder builder;
        int updateType;
        AlertDialog dialog;
        String text;
        if (RemoteConfigUtils.isUpdateAvailable()) {
            if (ViewUtils.isTablet(this)) {
                builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogTab);
            } else {
                builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialog);
            }

            builder.setCancelable(false);
            updateType = RemoteConfigUtils.getUpdateType();

            // Update type 1 offers a cancel button, type 2 offers an exit button, and any other
            // type returns without showing a dialog.
            if (updateType == 1) {
                String title = RemoteConfigUtils.getUpdateTitle();

                builder.setTitle(title);
                String description = RemoteConfigUtils.getUpdateText();

                builder.setMessage(description);

                String updateText = this.getResources().getString(R.string.do_update);

                builder.setPositiveButton(updateText, new ConfirmDeleteListener(this));
                text = this.getResources().getString(R.string.cancel_update);
                builder.setNegativeButton(text, new DialogDismissListener());
            } else {
                updateType = RemoteConfigUtils.getUpdateType();
                if (updateType != 2) {
                    return;
                }

                String title = RemoteConfigUtils.getUpdateTitle();

                builder.setTitle(title);
                String description = RemoteConfigUtils.getUpdateText();

                builder.setMessage(description);

                text = this.getResources().getString(R.string.do_update);
                builder.setPositiveButton(text, new ConfirmDialogListener(this));

                String exitText = this.getResources().getString(R.string.exit_update);
                builder.setNegativeButton(exitText, new DialogFinishListener(this));
            }

            dialog = builder.create();
            dialog.show();
            int buttonId = AlertDialog.BUTTON_POSITIVE;
            dialog.getButton(buttonId).setTextColor(this.getResources().getColor(R.color.colorPrimary));
            // updateType is reused here to hold the negative button id.
            updateType = AlertDialog.BUTTON_NEGATIVE;
            dialog.getButton(updateType).setTextColor(this.getResources().getColor(R.color.colorPrimary));
        }

    }





    /**
     * Returns a new bitmap rotated by currentMode with the overlay panel drawn at the top and, if
     * enabled, the logo in a corner. For modes other than 0, 90, 180 and 270 the panel is dropped
     * and no result canvas is built.
     */
    public final Bitmap applyWatermark(Bitmap bitmap) {
        Bitmap infoPanel = captureLayoutBitmap2(binding.overlayPanel);
        float scaleX = 0;
        float scaleY = 0;
        if (infoPanel != null) {
            if (currentMode == 0 || currentMode == 180) {

                 // The panel's width cancels out, so the factor is photo width / preview width.
                 // For example, 3024 / 1080 gives 2.8, so on-screen panel pixels map to photo
                 // pixels.
                 scaleX =
                        (infoPanel.getWidth() * (float) bitmap.getWidth()) / (float) binding.cameraView.getWidth();
                 scaleY =
                        (infoPanel.getHeight() * (float) bitmap.getHeight()) / (float) binding.cameraView.getHeight();

                 scaleX = scaleX / (float) infoPanel.getWidth();
                 scaleY = scaleY / (float) infoPanel.getHeight();

                 Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);

                 infoPanel =
                        Bitmap.createBitmap(infoPanel, 0, 0, infoPanel.getWidth(), infoPanel.getHeight(), matrix,
                                true);
            } else if (currentMode == 90 || currentMode == 270) {
                // In 90 and 270 the output is turned a quarter, so the photo's height pairs with
                // the preview's width and its width with the preview's height.
                scaleX = (infoPanel.getWidth() * (float) bitmap.getHeight()) / (float) binding.cameraView.getWidth();
                scaleY = (infoPanel.getHeight() * (float) bitmap.getWidth()) / (float) binding.cameraView.getHeight();
                scaleX = scaleX / (float) infoPanel.getWidth();
                scaleY = scaleY / (float) infoPanel.getHeight();

                Matrix matrix = new Matrix();
                matrix.postScale(scaleX, scaleY);
                infoPanel =
                        Bitmap.createBitmap(infoPanel, 0, 0, infoPanel.getWidth(), infoPanel.getHeight(), matrix,
                                true);
            } else {
                infoPanel = null;
            }
        }

        // Paint alpha runs 0..255, so previewScale is taken as a 0..1 fraction. For example, 0.6
        // gives 153.
        int alpha = (int) (previewScale * 255f);
        // Copies the scaled panel through a paint carrying that alpha, so the whole panel is drawn
        // translucent.
        Bitmap backgroundBitmap = Bitmap.createBitmap(infoPanel.getWidth(), infoPanel.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(backgroundBitmap);
        backgroundCanvas.drawARGB(0, 0, 0, 0); // Transparent background
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        backgroundCanvas.drawBitmap(infoPanel, 0, 0, paint);


        Bitmap result = null;
        // The canvas size must match the rotated photo, so width and height swap for quarter
        // turns.
        if (currentMode == 0 || currentMode == 180) {
             result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else if (currentMode == 90 || currentMode == 270) {
             result = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }
        if (result == null) {
            return bitmap;
        } else {
            Canvas canvas = new Canvas(result);

            // The photo is rotated before drawing so it fills the swapped canvas from the origin.
            // From here on, bitmap refers to the rotated copy.
            bitmap = bitmapUtility.rotateBitmap(bitmap, currentMode);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            Paint mPaint = new Paint();

            mPaint.setAntiAlias(true);

            if (backgroundBitmap != null) {
                // The panel is pinned to the top edge, offset by the on-screen panel's left
                // padding.
                canvas.drawBitmap(backgroundBitmap, binding.infoPanel.getPaddingLeft(), 0, mPaint);
            }

            if (PreferenceUtility.isWatermarkShown(this)) {
                Bitmap logo2 = bitmapUtility.rotateBitmap(watermarkBitmap2, currentMode);

                // The day text holds the aspect-ratio label that picks the extra stretch below.
                String ratio = binding.dayText.getText().toString();
                Bitmap scaledBitmap2 = null;

                if (currentMode == 0 || currentMode == 180) {
                     scaleX = (logo2.getWidth() * (float) bitmap.getWidth()) / (float) binding.cameraView.getWidth();
                     scaleY = (logo2.getHeight() * (float) bitmap.getHeight()) / (float) binding.cameraView.getHeight();
                     scaleX = scaleX / (float) logo2.getWidth();
                     scaleY = scaleY / (float) logo2.getHeight();

                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleX, scaleY);
                    scaledBitmap2 =
                            Bitmap.createBitmap(logo2, 0, 0, logo2.getWidth(), logo2.getHeight(), matrix, true);

                } else if (currentMode == 90 || currentMode == 270) {
                     scaleX = (logo2.getWidth() * (float) bitmap.getHeight()) / (float) binding.cameraView.getWidth();
                     scaleY = (logo2.getHeight() * (float) bitmap.getWidth()) / (float) binding.cameraView.getHeight();
                     scaleX = (float) (scaleX / (float) logo2.getWidth());
                     scaleY = scaleY / (float) logo2.getHeight();

                    Matrix matrix = new Matrix();
                    // Only "9:16" and "3:4" add a stretch. Any other label leaves the matrix as
                    // identity, so the logo keeps its own pixel size.
                    if (ratio.equals("9:16")) {
                        matrix.postScale((float) (scaleX * 0.6), (float) (scaleY * 1.8));
                    }
                    else if (ratio.equals("3:4")) {
                        matrix.postScale((float) (scaleX * 0.6), (float) (scaleY * 1.1));
                    }

                    scaledBitmap2 =
                            Bitmap.createBitmap(logo2,  0, 0, logo2.getWidth(), logo2.getHeight(), matrix,
                                    true);


                }

                // Each mode puts the logo in a different corner, inset 8 dp from both edges, so it
                // follows the rotated frame.
                if (currentMode == 0) {
                    float x = bitmap.getWidth() - scaledBitmap2.getWidth() - cameraUtils.dpToPx(8);
                    float y =
                            bitmap.getHeight() - scaledBitmap2.getHeight() - cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                } else if (currentMode == 90) {
                    float x = cameraUtils.dpToPx(8);
                    float y =
                            bitmap.getHeight() - scaledBitmap2.getHeight() - cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                } else if (currentMode == 180) {
                    float x = cameraUtils.dpToPx(8);
                    float y = cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                } else if (currentMode == 270) {
                    float x = bitmap.getWidth() - scaledBitmap2.getWidth() - cameraUtils.dpToPx(8);
                    float y = cameraUtils.dpToPx(8);
                    canvas.drawBitmap(scaledBitmap2, x, y, mPaint);
                }

            }
            return result;
        }
    }


    /**
     * Reads the saved camera settings from private preferences.
     */
    public final CamConfig loadCamConfig() {
        Gson gson = new Gson();
        Type type = new TypeToken<CamConfig>() {
        }.getType();
        CamConfig defaultCamConfig = new CamConfig();


        // Stored config, falling back to the default config serialized as JSON
        SharedPreferences sh =
                getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE);

        // Serializing a fresh CamConfig as the fallback means a first run parses back to the
        // default settings rather than null.
        String jsonString = sh.getString("camera_config", new Gson().toJson(defaultCamConfig));
        CamConfig data = gson.fromJson(jsonString, type);

        return data;

    }



    /**
     * Builds the screen binding by hand. The layout is inflated detached from any parent, and
     * every required child id is checked before the binding is made, so a layout edit that drops
     * or renames one of them fails here rather than later.
     */
    @Override
    public final CameraScreenBinding createViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_camera, null, false);
        // Every break below comes right after missingId is set to the id that failed, which is why
        // it needs no initial value and always names the view that was missing.
        int missingId;
        // Each required child is looked up in turn; the first one not found is reported below.
        missingView:
        {
            missingId = R.id.angle_xy;
            // This view, like centerBlue, ivMore, relativeLayout, rlCapture and
            // rl_watermark_parent2, is only checked for presence and is not passed to the binding.
            // Removing it from the layout still makes inflation throw.
            if ((HorizontalLineView) ViewBindings.findChildViewById(root, R.id.angle_xy) == null) break missingView;
            missingId = R.id.angle_z;
            if ((AccelerometerView) ViewBindings.findChildViewById(root, R.id.angle_z) == null) break missingView;
            missingId = R.id.aspect;
            RelativeLayout aspect = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.aspect);
            if (aspect == null) break missingView;
            missingId = R.id.banner_container;
            RelativeLayout bannerContainer = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.banner_container);
            if (bannerContainer == null) break missingView;
            missingId = R.id.cameraView;
            CameraView cameraView = (CameraView) ViewBindings.findChildViewById(root, R.id.cameraView);
            if (cameraView == null) break missingView;
            missingId = R.id.capturePicture;
            RelativeLayout capturePicture = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.capturePicture);
            if (capturePicture == null) break missingView;
            missingId = R.id.captureVideo;
            RelativeLayout captureVideo = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.captureVideo);
            if (captureVideo == null) break missingView;
            missingId = R.id.centerBlue;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.centerBlue) == null) break missingView;
            missingId = R.id.centerWhite;
            ImageView centerWhite = (ImageView) ViewBindings.findChildViewById(root, R.id.centerWhite);
            if (centerWhite == null) break missingView;
            missingId = R.id.clExposure;
            ConstraintLayout clExposure = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.clExposure);
            if (clExposure == null) break missingView;
            missingId = R.id.cl_timer;
            ConstraintLayout clTimer = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.cl_timer);
            if (clTimer == null) break missingView;
            missingId = R.id.conLines;
            ConstraintLayout conLines = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.conLines);
            if (conLines == null) break missingView;
            missingId = R.id.customWatermarkView;
            ImageView customWatermarkView = (ImageView) ViewBindings.findChildViewById(root, R.id.customWatermarkView);
            if (customWatermarkView == null) break missingView;
            missingId = R.id.dot_view;
            View dotView = ViewBindings.findChildViewById(root, R.id.dot_view);
            if (dotView == null) break missingView;
            missingId = R.id.exposureBar;
            VerticalBox exposureBar = (VerticalBox) ViewBindings.findChildViewById(root, R.id.exposureBar);
            if (exposureBar == null) break missingView;
            missingId = R.id.flash;
            RelativeLayout flash = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.flash);
            if (flash == null) break missingView;
            missingId = R.id.img_collection;
            RoundedImageViewGallery imgCollection = (RoundedImageViewGallery) ViewBindings.findChildViewById(root, R.id.img_collection);
            if (imgCollection == null) break missingView;
            missingId = R.id.img_flash;
            ImageView imgFlash = (ImageView) ViewBindings.findChildViewById(root, R.id.img_flash);
            if (imgFlash == null) break missingView;
            missingId = R.id.img_timer;
            ImageView imgTimer = (ImageView) ViewBindings.findChildViewById(root, R.id.img_timer);
            if (imgTimer == null) break missingView;
            missingId = R.id.ivMore;
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.ivMore) == null) break missingView;
            missingId = R.id.ivOne;
            ImageView ivOne = (ImageView) ViewBindings.findChildViewById(root, R.id.ivOne);
            if (ivOne == null) break missingView;
            missingId = R.id.ll_bottom;
            ConstraintLayout llBottom = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.ll_bottom);
            if (llBottom == null) break missingView;
            missingId = R.id.ll_bottom_up;
            LinearLayout llBottomUp = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_bottom_up);
            if (llBottomUp == null) break missingView;
            missingId = R.id.llCamera;
            LinearLayout llCamera = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llCamera);
            if (llCamera == null) break missingView;
            missingId = R.id.location;
            RelativeLayout location = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.location);
            if (location == null) break missingView;
            missingId = R.id.more;
            ConstraintLayout more = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.more);
            if (more == null) break missingView;
            missingId = R.id.placeholderPhoto;
            RelativeLayout placeholderPhoto = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.placeholderPhoto);
            if (placeholderPhoto == null) break missingView;
            missingId = R.id.placeholderVideo;
            RelativeLayout placeholderVideo = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.placeholderVideo);
            if (placeholderVideo == null) break missingView;
            missingId = R.id.refView;
            View refView = ViewBindings.findChildViewById(root, R.id.refView);
            if (refView == null) break missingView;
            missingId = R.id.refViewText;
            View refViewText = ViewBindings.findChildViewById(root, R.id.refViewText);
            if (refViewText == null) break missingView;
            missingId = R.id.relativeLayout;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.relativeLayout) == null) break missingView;
            missingId = R.id.rl_autolevel_xy;
            RelativeLayout rlAutolevelXy = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_autolevel_xy);
            if (rlAutolevelXy == null) break missingView;
            missingId = R.id.rl_autolevel_z;
            RelativeLayout rlAutolevelZ = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_autolevel_z);
            if (rlAutolevelZ == null) break missingView;
            missingId = R.id.rlCapture;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlCapture) == null) break missingView;
            missingId = R.id.rlCaptureBlink;
            RelativeLayout rlCaptureBlink = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlCaptureBlink);
            if (rlCaptureBlink == null) break missingView;
            missingId = R.id.rl_collection;
            RelativeLayout rlCollection = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_collection);
            if (rlCollection == null) break missingView;
            missingId = R.id.rl_el_time;
            RelativeLayout rlElTime = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_el_time);
            if (rlElTime == null) break missingView;
            missingId = R.id.rl_folder;
            RelativeLayout rlFolder = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_folder);
            if (rlFolder == null) break missingView;
            missingId = R.id.rl_ic_up;
            RelativeLayout rlIcUp = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_ic_up);
            if (rlIcUp == null) break missingView;
            missingId = R.id.rl_view;
            RelativeLayout rlView = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_view);
            if (rlView == null) break missingView;
            missingId = R.id.rl_watermark_parent;
            RelativeLayout rlWatermarkParent = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_watermark_parent);
            if (rlWatermarkParent == null) break missingView;
            missingId = R.id.rl_watermark_parent2;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_watermark_parent2) == null) break missingView;
            // The root is cast without a check, so the layout's top element must stay a
            // LinearLayout or this throws ClassCastException.
            LinearLayout rootLayout = (LinearLayout) root;
            missingId = R.id.save_text;
            TextView saveText = (TextView) ViewBindings.findChildViewById(root, R.id.save_text);
            if (saveText == null) break missingView;
            missingId = R.id.templates;
            RelativeLayout templates = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.templates);
            if (templates == null) break missingView;
            missingId = R.id.toggleCamera;
            RelativeLayout toggleCamera = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.toggleCamera);
            if (toggleCamera == null) break missingView;
            missingId = R.id.txt_aspect;
            TextView txtAspect = (TextView) ViewBindings.findChildViewById(root, R.id.txt_aspect);
            if (txtAspect == null) break missingView;
            missingId = R.id.txt_collection;
            TextView txtCollection = (TextView) ViewBindings.findChildViewById(root, R.id.txt_collection);
            if (txtCollection == null) break missingView;
            missingId = R.id.txt_el_time;
            TextView txtElTime = (TextView) ViewBindings.findChildViewById(root, R.id.txt_el_time);
            if (txtElTime == null) break missingView;
            missingId = R.id.txtExposure;
            TextView txtExposure = (TextView) ViewBindings.findChildViewById(root, R.id.txtExposure);
            if (txtExposure == null) break missingView;
            missingId = R.id.txt_folder;
            TextView txtFolder = (TextView) ViewBindings.findChildViewById(root, R.id.txt_folder);
            if (txtFolder == null) break missingView;
            missingId = R.id.txt_templates;
            TextView txtTemplates = (TextView) ViewBindings.findChildViewById(root, R.id.txt_templates);
            if (txtTemplates == null) break missingView;
            missingId = R.id.txt_time;
            TextView txtTime = (TextView) ViewBindings.findChildViewById(root, R.id.txt_time);
            if (txtTime == null) break missingView;
            missingId = R.id.txt_Video;
            TextView txtVideo = (TextView) ViewBindings.findChildViewById(root, R.id.txt_Video);
            if (txtVideo == null) break missingView;
            missingId = R.id.vBottom;
            View vBottom = ViewBindings.findChildViewById(root, R.id.vBottom);
            if (vBottom == null) break missingView;
            missingId = R.id.vLeft;
            View vLeft = ViewBindings.findChildViewById(root, R.id.vLeft);
            if (vLeft == null) break missingView;
            missingId = R.id.vRight;
            View vRight = ViewBindings.findChildViewById(root, R.id.vRight);
            if (vRight == null) break missingView;
            missingId = R.id.vTop;
            View vTop = ViewBindings.findChildViewById(root, R.id.vTop);
            if (vTop == null) break missingView;
            missingId = R.id.video_btn;
            ImageView videoBtn = (ImageView) ViewBindings.findChildViewById(root, R.id.video_btn);
            if (videoBtn == null) break missingView;
            // Arguments are positional and must follow the CameraScreenBinding constructor order
            // exactly. Several have the same type, so a swap would still compile but bind the
            // wrong view.
            return new CameraScreenBinding(rootLayout, aspect, bannerContainer,
                    cameraView, capturePicture, captureVideo, centerWhite, clExposure,
                    clTimer, conLines, customWatermarkView, dotView, exposureBar,
                    flash, imgCollection, imgFlash, imgTimer, ivOne,
                    llBottom, llBottomUp, llCamera, location,
                    more, placeholderPhoto, placeholderVideo, refView,
                    refViewText, rlAutolevelXy, rlAutolevelZ, rlCaptureBlink,
                    rlCollection, rlElTime, rlFolder, rlIcUp,
                    rlView, rlWatermarkParent, saveText, templates,
                    toggleCamera, txtAspect, txtCollection, txtElTime,
                    txtExposure, txtFolder, txtTemplates, txtTime, txtVideo,
                    vBottom, vLeft, vRight, vTop, videoBtn);
        }
        String resourceName = root.getResources().getResourceName(missingId);
        // A NullPointerException naming the missing id is the intended outcome. getResourceName
        // gives the "package:id/name" form, so the message points at the exact view the layout
        // lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Needs binding4 set beforehand. Tabs are created only once, but the fragment list, adapter
     * and both listeners are built again on every call.
     */
    public final void setupTabs() {
        // The guard keeps repeated calls from adding a second set of four tabs.
        if (binding4.tabs.getTabCount() == 0) {
            TabLayout.Tab tab1 = binding4.tabs.newTab();
            TabLayout.Tab tab2 = binding4.tabs.newTab();
            TabLayout.Tab tab3 = binding4.tabs.newTab();
            TabLayout.Tab tab4 = binding4.tabs.newTab();

            // Tab order must match the order of the fragments list: color, size, position,
            // transparency map to Colors, TextStyle, Position and Opacity. Both listeners below
            // link tabs and pages by index only.
            tab1.setText(R.string.color);
            binding4.tabs.addTab(tab1);

            tab2.setText(R.string.size);
            binding4.tabs.addTab(tab2);

            tab3.setText(R.string.position);
            binding4.tabs.addTab(tab3);

            tab4.setText(R.string.transparency);
            binding4.tabs.addTab(tab4);
        }

        fragments = new ArrayList<>();

        fragments.size();

        ColorsFragment colorsFragment = ColorsFragment.newInstance(this);
        fragments.add(colorsFragment);

        TextStyleFragment textStyleFragment = TextStyleFragment.newInstance(this);
        fragments.add(textStyleFragment);

        PositionFragment positionFragment = PositionFragment.newInstance(this);
        fragments.add(positionFragment);

        OpacityFragment opacityFragment = OpacityFragment.newInstance(this);
        fragments.add(opacityFragment);

        pagerAdapter = new TemplatePagerAdapter(this);
        // The adapter gets this freshly built list, so any earlier list is no longer the one
        // shown.
        pagerAdapter.fragments = fragments;

        TabLayout tabLayout = binding4.tabs;
        // The first child of the TabLayout is the strip that holds the tab views. If it is not a
        // ViewGroup, tab spacing is left as it is.
        View firstTab = tabLayout.getChildAt(0);
        if (firstTab instanceof ViewGroup) {
            ViewGroup tabViewGroup = (ViewGroup) firstTab;
            int tabCount = tabViewGroup.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabViewGroup.getChildAt(i);
                // Clearing the minimum width and the side padding lets each tab shrink to its
                // label, so the margins below control the spacing.
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());

                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();

                    // The margins give each tab a small start and end offset by its position. With
                    // four children the result is i=0 (0, -16), i=1 (-16, -16), i=2 (-16, 16) and
                    // i=3 (0, 16). With two children only the first and last cases apply.
                    if (i != 0) {  // Every tab after the first one
                        if (i == tabCount - 1) {
                            // Last item
                            layoutParams.setMarginStart(0);
                            // Margin values are raw pixels, not dp, so the visible spacing changes
                            // with screen density.
                            layoutParams.setMarginEnd(16);
                        } else if (i == tabCount - 2) {
                            // Second last item
                            layoutParams.setMarginStart(-16);
                            layoutParams.setMarginEnd(16);
                        } else {
                            // Inner items
                            layoutParams.setMarginStart(-16);
                            layoutParams.setMarginEnd(-16);
                        }
                    } else {
                        layoutParams.setMarginStart(0);
                        layoutParams.setMarginEnd(-16);
                    }
                }
            }
            // Changing margins on the existing layout params does not lay the views out again by
            // itself.
            tabLayout.requestLayout();
        }

        binding4.pagerBinding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Two pages on each side are kept alive. From page 1 or 2, all four fragments stay in
        // memory, and switching pages does not recreate them.
        binding4.pagerBinding.pager.setOffscreenPageLimit(2);
        binding4.pagerBinding.pager.setAdapter(pagerAdapter);

        // Tab taps drive the pager. Selecting a tab that is already selected goes to
        // onTabReselected, which does nothing, so this listener and the page callback do not
        // trigger each other endlessly.
        binding4.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding4.pagerBinding.pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Swipes drive the tabs, so the highlighted tab follows the visible page. Page positions
        // match tab positions only while both hold four entries in the same order.
        binding4.pagerBinding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = binding4.tabs.getTabAt(position);
                binding4.tabs.selectTab(tab, true);
            }
        });
    }



    public final void loadFolderAsync() {
        // Reset before the folder load starts.
        galleryState = 0;
        // aspectRatio holds a folder path here, as set by findSavedFolder. It must be non-null
        // before this call.
        String absolutePath = new File(aspectRatio).getAbsolutePath();
        UriPreviewLoader cursorCoroutine = new UriPreviewLoader(this);
        // The lifecycle's coroutine scope: its jobs end when the screen is destroyed.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The job is stored in a static field, so each call replaces the previous job reference.
        LoadFolderTask.loadJob = BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new LoadFolderTask(this, absolutePath, cursorCoroutine, null));
    }


    public final void loadNativeAd() {
        // With no network, or for pro users, no ad is requested, but the dialog view is still
        // attached below.
        if (NetworkUtils.isNetworkAvailable()) {
            if (!PreferenceUtility.isPro(this)) {
                // Build the native ad loader for the exit dialog and request an ad
                String adId = getString(R.string.Mark_Camera_Exit_native_ad_id);
                FrameLayout frameLayout = (FrameLayout) this.exitDialogBinding.nativeAdFrame;
                ProgressBar pbNative = (ProgressBar) this.exitDialogBinding.nativeAdProgress;
                AdLoader.Builder builder = new AdLoader.Builder(this, adId);
                NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this, frameLayout);
                builder.forNativeAd(loadedListener);
                NativeAdListener adListener = new NativeAdListener(frameLayout, pbNative);
                builder.withAdListener(adListener);
                AdLoader adLoader = builder.build();
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                adLoader.loadAd(requestBuilder.build());
            }
        }

        // Runs whether or not an ad was requested: the dialog shows the exit dialog's view.
        if (this.alertDialog != null) {
            LinearLayout u1 = (LinearLayout) this.exitDialogBinding.dialogLayout;
            this.alertDialog.setView(u1);
        }

    }


    public final void checkLocationSettings() {
        // autoFocus acts as a one-shot flag. It is cleared first, so the settings check runs once
        // per time it is set.
        if (this.autoFocus) {
            this.autoFocus = false;

            LocationRequest locationRequestS = LocationRequest.create();
            // 100 is PRIORITY_HIGH_ACCURACY.
            locationRequestS.setPriority(100);
            this.highAccuracyRequest = locationRequestS;

            LocationRequest locationRequestS2 = LocationRequest.create();
            // 102 is PRIORITY_BALANCED_POWER_ACCURACY.
            locationRequestS2.setPriority(102);
            this.balancedRequest = locationRequestS2;

            // The high-accuracy request goes in first, followed by the balanced one.
            List processedLocationRequests = new ArrayList();
            LocationRequest locationRequest = this.highAccuracyRequest;
            if (locationRequest != null) {
                processedLocationRequests.add(locationRequest);
            }
            LocationRequest locationRequest2 = this.balancedRequest;
            if (locationRequest2 != null) {
                processedLocationRequests.add(locationRequest2);
            }
            LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(processedLocationRequests).build()).addOnCompleteListener(new LocationSettingsCallback(this));
        }
    }


    public final void findSavedFolder(File[] files) {
        // Mode 0 is MODE_PRIVATE. When no name has been saved, the default folder name from
        // resources is used.
        SharedPreferences getSharedPreferences = this.getSharedPreferences("MARK_CAMERA_PREFS", 0);
        String string = getSharedPreferences.getString("folder_name", this.getResources().getString(R.string.default_folder));

        // If several files share the name, the last match wins. If none match, aspectRatio keeps
        // its previous value.
        for (File file : files) {
            if (file.getName().equals(string)) {
                this.aspectRatio = file.getAbsolutePath(); // Set the aspectRatio to the correct folder
            }
        }
    }


    public final void saveCameraConfig(CamConfig savedConfig) {
        // The whole config is stored as one JSON string under "camera_config", replacing any
        // earlier value. apply writes asynchronously.
        String configJson = new Gson().toJson(savedConfig);
        SharedPreferences preferences = this.getSharedPreferences("MARK_CAMERA_PREFS", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("camera_config", configJson).apply();
        editor.apply();
    }



    // Makes the selected custom location the selected entry of every watermark style,
    // then shows the location of the current style on the given view and the two location views.
    public final void applyLocationToViews(WaterMarkView locationViewOne) {
        // The models loaded into waterMark1 to waterMark12, under this method's names.
        WaterMark1 watermarkStyle1 = waterMark1;
        WaterMark2 watermarkStyle2 = waterMark2;
        WaterMark3 watermarkStyle3 = waterMark3;
        WaterMark4 watermarkStyle4 = waterMark4;
        WaterMark5 watermarkStyle5 = waterMark5;
        WaterMark6 watermarkStyle6 = waterMark6;
        WaterMark7 watermarkStyle7 = waterMark7;
        WaterMark8 watermarkStyle8 = waterMark8;
        WaterMark9 watermarkStyle9 = waterMark9;
        WaterMark10 watermarkStyle10 = waterMark10;
        WaterMark11 watermarkStyle11 = waterMark11;
        WaterMark12 watermarkStyle12 = waterMark12;
        // The choice in one style carries into the next. selectedLocation is overwritten only when
        // a style has a selected entry, so a style with none receives the previous style's
        // location. Example: style 1 holds A (selected) and B, and style 2 holds C and D with none
        // selected. Style 1 keeps A selected, while style 2 gets A appended and selected and ends
        // as C, D, A.
        LocationData locationData = getWaterMark1().getLocationData();

        // If several entries are selected, the last one in list order wins. If none is selected,
        // selectedLocation keeps the value it held before this call, which may come from an
        // earlier call or be null.
        for (int i = 0; i < getWaterMark1().getLocationData().getCustomLocationItems().size(); i++) {
            if (getWaterMark1().getLocationData().getCustomLocationItems().get(i).isSelected()) {
                selectedLocation = getWaterMark1().getLocationData().getCustomLocationItems().get(i).getLocationStr();
            }
        }

        ArrayList<LocationData.CustomLocationItem> customLocationItems = getWaterMark1().getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItem = new LocationData.CustomLocationItem();
        customLocationItem.setLocationStr(selectedLocation);
        // Matching uses exact string equality. An entry that differs only in case or spacing
        // counts as absent, so a second entry is appended.
        boolean isAlreadyPresent = false;
        // If an entry's getLocationStr() returns null, the comparison throws before
        // isAlreadyPresent is set. The catch swallows it, the flag stays false, and the new item
        // is appended even if a later entry would have matched.
        try {
            for (LocationData.CustomLocationItem cp : customLocationItems) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresent = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresent) {
            customLocationItems.add(customLocationItem);
        }

        // Every flag is cleared first so that only entries equal to selectedLocation end up
        // selected. If the list holds that string more than once, all of those copies are selected
        // together.
        for (LocationData.CustomLocationItem customLocationItem1 : customLocationItems
        ) {
            customLocationItem1.setSelected(false);
        }

        // With a null selectedLocation, no entry is selected again, so the style ends with nothing
        // selected.
        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItems.size(); i++) {
                if (selectedLocation.equals(customLocationItems.get(i).getLocationStr())) {
                    customLocationItems.get(i).setSelected(true);
                }
            }
        }
        // The list is written back, and the LocationData is stored on watermarkStyle1. The reads
        // above all go through getWaterMark1().
        locationData.setCustomLocationItems(customLocationItems);
        watermarkStyle1.setLocationData(locationData);


		// Second style, same steps. If this style has no selected entry, selectedLocation still
		// holds the first style's choice, which is then appended here and selected.
		for (int i = 0; i < watermarkStyle2.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle2.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle2.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataTwo = watermarkStyle2.getLocationData();

        // The list is taken from watermarkStyle2 directly, and items are added and reselected on
        // the list that getCustomLocationItems() returns.
        ArrayList<LocationData.CustomLocationItem> customLocationItemsTwo = watermarkStyle2.getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItemTwo = new LocationData.CustomLocationItem();
        customLocationItemTwo.setLocationStr(selectedLocation);
        boolean isAlreadyPresentTwo = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsTwo) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentTwo = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentTwo) {
            customLocationItemsTwo.add(customLocationItemTwo);
        }

		for (LocationData.CustomLocationItem customLocationItem1 : customLocationItemsTwo
		) {
			customLocationItem1.setSelected(false);
		}

		if (selectedLocation != null) {
			for (int i = 0; i < customLocationItemsTwo.size(); i++) {
				if (selectedLocation.equals(customLocationItemsTwo.get(i).getLocationStr())) {
					customLocationItemsTwo.get(i).setSelected(true);
				}
			}
		}
        locationDataTwo.setCustomLocationItems(customLocationItemsTwo);
        watermarkStyle2.setLocationData(locationDataTwo);


		// Third style. As with the first, reads go through getWaterMark3() and the result is
		// stored on watermarkStyle3.
		for (int i = 0; i < getWaterMark3().getLocationData().getCustomLocationItems().size(); i++) {
			if (getWaterMark3().getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = getWaterMark3().getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataThree = getWaterMark3().getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsThree = getWaterMark3().getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItemThree = new LocationData.CustomLocationItem();
        customLocationItemThree.setLocationStr(selectedLocation);
        boolean isAlreadyPresentThree = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsThree) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentThree = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // An item is appended only when no entry already matches, so repeated calls with the same
        // selection do not grow the list.
        if (!isAlreadyPresentThree) {
            customLocationItemsThree.add(customLocationItemThree);
        }

        for (LocationData.CustomLocationItem customLocationItemThr
            : customLocationItemsThree
        ) {
            customLocationItemThr.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsThree.size(); i++) {
                if (selectedLocation.equals(customLocationItemsThree.get(i).getLocationStr())) {
                    customLocationItemsThree.get(i).setSelected(true);
                }
            }
        }
        locationDataThree.setCustomLocationItems(customLocationItemsThree);
        watermarkStyle3.setLocationData(locationDataThree);


		// Styles four to twelve repeat the same steps in order. Each inherits selectedLocation
		// from the nearest earlier style that had a selected entry.
		for (int i = 0; i < watermarkStyle4.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle4.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle4.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataFour = watermarkStyle4.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsFour = watermarkStyle4.getLocationData()
            .getCustomLocationItems();
        LocationData.CustomLocationItem customLocationItemFour = new LocationData.CustomLocationItem();
        customLocationItemFour.setLocationStr(selectedLocation);
        boolean isAlreadyPresentFour = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsFour) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentFour = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentFour) {
            customLocationItemsFour.add(customLocationItemFour);
        }

        for (LocationData.CustomLocationItem customLocationItemC
            : customLocationItemsFour
        ) {
            customLocationItemC.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsFour.size(); i++) {
                if (selectedLocation.equals(customLocationItemsFour.get(i).getLocationStr())) {
                    customLocationItemsFour.get(i).setSelected(true);
                }
            }
        }
        locationDataFour.setCustomLocationItems(customLocationItemsFour);
        watermarkStyle4.setLocationData(locationDataFour);


		for (int i = 0; i < watermarkStyle5.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle5.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle5.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataFive = watermarkStyle5.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsFive = watermarkStyle5.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemFive = new LocationData.CustomLocationItem();
        customLocationItemFive.setLocationStr(selectedLocation);
        boolean isAlreadyPresentFive = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsFive) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentFive = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentFive) {
            customLocationItemsFive.add(customLocationItemFive);
        }

        for (LocationData.CustomLocationItem customLocationItemsFa
            : customLocationItemsFive
        ) {
            customLocationItemsFa.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsFive.size(); i++) {
                if (selectedLocation.equals(customLocationItemsFive.get(i).getLocationStr())) {
                    customLocationItemsFive.get(i).setSelected(true);
                }
            }
        }
        locationDataFive.setCustomLocationItems(customLocationItemsFive);
        watermarkStyle5.setLocationData(locationDataFive);


		for (int i = 0; i < watermarkStyle6.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle6.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle6.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataSix = watermarkStyle6.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsSix = watermarkStyle6.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemSix = new LocationData.CustomLocationItem();
        customLocationItemSix.setLocationStr(selectedLocation);
        boolean isAlreadyPresentSix = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsSix) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentSix = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentSix) {
            customLocationItemsSix.add(customLocationItemSix);
        }

        for (LocationData.CustomLocationItem customLocationItemsSi
            : customLocationItemsSix
        ) {
            customLocationItemsSi.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsSix.size(); i++) {
                if (selectedLocation.equals(customLocationItemsSix.get(i).getLocationStr())) {
                    customLocationItemsSix.get(i).setSelected(true);
                }
            }
        }
        locationDataSix.setCustomLocationItems(customLocationItemsSix);
        watermarkStyle6.setLocationData(locationDataSix);


		for (int i = 0; i < watermarkStyle7.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle7.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle7.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataSeven = watermarkStyle7.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsSeven = watermarkStyle7.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemSeven = new LocationData.CustomLocationItem();
        customLocationItemSeven.setLocationStr(selectedLocation);
        boolean isAlreadyPresentSeven = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsSeven) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentSeven = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentSeven) {
            customLocationItemsSeven.add(customLocationItemSeven);
        }

        for (LocationData.CustomLocationItem customLocationItemSeve
            : customLocationItemsSeven
        ) {
            customLocationItemSeve.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsSeven.size(); i++) {
                if (selectedLocation.equals(customLocationItemsSeven.get(i).getLocationStr())) {
                    customLocationItemsSeven.get(i).setSelected(true);
                }
            }
        }
        locationDataSeven.setCustomLocationItems(customLocationItemsSeven);
        watermarkStyle7.setLocationData(locationDataSeven);


		for (int i = 0; i < watermarkStyle8.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle8.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle8.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataEight = watermarkStyle8.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsEight = watermarkStyle8.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemEight = new LocationData.CustomLocationItem();
        customLocationItemEight.setLocationStr(selectedLocation);
        boolean isAlreadyPresentEight = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsEight) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentEight = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentEight) {
            customLocationItemsEight.add(customLocationItemEight);
        }

        for (LocationData.CustomLocationItem customLocationItemEig
            : customLocationItemsEight
        ) {
            customLocationItemEig.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsEight.size(); i++) {
                if (selectedLocation.equals(customLocationItemsEight.get(i).getLocationStr())) {
                    customLocationItemsEight.get(i).setSelected(true);
                }
            }
        }
        locationDataEight.setCustomLocationItems(customLocationItemsEight);
        watermarkStyle8.setLocationData(locationDataEight);


		for (int i = 0; i < watermarkStyle9.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle9.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle9.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataNine = watermarkStyle9.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsNine = watermarkStyle9.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemNine = new LocationData.CustomLocationItem();
        customLocationItemNine.setLocationStr(selectedLocation);
        boolean isAlreadyPresentNine = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsNine) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentNine = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentNine) {
            customLocationItemsNine.add(customLocationItemNine);
        }

        for (LocationData.CustomLocationItem customLocationItemNin
            : customLocationItemsNine
        ) {
            customLocationItemNin.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsNine.size(); i++) {
                if (selectedLocation.equals(customLocationItemsNine.get(i).getLocationStr())) {
                    customLocationItemsNine.get(i).setSelected(true);
                }
            }
        }
        locationDataNine.setCustomLocationItems(customLocationItemsNine);
        watermarkStyle9.setLocationData(locationDataNine);


		for (int i = 0; i < watermarkStyle10.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle10.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle10.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataTen = watermarkStyle10.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsTen = watermarkStyle10.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemTen = new LocationData.CustomLocationItem();
        customLocationItemTen.setLocationStr(selectedLocation);
        boolean isAlreadyPresentTen = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsTen) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentTen = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentTen) {
            customLocationItemsTen.add(customLocationItemTen);
        }

        for (LocationData.CustomLocationItem customLocationItemTe
            : customLocationItemsTen
        ) {
            customLocationItemTe.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsTen.size(); i++) {
                if (selectedLocation.equals(customLocationItemsTen.get(i).getLocationStr())) {
                    customLocationItemsTen.get(i).setSelected(true);
                }
            }
        }
        locationDataTen.setCustomLocationItems(customLocationItemsTen);
        watermarkStyle10.setLocationData(locationDataTen);


		for (int i = 0; i < watermarkStyle11.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle11.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle11.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataEleven = watermarkStyle11.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsEleven = watermarkStyle11.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemEleven = new LocationData.CustomLocationItem();
        customLocationItemEleven.setLocationStr(selectedLocation);
        boolean isAlreadyPresentEleven = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsEleven) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentEleven = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentEleven) {
            customLocationItemsEleven.add(customLocationItemEleven);
        }

        for (LocationData.CustomLocationItem customLocationItemEl
            : customLocationItemsEleven
        ) {
            customLocationItemEl.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsEleven.size(); i++) {
                if (selectedLocation.equals(customLocationItemsEleven.get(i).getLocationStr())) {
                    customLocationItemsEleven.get(i).setSelected(true);
                }
            }
        }
        locationDataEleven.setCustomLocationItems(customLocationItemsEleven);
        watermarkStyle11.setLocationData(locationDataEleven);


		// Last style processed. After it, selectedLocation holds the last selected entry found
		// across all twelve styles.
		for (int i = 0; i < watermarkStyle12.getLocationData().getCustomLocationItems().size(); i++) {
			if (watermarkStyle12.getLocationData().getCustomLocationItems().get(i).isSelected()) {
				selectedLocation = watermarkStyle12.getLocationData().getCustomLocationItems().get(i).getLocationStr();
			}
		}

		LocationData locationDataTwelve = watermarkStyle12.getLocationData();
        ArrayList<LocationData.CustomLocationItem> customLocationItemsTwelve = watermarkStyle12.getLocationData()
			.getCustomLocationItems();
		LocationData.CustomLocationItem customLocationItemTwelve = new LocationData.CustomLocationItem();
        customLocationItemTwelve.setLocationStr(selectedLocation);
        boolean isAlreadyPresentTwelve = false;
        try {
            for (LocationData.CustomLocationItem cp : customLocationItemsTwelve) {
                if (cp != null && cp.getLocationStr().equals(selectedLocation)) {
                    isAlreadyPresentTwelve = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (!isAlreadyPresentTwelve) {
            customLocationItemsTwelve.add(customLocationItemTwelve);
        }

        for (LocationData.CustomLocationItem customLocationItemTw
            : customLocationItemsTwelve
        ) {
            customLocationItemTw.setSelected(false);
        }

        if (selectedLocation != null) {
            for (int i = 0; i < customLocationItemsTwelve.size(); i++) {
                if (selectedLocation.equals(customLocationItemsTwelve.get(i).getLocationStr())) {
                    customLocationItemsTwelve.get(i).setSelected(true);
                }
            }
        }
        locationDataTwelve.setCustomLocationItems(customLocationItemsTwelve);
        watermarkStyle12.setLocationData(locationDataTwelve);


		// locationMode picks the style whose location is shown: 0 reads watermarkStyle1 and so on
		// up to 11, which reads watermarkStyle12. Any other value leaves all three views
		// unchanged. This switch runs after all twelve lists have been rewritten, so it reads the
		// selection made by the pass above.
		switch (locationMode) {
			case 0 -> {
				// "-" means no entry was selected. Both it and an empty string fall back to the
				// automatic location held in preferences.
				String location = "-";
				// The last selected entry wins here too, matching the pass above.
				for (int j = 0; j < watermarkStyle1.getLocationData().getCustomLocationItems().size(); j++) {
					if (watermarkStyle1.getLocationData().getCustomLocationItems().get(j).isSelected()) {
						location = watermarkStyle1.getLocationData().getCustomLocationItems().get(j).getLocationStr();
					}
				}
				// Objects.equals does not throw on a null location. A selected entry with a null
				// string is passed to the views as null, without the fallback.
				if (Objects.equals(location, "") || Objects.equals(location, "-")) {
					location = PreferenceUtility.getAutoLocation(this);

				}

                // locationViewOne comes from the caller and the other two are fields. A null view
                // is skipped, and the others are still updated.
                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            // Same lookup and fallback as mode 0, reading watermarkStyle2.
            case 1 -> {
                String location = "-";
                for (int k = 0; k < watermarkStyle2.getLocationData().getCustomLocationItems().size(); k++) {
                    if (watermarkStyle2.getLocationData().getCustomLocationItems().get(k).isSelected()) {
                        location = watermarkStyle2.getLocationData().getCustomLocationItems().get(k).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            // Mode 2 reads watermarkStyle3 directly rather than through getWaterMark3().
            case 2 -> {
                String location = "-";
                for (int l = 0; l < watermarkStyle3.getLocationData().getCustomLocationItems().size(); l++) {
                    if (watermarkStyle3.getLocationData().getCustomLocationItems().get(l).isSelected()) {
                        location = watermarkStyle3.getLocationData().getCustomLocationItems().get(l).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 3 -> {
                String location = "-";
                for (int m = 0; m < watermarkStyle4.getLocationData().getCustomLocationItems().size(); m++) {
                    if (watermarkStyle4.getLocationData().getCustomLocationItems().get(m).isSelected()) {
                        location = watermarkStyle4.getLocationData().getCustomLocationItems().get(m).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 4 -> {
                String location = "-";
                for (int n = 0; n < watermarkStyle5.getLocationData().getCustomLocationItems().size(); n++) {
                    if (watermarkStyle5.getLocationData().getCustomLocationItems().get(n).isSelected()) {
                        location = watermarkStyle5.getLocationData().getCustomLocationItems().get(n).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 5 -> {
                String location = "-";
                for (int o = 0; o < watermarkStyle6.getLocationData().getCustomLocationItems().size(); o++) {
                    if (watermarkStyle6.getLocationData().getCustomLocationItems().get(o).isSelected()) {
                        location = watermarkStyle6.getLocationData().getCustomLocationItems().get(o).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 6 -> {
                String location = "-";
                for (int p = 0; p < watermarkStyle7.getLocationData().getCustomLocationItems().size(); p++) {
                    if (watermarkStyle7.getLocationData().getCustomLocationItems().get(p).isSelected()) {
                        location = watermarkStyle7.getLocationData().getCustomLocationItems().get(p).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                // Modes 6 and 7 prefix the text with "Location: ", and every other mode shows the
                // bare location. Example: a selected entry "Park" is shown as "Location: Park".
                if (locationViewOne != null) {
                    locationViewOne.setLocation("Location: " + location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation("Location: " + location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation("Location: " + location);
                }
            }
            case 7 -> {
                String location = "-";
                for (int q = 0; q < watermarkStyle8.getLocationData().getCustomLocationItems().size(); q++) {
                    if (watermarkStyle8.getLocationData().getCustomLocationItems().get(q).isSelected()) {
                        location = watermarkStyle8.getLocationData().getCustomLocationItems().get(q).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                // Same "Location: " prefix as mode 6.
                if (locationViewOne != null) {
                    locationViewOne.setLocation("Location: " + location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation("Location: " + location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation("Location: " + location);
                }
            }
            case 8 -> {
                String location = "-";
                for (int r = 0; r < watermarkStyle9.getLocationData().getCustomLocationItems().size(); r++) {
                    if (watermarkStyle9.getLocationData().getCustomLocationItems().get(r).isSelected()) {
                        location = watermarkStyle9.getLocationData().getCustomLocationItems().get(r).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 9 -> {
                String location = "-";
                for (int s = 0; s < watermarkStyle10.getLocationData().getCustomLocationItems().size(); s++) {
                    if (watermarkStyle10.getLocationData().getCustomLocationItems().get(s).isSelected()) {
                        location = watermarkStyle10.getLocationData().getCustomLocationItems().get(s).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 10 -> {
                String location = "-";
                for (int t = 0; t < watermarkStyle11.getLocationData().getCustomLocationItems().size(); t++) {
                    if (watermarkStyle11.getLocationData().getCustomLocationItems().get(t).isSelected()) {
                        location = watermarkStyle11.getLocationData().getCustomLocationItems().get(t).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
            case 11 -> {
                String location = "-";
                for (int u = 0; u < watermarkStyle12.getLocationData().getCustomLocationItems().size(); u++) {
                    if (watermarkStyle12.getLocationData().getCustomLocationItems().get(u).isSelected()) {
                        location = watermarkStyle12.getLocationData().getCustomLocationItems().get(u).getLocationStr();
                    }
                }
                if (Objects.equals(location, "") || Objects.equals(location, "-")) {
                    location = PreferenceUtility.getAutoLocation(this);

                }

                if (locationViewOne != null) {
                    locationViewOne.setLocation(location);
                }
                if (locationViewTwo != null) {
                    locationViewTwo.setLocation(location);
                }
                if (locationViewThree != null) {
                    locationViewThree.setLocation(location);
                }
            }
        }

	}



    @Override
    public final void onBackPressed() {
        // While recording, back is routed to the right-panel click instead of leaving the screen.
        if (binding.cameraView.isTakingVideo()) {
            binding.rightPanel.performClick();
            return;
        } else if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(CameraActivity.this)) {
            if (alertDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogExit);
                builder.setCancelable(true);
                builder.setOnDismissListener(new DismissListener(0, this));

                alertDialog = builder.create();
            } else {
                // The dim amount is set after show() on every reuse, so each displayed window gets
                // 0.75.
                alertDialog.show();
                WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                layoutParams.dimAmount = 0.75f;
                alertDialog.getWindow().setAttributes(layoutParams);
            }
            if (!NativeAdLoadedListener.adLoaded) {
                loadNativeAd();
            }

        } else if (exitPending) {
            finish();
        } else {
            exitPending = true;
            Snackbar snackbar = Snackbar.make(binding.bottomControls, getResources().getString(R.string.exit_text), Snackbar.LENGTH_SHORT);
            // Lifts the snackbar 48 dp so it sits above the bottom controls.
            snackbar.getView().setTranslationY(-cameraUtils.dpToPx(48));
            snackbar.show();
            // Disarms the double-press window after 2 s.
            new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000);
        }
    }


    @Override
    public void onClick(View v) {
        CamConfig config;
        int id = v.getId();
        // The mode is persisted before switching, so the stored config matches the screen.
        // The mode button shows placeholderPhoto in photo mode and placeholderVideo over it in
        // video mode; a tap switches to the other mode.
        if (id == R.id.placeholderPhoto) {
            config = loadCamConfig();
            config.setPhotoMode(false);
            saveCameraConfig(config);
            switchToVideoMode();
        } else if (id == R.id.placeholderVideo) {
            config = loadCamConfig();
            config.setPhotoMode(true);
            saveCameraConfig(config);
            switchToPhotoMode();
        } else if (id == R.id.rl_ic_up) {
            // The arrow's rotation doubles as the open state. At 180 the filter row is showing and
            // slides down by the bottom controls' Y; otherwise it slides back to 0.
            if (binding.sideBottom.getRotation() == 180f) {
                binding.sideBottom.setRotation(0f);
                binding.filterRow.animate().translationY(binding.bottomControls.getY()).setDuration(300).setInterpolator(new AccelerateInterpolator());
            } else {
                binding.filterRow.animate().translationY(0).setDuration(300).setInterpolator(new DecelerateInterpolator());
                binding.sideBottom.setRotation(180f);
            }

        } else if (id == R.id.rl_collection) {
             // On API 34 and later, either full image and video access or user-selected partial
             // access counts as media access.
             if (Build.VERSION.SDK_INT >= 34) {
                boolean check = false;
                if (lastImageUri == null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        boolean hasFullMediaAccess = false;
                        boolean hasPartialMediaAccess = false;

                        if (AppUtils.isAndroid14OrLater()) {
                            hasFullMediaAccess = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                                    ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == android.content.pm.PackageManager.PERMISSION_GRANTED;

                            hasPartialMediaAccess = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == android.content.pm.PackageManager.PERMISSION_GRANTED;
                        }

                        boolean permissionDenied = !hasPartialMediaAccess && !hasFullMediaAccess;

                        if (permissionDenied) {
                            // permissionDenials counts taps made without any media access and is
                            // never reset here, so from the third such tap on, every tap takes the
                            // snackbar branch instead of requesting again.
                            permissionDenials++;
                        }
                        if (permissionDenials > 2) {
                            boolean shouldOpenSettings = lastImageUri != null;
                            if (!shouldOpenSettings) {
                                boolean hasAnyPermission = hasFullMediaAccess;

                                if (AppUtils.isAndroid14OrLater()) {
                                    hasAnyPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                                            ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") == android.content.pm.PackageManager.PERMISSION_GRANTED;
                                    ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                                }

                                if (!hasAnyPermission) {
                                    showSnackBar(binding.root);
                                }
                                check = false;
                            } else {
                                check = true;
                            }
                        } else if (!hasPartialMediaAccess) {
                            requestMissingPermissions(pendingMediaPermissions);
                            check = false;
                        } else {
                            if (hasFullMediaAccess || lastImageUri != null) {
                                check = true;
                            } else {
                                showSnackBar(binding.root);
                                check = false;
                            }
                        }
                    }
                    else
                    {
                        check = false;
                    }
                }
                else
                    check = true;

                // Even with access granted, nothing opens until a last image URI exists.
                if (!check) {
                    return;
                }
                if (lastImageUri == null) {
                    return;
                }
                openInGallery(lastImageUri);
            }
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Below API 34, access goes through fileHelper, and a missing image is reported
                // with a toast instead of opening nothing silently.
                boolean granted = fileHelper.hasPermissions(this);
                if (!granted) {
                    fileHelper.requestPermissions(this);
                } else {
                    if (lastImageUri == null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_image_available), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // galleryState is set to 1 only when the gallery is actually opened.
                    galleryState = 1;
                    openInGallery(lastImageUri);
                }
            } else {
                boolean granted = fileHelper.hasPermissions(this);
                if (!granted) {
                    fileHelper.requestPermissions(this);
                } else {
                    if (lastImageUri == null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_image_available), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    galleryState = 1;
                    openInGallery(lastImageUri);
                }
            }
        } else if (id == R.id.flash) {
            config = loadCamConfig();
            // Flash cycles Off, On, Torch, Auto, then Off again. An unmatched string leaves the
            // flash unchanged, but the config is still saved.
            switch (config.getFlashMode()) {
                case "Auto":
                    binding.cameraView.setFlash(Flash.OFF);
                    config.setFlashMode("Off");
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_off));
                    break;
                case "On":
                    config.setFlashMode("Torch");
                    binding.cameraView.setFlash(Flash.TORCH);
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.flash_torch));
                    break;
                case "Off":
                    config.setFlashMode("On");
                    binding.cameraView.setFlash(Flash.ON);
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_on));
                    break;
                case "Torch":
                    config.setFlashMode("Auto");
                    binding.cameraView.setFlash(Flash.AUTO);
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_flash_auto));
                    break;
            }
            saveCameraConfig(config);
            // The flash icon refresh differs between the back and front camera.
            if (binding.cameraView.getFacing() == Facing.BACK) {
                updateFlashIcon();
            }
            else
            {
                refreshFlashIcon();
            }
        } else if (id == R.id.aspect) {
            
            // Exposure is saved under "exposureValue" and reset to 0 before the ratio change, then
            // read back from the same key and restored 1000 ms later, once the camera has had time
            // to rebind at the new size.
            Float currentExposure = binding.cameraView.getExposureCorrection();
            SharedPreferences prefs = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE);
            prefs.edit().putFloat("exposureValue", currentExposure).apply();
            binding.cameraView.setExposureCorrection(0f);
            binding.effectRow.getViewTreeObserver().addOnGlobalLayoutListener(new CameraLayoutListener2(this));

            config = loadCamConfig();

            // fullRatio true means 9:16 is active, so this branch switches to 3:4. The stored
            // ratio is 1 for 3:4 and 0 for 9:16.
            if (fullRatio) {

                fullRatio = false;
                applyPreviewAspect(3, 4);
                binding.cameraView.setRatioValue(photoSize);

                SizeSelector r3t1 = SizeSelectors.and(SizeSelectors.minWidth(1000), SizeSelectors.minHeight(1000));
                SizeSelector t43 = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0);
                SizeSelector wHigh = SizeSelectors.and(SizeSelectors.and(t43, r3t1), t43, SizeSelectors.biggest());

                if (cameraUtils.isTablet(this)) {
                    SizeSelector r3t1Tablet = SizeSelectors.and(SizeSelectors.minWidth(500), SizeSelectors.minHeight(500));
                    SizeSelector t43Tablet = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0);
                    t43Tablet = SizeSelectors.or(SizeSelectors.or(t43Tablet, r3t1Tablet), t43Tablet, SizeSelectors.biggest());
                }

                binding.cameraView.setPictureSize(wHigh);
                binding.cameraView.setVideoSize(wHigh);
                binding.dayText.setText(getResources().getString(R.string.ratio_3_4));
                config.setRatio(1);
            } else {
                fullRatio = true;
                applyPreviewAspect(9, 16);

                binding.cameraView.setRatioValue(nineSixteenSize);

                // Picks the biggest exact 9:16 size (tolerance 0) whose sides are both at least
                // 1000, so 1080x1920 qualifies but 720x1280 does not.
                SizeSelector r3t1 = SizeSelectors.and(SizeSelectors.minWidth(1000), SizeSelectors.minHeight(1000));
                SizeSelector t43 = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0);
                SizeSelector wHigh = SizeSelectors.and(SizeSelectors.and(t43, r3t1), t43, SizeSelectors.biggest());

                // On tablets the or-chain takes the first non-empty match: exact 9:16 sizes, else
                // sizes of at least 500x500, else the biggest.
                if (cameraUtils.isTablet(this)) {
                    SizeSelector r3t1Tablet = SizeSelectors.and(SizeSelectors.minWidth(500), SizeSelectors.minHeight(500));
                    SizeSelector t43Tablet = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0);
                    wHigh = SizeSelectors.or(SizeSelectors.or(t43Tablet, r3t1Tablet), t43Tablet, SizeSelectors.biggest());
                }

                binding.cameraView.setPictureSize(wHigh);
                binding.cameraView.setVideoSize(wHigh);
                binding.dayText.setText(getResources().getString(R.string.ratio_9_16));
                config.setRatio(0);
            }

            saveCameraConfig(config);
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    
                    SharedPreferences prefs = getSharedPreferences("MARK_CAMERA_PREFS", MODE_PRIVATE);
                    Float savedExposure = prefs.getFloat("exposureValue", 0f);
                    binding.cameraView.setExposureCorrection(savedExposure);
                }
            }, 1000);
        } else if (id == R.id.cl_timer) {
            config = loadCamConfig();
            // Timer cycles 0 (off), 1 (3 s), 2 (5 s). Picking 1 or 2 starts a countdown at once,
            // in milliseconds: 3 gives 3000 and 5 gives 5000.
            if (config.getTimer() == 0) {
                countdownSeconds2 = 3;
                binding.settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_timer_3_sec));
                config.setTimer(1);
                startCountdown(countdownSeconds2 * 1000L);
            } else {
                if (config.getTimer() == 1) {
                    countdownSeconds2 = 5;
                    binding.settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_timer_5_sec));
                    config.setTimer(2);
                    startCountdown(countdownSeconds2 * 1000L);
                } else {
                    countdownSeconds2 = 0;
                    config.setTimer(0);
                    binding.settingsButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_timer_off));
                }
            }
            saveCameraConfig(config);
        } else if (id == R.id.more) {
            PreferenceUtility.getBooleanPreference(this, "newCamLevel", Boolean.FALSE).booleanValue();
            // Marks the feature as seen and hides the menu badge before opening MoreActivity.
            PreferenceUtility.setBooleanPreference(this, "newCamLevel", Boolean.TRUE);
            binding.menuButton.setVisibility(View.GONE);
            Intent intent = new Intent(this, MoreActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        } else if (id == R.id.templates) {
            // The preview is refreshed before the sheet is shown. The sheet listeners are attached
            // again on every open.
            refreshPreview();
            firstBottomSheet.setContentView(overlayBinding.root);
            firstBottomSheet.setOnShowListener(new SheetShowListener());
            firstBottomSheet.show();
            firstBottomSheet.getBehavior().setState(3);
            firstBottomSheet.getBehavior().setSkipCollapsed(true);
            overlayBinding.centerIcon.setOnClickListener(new CameraBottomSheetClickListener(this));
            overlayBinding.rightIcon.setOnClickListener(new ToggleClickListener(2, this));
            overlayBinding.leftIcon.setOnClickListener(new DismissSheetListener(this));
            firstBottomSheet.setOnDismissListener(new SheetDismissListener(0, this));
        } else if (id == R.id.toggleCamera) {
            // The button is disabled to block repeated taps during the switch. This method never
            // re-enables it.
            binding.switchCameraButton.setEnabled(false);
            if (!binding.cameraView.isTakingPicture() && !binding.cameraView.isTakingVideo()) {
                // autoStart is set before toggling so the flip and restart see it.
                autoStart = true;
                binding.cameraView.toggleFacing();
                binding.cameraView.doInstantiatePreview();
            }
        }
    }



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
        View templatePagerView = ViewBindings.findChildViewById(templateSheetView, R.id.bottom_Sheet_Template_vp);
        // Each lookup fails fast with the resource name of the missing ID, so a layout edit that
        // drops a view is reported by name instead of as a later null dereference.
        if (templatePagerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.bottom_Sheet_Template_vp)));
        }
        // This view and a few others below are only checked for presence. They are not kept in the
        // binding.
        if ((LinearLayout) ViewBindings.findChildViewById(templatePagerView, R.id.ll_watermark_main_temp) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templatePagerView.getResources().getResourceName(R.id.ll_watermark_main_temp)));
        }
        if ((RelativeLayout) ViewBindings.findChildViewById(templatePagerView, R.id.rl_watermark_main_temp) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templatePagerView.getResources().getResourceName(R.id.rl_watermark_main_temp)));
        }
        ViewPager2 templatePager = (ViewPager2) ViewBindings.findChildViewById(templatePagerView, R.id.viewPagerTemp);
        if (templatePager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templatePagerView.getResources().getResourceName(R.id.viewPagerTemp)));
        }
        // The pager include's root must be a NestedScrollView for this cast to hold.
        PagerLayoutBinding templatePagerBinding = new PagerLayoutBinding((NestedScrollView) templatePagerView, templatePager);

        ImageView templateCloseButton = (ImageView) ViewBindings.findChildViewById(templateSheetView, R.id.img_close_sheet_temp);
        if (templateCloseButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.img_close_sheet_temp)));
        }
        ImageView templateSettingsButton = (ImageView) ViewBindings.findChildViewById(templateSheetView, R.id.img_temp_settings);
        if (templateSettingsButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.img_temp_settings)));
        }
        ImageView templateVisibleButton = (ImageView) ViewBindings.findChildViewById(templateSheetView, R.id.img_visible_temp);
        if (templateVisibleButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.img_visible_temp)));
        }
        if ((RelativeLayout) ViewBindings.findChildViewById(templateSheetView, R.id.rl_toolbar) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.rl_toolbar)));
        }
        RelativeLayout templateSheetContent = (RelativeLayout) ViewBindings.findChildViewById(templateSheetView, R.id.rl_view_sheet);
        if (templateSheetContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.rl_view_sheet)));
        }
        TabLayout templateTabs = (TabLayout) ViewBindings.findChildViewById(templateSheetView, R.id.tabLayoutBottomTemp);
        if (templateTabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.tabLayoutBottomTemp)));
        }
        if ((TextView) ViewBindings.findChildViewById(templateSheetView, R.id.txt_title) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(templateSheetView.getResources().getResourceName(R.id.txt_title)));
        }
        overlayBinding = new TabbedPagerLayoutBinding(templateSheetRoot, templatePagerBinding, templateCloseButton, templateSettingsButton,
                templateVisibleButton, templateSheetContent, templateTabs);

        // inflates the text sheet and checks its required views
        View textSheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_text_parent, null, false);
        RelativeLayout textSheetRoot = (RelativeLayout) textSheetView;
        View textPagerView = ViewBindings.findChildViewById(textSheetView, R.id.bottom_sheet_text_vp);
        if (textPagerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.bottom_sheet_text_vp)));
        }
        // In the text sheet the pager include's root is a LinearLayout, not a NestedScrollView as
        // in the template sheet.
        LinearLayout textPagerRoot = (LinearLayout) textPagerView;
        if ((RelativeLayout) ViewBindings.findChildViewById(textPagerView, R.id.rl_watermark_main_text) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textPagerView.getResources().getResourceName(R.id.rl_watermark_main_text)));
        }
        ViewPager2 textPager = (ViewPager2) ViewBindings.findChildViewById(textPagerView, R.id.viewPagerText);
        if (textPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textPagerView.getResources().getResourceName(R.id.viewPagerText)));
        }
        ViewPagerBinding textPagerBinding = new ViewPagerBinding(textPagerRoot, textPager);

        ImageView textCloseButton = (ImageView) ViewBindings.findChildViewById(textSheetView, R.id.img_close_sheet_text);
        if (textCloseButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.img_close_sheet_text)));
        }
        ImageView textSaveButton = (ImageView) ViewBindings.findChildViewById(textSheetView, R.id.img_save_final);
        if (textSaveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.img_save_final)));
        }
        ImageView textVisibleButton = (ImageView) ViewBindings.findChildViewById(textSheetView, R.id.img_visible_text);
        if (textVisibleButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.img_visible_text)));
        }
        if ((RelativeLayout) ViewBindings.findChildViewById(textSheetView, R.id.rl_toolbar_text) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.rl_toolbar_text)));
        }
        RelativeLayout textSheetContent = (RelativeLayout) ViewBindings.findChildViewById(textSheetView, R.id.rl_view_sheet2);
        if (textSheetContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.rl_view_sheet2)));
        }
        TabLayout textTabs = (TabLayout) ViewBindings.findChildViewById(textSheetView, R.id.tabLayoutBottomText);
        if (textTabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(textSheetView.getResources().getResourceName(R.id.tabLayoutBottomText)));
        }
        if ((TextView) ViewBindings.findChildViewById(textSheetView, R.id.txt_title_text) == null) {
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
        // The stamps read the saved date format under this name.
        AppSettings.dateFormatIndex = AppSettings.datePosition;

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
                container.repository = new LevelSensorSource(context);
            }
            SensorSource repository = (SensorSource) container.repository;
            container.controller = new CameraControllerImpl(repository);
        }
        cameraController = (CameraController) container.controller;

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
        binding.rightPanel.setOnClickListener(new DebouncedCameraClickListener(this));
        binding.leftPanel.setOnClickListener(new CameraSecondaryClickListener(this));
        binding.switchCameraButton.setOnClickListener(this);
        binding.timePanel.setOnClickListener(this);
        binding.previewPanel.setOnClickListener(new LocationSheetListener(this));
        binding.captureRow.setOnClickListener(this);
        binding.extraPanel.setOnClickListener(this);
        binding.galleryPanel.setOnClickListener(this);
        binding.topBar.setOnClickListener(this);
        binding.modePanel.setOnClickListener(this);
        binding.optionPanelD.setOnClickListener(this);
        binding.sideBottom.setOnClickListener(this);
        binding.captureBar.setOnClickListener(this);
        binding.locationPanel.setOnClickListener(this);
        binding.sideTop.setOnClickListener(new FoldersOpenListener(this));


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
        ExecutorService setupPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        setupPool.execute(new WatermarkSetupTask(this));
        setupPool.shutdown();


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



    @Override
    public final void onDestroy() {
        // Pending hide callbacks are removed before the handler is dropped, so none runs after
        // destroy.
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
            this.handler = null;
        }
        instance = null;
        unregisterReceiver(broadcastReceiver);
        // One try covers every teardown step, so the first exception skips all the steps after it.
        // super.onDestroy still always runs.
        try {
            mainHandler.removeCallbacksAndMessages(null);
            delayHandler.removeCallbacksAndMessages(null);
            // The camera is closed before it is destroyed below.
            binding.cameraView.close();
            Glide.with(this).onDestroy();
            if (locationService != null) {
                locationService.stopLocationUpdates();
            }
            AdView ad = bannerAd;
            if (ad != null) {
                ad.destroy();
                bannerAd = null;
            }
            binding.cameraView.destroy();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onDestroy();
    }


    @Override
    public final void onRestartApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Can't connect to the camera.");
        builder.setCancelable(false);
        builder.setPositiveButton("Ok", new ClickDismissListener());
        Dialog dialog = builder.create();
        dialog.setOnDismissListener(new CameraDismissListener(this));
        dialog.show();
    }


    @Override
    public final void onResume() {
        super.onResume();
        activityResumed = true;
        binding.leftPanel.setClickable(true);
        LinearLayout linearLayout = binding.root;
        ViewUtils.setEnabledRecursive(linearLayout, Boolean.TRUE);
        // A failing overlay refresh must not stop the rest of resume.
        try {
            refreshOverlays();
        } catch (Exception exception) {
            // ignored
        }

        // The menu button shows only on devices with a compass sensor and only while "newCamLevel"
        // is false.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            binding.menuButton.setVisibility(View.VISIBLE);
            if (!PreferenceUtility.getBooleanPreference(this, "newCamLevel", Boolean.FALSE)) {
                binding.menuButton.setVisibility(View.VISIBLE);
            } else {
                binding.menuButton.setVisibility(View.GONE);
            }
        } else {
            binding.menuButton.setVisibility(View.GONE);
        }

        // "cameLevel" turns on the option panels and the level views, and registers the level
        // listener at normal rate.
        if (PreferenceUtility.getBooleanPreference(this, "cameLevel", Boolean.FALSE)) {
            binding.optionPanelA.setVisibility(View.VISIBLE);
            binding.optionPanelB.setVisibility(View.VISIBLE);
            binding.flashButton.setVisibility(View.VISIBLE);
            binding.zoomPanel.setVisibility(View.VISIBLE);
            autoLevelZLayout = (RelativeLayout) findViewById(R.id.rl_autolevel_z);
            autoLevelXyLayout = (RelativeLayout) findViewById(R.id.rl_autolevel_xy);
            accelerometerView = (AccelerometerView) findViewById(R.id.angle_z);
            horizontalLineView = (HorizontalLineView) findViewById(R.id.angle_xy);

            accelerometerView.setVisibility(View.VISIBLE);

            screenDensity = getResources().getDisplayMetrics().density;
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

            // A device without one of these sensors keeps whatever value the field already had.
            if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null) {
                gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            }
            sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            binding.optionPanelA.setVisibility(View.GONE);
            binding.optionPanelB.setVisibility(View.GONE);
            binding.flashButton.setVisibility(View.GONE);
            binding.zoomPanel.setVisibility(View.GONE);
        }
        // Built once and reused on later resumes. Only the shown flag is reset each time.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogExit);
            builder.setCancelable(false);
            builder.setOnKeyListener(new DialogKeyListener());
            builder.setOnDismissListener(new DismissListener(0, this));
            alertDialog = builder.create();
        }
        exitDialogShown = false;
        // Bind the exit dialog views; a missing view ends in the exception below
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_native, null, false);
        // Holds the id about to be checked, so the exception names the first view that is missing.
        int missingId = R.id.adCard;
        CardView adCard = (CardView) ViewBindings.findChildViewById(view, R.id.adCard);
        if (adCard != null) {
            missingId = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adFrame);
            if (adFrame != null) {
                missingId = R.id.btnNo;
                TextView btnNo = (TextView) ViewBindings.findChildViewById(view, R.id.btnNo);
                if (btnNo != null) {
                    missingId = R.id.btnYes;
                    TextView btnYes = (TextView) ViewBindings.findChildViewById(view, R.id.btnYes);
                    if (btnYes != null) {
                        missingId = R.id.pbNative;
                        ProgressBar pbNative = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbNative);
                        if (pbNative != null) {
                            exitDialogBinding = new DialogExitNativeBinding((LinearLayout) view, adCard, adFrame, btnNo,
                                    btnYes, pbNative);
                            ((TextView) exitDialogBinding.btnNo).setOnClickListener(new ItemClickListener2(0, this));
                            ((TextView) exitDialogBinding.btnYes).setOnClickListener(new SwitchingClickListener(0, this));
                            loadNativeAd();
                            OrientationEventListener listener = orientationListener;
                            // The compass and level wiring needs both the orientation listener and
                            // a controller. If either is null, sensors are left off.
                            if (listener != null && cameraController != null) {
                                listener.enable();
                                // Attach this screen to the controller and start its sensors
                                CameraControllerImpl controller = (CameraControllerImpl) cameraController;
                                controller.view = this;
                                controller.view.onPresenterAttached();
                                controller.view.resetCompassView();
                                controller.view.showCompassView();
                                controller.view.updateCompassView();
                                // Created once and kept on the controller, so repeated resumes
                                // reuse the same callback.
                                if (controller.callback == null) {
                                    controller.callback = new ControllerCallback(controller);
                                }
                                SensorSource sensorSource = controller.sensorSource;
                                ControllerCallback callback = controller.callback;
                                LevelSensorSource levelSource = (LevelSensorSource) sensorSource;
                                levelSource.callback = callback;
                                // With no accelerometer or no magnetometer the screen is told the
                                // sensors are unavailable. The registrations below are still made.
                                if (levelSource.accelerometer == null || levelSource.magnetometer == null) {
                                    ViewCallback callbackView = callback.controller.view;
                                    if (callbackView != null) {
                                        callbackView.onSensorsUnavailable();
                                    }
                                }
                                LevelSensorSource source = (LevelSensorSource) controller.sensorSource;
                                // Registered at game rate, faster than the level listener above.
                                // onStop unregisters this listener.
                                source.sensorManager.registerListener(source.sensorListener, source.accelerometer,
                                        SensorManager.SENSOR_DELAY_GAME);
                                source.sensorManager.registerListener(source.sensorListener, source.magnetometer,
                                        SensorManager.SENSOR_DELAY_GAME);
                                source.sensorManager.registerListener(source.sensorListener, source.gravitySensor,
                                        SensorManager.SENSOR_DELAY_GAME);
                                // onPause pauses these readings again.
                                orientationSensor = source;
                            }
                            AppState.externalActivityOpen = false;
                            Dialog permissionDialog = this.permissionDialog;
                            // A permission dialog left from an earlier pass is closed before
                            // permissions are checked again.
                            if (permissionDialog != null && permissionDialog.isShowing()) {
                                this.permissionDialog.dismiss();
                            }
                            boolean hasAllCameraPermissions = true;
                            // The notification permission is left out here because it is asked for
                            // separately, and only on API 33 and later.
                            for (String permission : cameraPermissions) {
                                if (!permission.equals(Manifest.permission.POST_NOTIFICATIONS)
                                        && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                                    hasAllCameraPermissions = false;
                                    break;
                                }
                            }
                            if (hasAllCameraPermissions) {
                                // Asks once for the notification permission before starting the
                                // camera. Because flashMode becomes 1, a later resume with the
                                // permission still denied goes straight to initCamera.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                        && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                                        && flashMode == 0) {
                                    flashMode = 1;
                                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 111);
                                } else {
                                    initCamera();
                                }
                            } else {
                                // Any missing camera permission sends the flow to the permission
                                // request, and the camera is not started.
                                requestMissingPermissions(pendingPermissions);
                            }

                            // Show/hide flip camera button
                            if (PreferenceUtility.isAllowFlipCamera(this)) {
                                binding.switchCameraButton.setVisibility(View.VISIBLE);
                            } else {
                                binding.switchCameraButton.setVisibility(View.INVISIBLE);
                            }
                            new ArrayList<>();

                            // The update dialog is tried only with a network. A failure is logged
                            // and resume continues.
                            if (NetworkUtils.isNetworkAvailable()) {
                                try {
                                    showUpdateDialog();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                            setImmersiveMode();
                            // When double tap flips the camera, a single tap is mapped to nothing
                            // so it does not also trigger autofocus.
                            if (PreferenceUtility.getIsDoubleClickToFlipCamera(this)) {
                                binding.cameraView.mapGesture(Gesture.TAP, GestureAction.NONE);
                            } else {
                                binding.cameraView.mapGesture(Gesture.TAP, GestureAction.AUTO_FOCUS);
                            }
                            if (binding.cameraView != null) {
                                toggleAspectRatio();
                            }
                            loadFolderAsync();
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onStop() {
        // Undoes onResume: the orientation listener, the pending timer, the level sensors and the
        // shutter sound.
        orientationListener.disable();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            // onFinish is called by hand before cancel, so the timer's end action still runs when
            // the screen stops early.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }

        CameraController controller = cameraController;
        if (controller != null) {
            CameraControllerImpl controllerImpl = (CameraControllerImpl) controller;
            // Detaching the view keeps controller callbacks from reaching a stopped screen.
            // onResume attaches it again.
            controllerImpl.view = null;
            LevelSensorSource source = (LevelSensorSource) controllerImpl.sensorSource;
            source.sensorManager.unregisterListener(source.sensorListener);
        }
        MediaPlayer shutterPlayer = this.shutterPlayer;
        // The player is stopped and dropped, so whatever plays the shutter next must create a new
        // one.
        if (shutterPlayer != null) {
            shutterPlayer.stop();
            this.shutterPlayer = null;
        }
        super.onStop();
    }


    /**
     * Applies the saved flash mode to the camera and shows its icon on closeButton. If the camera
     * is not open yet, or offers one flash mode or fewer, the flash is forced off.
     */
    public final void updateFlashIcon() {
        CameraOptions cameraOptions = binding.cameraView.getCameraOptions();
        int flashResId = R.drawable.ic_flash_off;
        // More than one supported mode is needed. A camera listing only off counts as having no
        // flash.
        boolean hasFlash = cameraOptions != null && cameraOptions.getSupportedFlash().size() > 1;
        int i = 1;
        // Cập nhật icon camera
        if (hasFlash) {
            String mode = loadCamConfig().getFlashMode(); // préférence enregistrée
            // Maps "On" to 0, "Off" to 1, "Auto" to 2 and "Torch" to 3. An unknown string gives
            // -1, which matches no case below and leaves flash and icon unchanged. A null string
            // makes the switch throw NullPointerException.
            switch (mode) {
                case "Off":
                    i = 1;
                    break;
                case "On":
                    i = 0;
                    break;
                case "Auto":
                    i = 2;
                    break;
                case "Torch":
                    i = 3;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0: // FLASH ON
                    binding.cameraView.setFlash(Flash.ON);
                    flashResId = R.drawable.ic_flash_on;
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, flashResId));
                    break;
                case 1: // FLASH OFF
                    binding.cameraView.setFlash(Flash.OFF);
                    flashResId = R.drawable.ic_flash_off;
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, flashResId));
                    break;
                case 2: // FLASH AUTO
                    binding.cameraView.setFlash(Flash.AUTO);
                    flashResId = R.drawable.ic_flash_auto;
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, flashResId));
                    break;
                case 3: // TORCH
                    binding.cameraView.setFlash(Flash.TORCH);
                    flashResId = R.drawable.flash_torch;
                    binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, flashResId));
                    break;
            }
        } else {
            binding.cameraView.setFlash(Flash.OFF);
            binding.closeButton.setImageDrawable(ContextCompat.getDrawable(this, flashResId));
        }
    }


    /**
     * Same mapping and behaviour as updateFlashIcon, which does the work.
     */
    public final void refreshFlashIcon() {
        updateFlashIcon();
    }


    @Override
    public final void onColorChanged(String color, int mode) {
        // Both values are stored first because the watermark refreshes below read colorCode.
        colorCode = color;
        captureMode = mode;
        applyOverlayText(locationViewOne);
        mainHandler.post(new UiUpdateRunnable(1, this));
        updateWatermark2();
        refreshWatermark();
        overlayBinding.footerPanel.setAlpha(previewAlpha);
        binding4.footerPanel.setAlpha(previewAlpha);
        // Both sheets must exist here. While either is expanded only the preview is refreshed.
        // Otherwise the "UI refresh" preference picks a full UI refresh or the same preview
        // refresh.
        if (firstBottomSheet.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED
                || bottomSheetDialog.getBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
            refreshPreview();
        } else {
            if (PreferenceUtility.isUiRefreshEnabled(this)) {
                refreshUi();
            } else {
                refreshPreview();
            }
        }
    }


    /**
     * Rebuilds the second watermark, then renders bottomLayout into the footer panel as a bitmap.
     */
    public final void updateWatermark2() {
        logoUris = PreferenceUtility.getLogoModels(this);
        // Uses the saved logo when there is one, and the app icon otherwise. If loading the saved
        // logo fails, the previous logo stays.
        if (logoUris.size() > 0) {
            try {
                locationViewTwo.setLogo(loadLogoBitmap());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            locationViewTwo.setLogo(decodeResource);
        }
        locationViewTwo.setColorCode(colorCode);
        RelativeLayout.LayoutParams layoutParams = null;
        switch (currentRotation) {
            case 0:
                // -2 is RelativeLayout.LayoutParams.WRAP_CONTENT, so only the width is fixed by
                // the stamp size.
                layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_small),
                        -2);
                // With locationMode 2 the bottom triangle image is swapped to the size that
                // matches the stamp width.
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewTwo.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_small);
                }

                locationViewTwo.getLLWatermark().setLayoutParams(layoutParams);
                break;
            case 1:
                layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_medium),
                        -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewTwo.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_medium);
                }

                locationViewTwo.getLLWatermark().setLayoutParams(layoutParams);
                break;
            case 2:
                layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_large),
                        -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewTwo.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_large);
                }

                locationViewTwo.getLLWatermark().setLayoutParams(layoutParams);
                break;
        }
        // The first capture is used only to size the footer: its height becomes the panel height.
        Bitmap bitmap = captureLayoutBitmap(bottomLayout);
        CameraHelper cameraHelper = new CameraHelper(this);
        cameraHelper.setBitmap(bitmap);
        if (overlayBinding.footerPanel.getChildCount() > 0) {
            overlayBinding.footerPanel.removeAllViews();
        }
        overlayBinding.footerPanel.addView(cameraHelper);
        overlayBinding.footerPanel.setAlpha(previewScale);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) overlayBinding.footerPanel.getLayoutParams();
        layoutParams2.height = bitmap.getHeight();
        overlayBinding.footerPanel.setLayoutParams(layoutParams2);
        // Captured again after the footer was resized. This second bitmap replaces the first one,
        // so the panel ends up holding only leftTextView.
        Bitmap bitmap2 = captureLayoutBitmap(bottomLayout);
        leftTextView = new CameraHelper(this);
        leftTextView.setBitmap(bitmap2);
        if (overlayBinding.footerPanel.getChildCount() > 0) {
            overlayBinding.footerPanel.removeAllViews();
        }
        overlayBinding.footerPanel.addView(leftTextView);
        overlayBinding.footerPanel.setAlpha(previewScale);
    }



    /**
     * Rebuilds the footer watermark preview. The size follows currentRotation: 0 is small, 1
     * medium, 2 large, and any other value leaves the current layout params. In locationMode 2 the
     * bottom triangle image is swapped to match the size.
     */
    public final void updateFooterWatermark() {
        logoUris = PreferenceUtility.getLogoModels(this);
        if (logoUris.size() > 0) {
            try {
                locationViewThree.setLogo(loadLogoBitmap());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Bitmap bitmapLeft;
            bitmapLeft = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
            locationViewThree.setLogo(bitmapLeft);
        }

        locationViewThree.setColorCode(colorCode);
        if (currentRotation == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimensionPixelSize(R.dimen.stampsize_small), RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (locationMode == 2) {
                ((AppCompatImageView) locationViewThree.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_small);
            }
            locationViewThree.getLLWatermark().setLayoutParams(layoutParams);
        } else if (currentRotation == 1) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimensionPixelSize(R.dimen.stampsize_medium), RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (locationMode == 2) {
                ((AppCompatImageView) locationViewThree.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_medium);
            }
            locationViewThree.getLLWatermark().setLayoutParams(layoutParams);
        } else if (currentRotation == 2) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) getResources().getDimensionPixelSize(R.dimen.stampsize_large), RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (locationMode == 2) {
                ((AppCompatImageView) locationViewThree.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_large);
            }
            locationViewThree.getLLWatermark().setLayoutParams(layoutParams);
        }

        // The footer is captured, shown, resized to the bitmap height, then captured again. The
        // second capture replaces the first view and is the one kept in cameraHelper.
        Bitmap b = captureLayoutBitmap(footerLayout);
        CameraHelper helper = new CameraHelper(this);
        helper.setBitmap(b);

        // Clear previous views and overlay camera bitmap
        if (binding4.footerPanel.getChildCount() > 0) {
            binding4.footerPanel.removeAllViews();
        }

        binding4.footerPanel.addView(helper);
        binding4.footerPanel.setAlpha(previewScale);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding4.footerPanel.getLayoutParams();
        // A failed capture returns null, so the panel keeps its previous height.
        if (b != null) {
            params.height = b.getHeight();
        }
        binding4.footerPanel.setLayoutParams(params);
        Bitmap bitmap2 = captureLayoutBitmap(footerLayout);
        cameraHelper = new CameraHelper(this);
        cameraHelper.setBitmap(bitmap2);

        // Clear previous views and overlay camera bitmap
        if (binding4.footerPanel.getChildCount() > 0) {
            binding4.footerPanel.removeAllViews();
        }

        binding4.footerPanel.addView(cameraHelper);
        binding4.footerPanel.setAlpha(previewScale);
    }


    public CameraActivity() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        permissionLauncher3 = registerForActivityResult(contract, new PermissionResultCallback(this));
        lastImageUri = null;
        flashMode = 0;
        galleryState = 0;
        alertDialog = null;
        exitDialogShown = false;
        rotationVector = new float[16];
        previewScale = 1.0F;
        alphaSource = 0;
        delayHandler = new Handler(Looper.getMainLooper());
        ActivityResultContracts.StartActivityForResult cropContract = new ActivityResultContracts.StartActivityForResult();
        cropLauncher = registerForActivityResult(cropContract, new TemplateResultCallback(this));
        documentTreeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FolderPickerResultCallback(this));
        autoFocus = true;
        refreshIntervalMs = 100;
        lastAzimuthUpdate = 0L;
        // Each broadcast copies every non-null value from the location service into the text
        // fields on a background task. A null leaves the previous text, which starts as "-". The
        // watermark is reapplied once the copy finishes. Any exception from starting the task is
        // swallowed.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                try {
                    new BackgroundTask(CameraActivity.this) {
                        @Override
                        public final Object doInBackground(Object param) {
                            if (locationService.getLocationAddress() != null)
                                currentAddress = locationService.getLocationAddress();
                            if (locationService.getLocationCode() != null)
                                locationCode = locationService.getLocationCode();
                            if (locationService.getAltitude() != null)
                                altitudeText = locationService.getAltitude();
                            if (locationService.getArea() != null)
                                areaText = locationService.getArea();
                            if (locationService.getCoordinates() != null)
                                coordinatesText = locationService.getCoordinates();
                            if (locationService.getWeather() != null) {
                                // Sent only when weather data is present.
                                CameraActivity.this.sendBroadcast(new Intent("com.elveren.datetimestamp.services.ACTION_LOCATION_REQUEST_RECEIVED"));
                                weatherText = locationService.getWeather();
                                PreferenceUtility.isTempCelsius(context);
                            }
                            if (locationService.getWindSpeed() != null)
                                extraLabel = locationService.getWindSpeed();
                            if (locationService.getWeatherImage() != null)
                                lastWeatherText = locationService.getWeatherImage();
                            if (locationService.getAirQuality() != null)
                                airQualityText = locationService.getAirQuality();
                            if (locationService.getPm_2_5() != null)
                                lastTemperature = locationService.getPm_2_5();
                            return null;
                        }

                        @Override
                        public final void onPostExecute(Object result1) {
                            super.onPostExecute(result1);
                            CameraActivity.applyWatermarkSettings(CameraActivity.this, context);
                        }
                    }.execute(null, false);
                } catch (Exception e) {
                }
            }
        };
        gravityBuffer = new float[3];
        sensorListener = new SensorEventListener() {
            @Override
            public final void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                // With a magnetometer present, the gravity sample is copied here without
                // smoothing.
                if (event.sensor.getType() == Sensor.TYPE_GRAVITY && magnetometerSensor != null) {
                    magnetometerValues[0] = event.values[0];
                    magnetometerValues[1] = event.values[1];
                    magnetometerValues[2] = event.values[2];
                    // pitchDegrees is read before this event updates it further down, so the
                    // layout follows the previous sample. Beyond 70 degrees the screen is within
                    // 20 degrees of flat and the Z level replaces the XY level. Beyond 85 the
                    // flash button is hidden.
                    if (Math.abs(pitchDegrees) > 70) {
                        autoLevelZLayout.setVisibility(View.VISIBLE);
                        autoLevelXyLayout.setVisibility(View.GONE);
                        binding.sideTop.setVisibility(View.GONE);
                        binding.dividerA.setVisibility(View.GONE);
                        binding.dividerB.setVisibility(View.GONE);
                        binding.dividerC.setVisibility(View.GONE);
                        if (Math.abs(pitchDegrees) > 85) {
                            binding.flashButton.setVisibility(View.GONE);
                        } else {
                            binding.flashButton.setVisibility(View.VISIBLE);
                        }
                        updateLevelView(CameraActivity.this);

                    } else {
                        binding.flashButton.setVisibility(View.GONE);
                        autoLevelZLayout.setVisibility(View.GONE);
                        autoLevelXyLayout.setVisibility(View.VISIBLE);
                        // deviceRotation is set in this listener only to 0, 90, 180 or 270.
                        switch (deviceRotation) {
                            case 0:
                            case 180:
                                binding.sideTop.setVisibility(View.GONE);
                                binding.dividerA.setVisibility(View.GONE);
                                binding.dividerB.setVisibility(View.VISIBLE);
                                binding.dividerC.setVisibility(View.VISIBLE);
                                break;
                            case 90:
                            case 270:
                                binding.sideTop.setVisibility(View.VISIBLE);
                                binding.dividerA.setVisibility(View.VISIBLE);
                                binding.dividerB.setVisibility(View.GONE);
                                binding.dividerC.setVisibility(View.GONE);
                                break;
                        }
                        // Within 1 degree of the snapped quadrant the guides are hidden. Otherwise
                        // the guides shown for the current rotation are tinted.
                        if (Math.abs(azimuthOffset) > 1.0f) {
                            binding.sideTop.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                            binding.dividerA.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                            binding.dividerB.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                            binding.dividerC.setBackgroundColor(ContextCompat.getColor(CameraActivity.this, R.color.white70));
                        } else {
                            binding.sideTop.setVisibility(View.GONE);
                            binding.dividerA.setVisibility(View.GONE);
                            binding.dividerB.setVisibility(View.GONE);
                            binding.dividerC.setVisibility(View.GONE);
                        }
                        horizontalLineView.invalidate();
                    }
                }

                float x = event.values.clone()[0], y = event.values.clone()[1], z = event.values.clone()[2];

                CameraActivity.this. pitch = (float) Math.atan2(-y, Math.sqrt(x * x + z * z));
                CameraActivity.this.pitchRadians = (float) Math.atan2(x, Math.sqrt(y * y + z * z));

                float SMOOTHING_ALPHA = 0.8f; // How much smoothing (0.0-1.0)
                for (int i = 0; i < 3; i++) {
                    // Exponential moving average that runs for every sensor type reaching this
                    // listener. Each sample contributes 20%: starting from 0, two samples of 10
                    // give 2, then 3.6.
                    accelerometerValues[i] = SMOOTHING_ALPHA * accelerometerValues[i] + (1 - SMOOTHING_ALPHA) * event.values[i];
                }

                double ax = accelerometerValues[0];
                double ay = accelerometerValues[1];
                double az = accelerometerValues[2];
                double norm_Of_g = Math.sqrt(ax * ax + ay * ay + az * az);

                // Skips the update when the filtered vector is near zero, which avoids dividing by
                // zero. The static angles then keep their previous values.
                if (norm_Of_g > 1e-8) {
                    // Uses the smoothed vector: -90 degrees when lying face up (az +9.8), 0 when
                    // held upright.
                    double pitch = Math.asin(-az / norm_Of_g);
                    CameraActivity.this. pitchDegrees = pitch * 180.0 / Math.PI;

                    // Roll in the screen plane, wrapped into [0, 360). Portrait (ax 0, ay 9.8)
                    // gives 0. For ax 9.8, ay 0, atan2(-9.8, 0) is -90, stored as 270, which
                    // matches the deviceRotation case for ax > 5.
                    double roll = Math.atan2(-ax, ay);
                    double rawAzimuth = roll * 180.0 / Math.PI;
                    if (rawAzimuth < -0.0f) {
                        rawAzimuth += 360;
                    }
                    CameraActivity.this. azimuthDegrees = rawAzimuth;

                    // No calibration offset is applied
                    CameraActivity.rawAzimuth = azimuthDegrees - 0.0;
                    // Tilt away from the snapped quadrant, folded into [-180, 180]. One fold is
                    // enough because both terms lie in [0, 360). For example, 359 at rotation 0
                    // gives 359, folded to -1.
                    double diff = CameraActivity.rawAzimuth - deviceRotation;
                    CameraActivity.this. azimuthOffset = diff;

                    if (azimuthOffset < -180) {
                        azimuthOffset += 360;
                    } else if (azimuthOffset > 180) {
                        azimuthOffset -= 360;
                    }
                }

                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float x1 = event.values[0];
                    float y1 = event.values[1];

                    // Uses the smoothed ax and ay from above, so the filter must run before this.
                    // A threshold of 5 m/s² is about half of gravity. Upright portrait gives ax≈0
                    // and ay≈9.8, so 0. When no case matches, for example lying flat or held
                    // diagonally, deviceRotation keeps its last value.
                    if (ax < 5 && ax > -5 && ay > 5) {
                        deviceRotation = 0;
                    } else if (ax < -5 && ay < 5 && ay > -5) {
                        deviceRotation = 90;
                    } else if (ax < 5 && ax > -5 && ay < -5) {
                        deviceRotation = 180;
                    } else if (ax > 5 && ay < 5 && ay > -5) {
                        deviceRotation = 270;
                    }


                    // Any unexpected display rotation is treated as 0 degrees.
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    displayRotation = rotation;

                    int rotationDegrees;
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            rotationDegrees = 0;
                            break;
                        case Surface.ROTATION_90:
                            rotationDegrees = 90;
                            break;
                        case Surface.ROTATION_180:
                            rotationDegrees = 180;
                            break;
                        case Surface.ROTATION_270:
                            rotationDegrees = 270;
                            break;
                        default:
                            rotationDegrees = 0;
                            break;
                    }

                    int tiltCompensation = (360 - ((deviceRotation + rotationDegrees) % 360)) % 360;

                    SensorManager.getRotationMatrixFromVector(rotationVector, event.values);
                    float[] rotationMatrixAdjusted = new float[16];
                    SensorManager.remapCoordinateSystem(
                            rotationVector,
                            SensorManager.AXIS_X,
                            SensorManager.AXIS_Z,
                            rotationMatrixAdjusted);
                }

                if (event.sensor.getType() == Sensor.TYPE_GRAVITY && magnetometerSensor == null) {
                    // Low-pass filter (exponential moving average)
                    magnetometerValues[0] = previewScale * magnetometerValues[0] + (1 - previewScale) * event.values[0];
                    magnetometerValues[1] = previewScale * magnetometerValues[1] + (1 - previewScale) * event.values[1];
                    magnetometerValues[2] = previewScale * magnetometerValues[2] + (1 - previewScale) * event.values[2];
                    if (Math.abs(pitchDegrees) > 70) {
                        autoLevelZLayout.setVisibility(View.VISIBLE);
                        autoLevelXyLayout.setVisibility(View.GONE);
                        updateLevelView(CameraActivity.this);
                    } else {
                        autoLevelZLayout.setVisibility(View.GONE);
                        autoLevelXyLayout.setVisibility(View.VISIBLE);
                        horizontalLineView.invalidate();
                    }
                }
            }

            @Override
            public final void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        permissionDenials = 0;
        ActivityResultContracts.StartIntentSenderForResult permissionsContract = new ActivityResultContracts.StartIntentSenderForResult();
        permissionLauncher2 = registerForActivityResult(permissionsContract, new LocationPermissionResultCallback(this));
        // Reposts itself every refreshIntervalMs, about ten times a second at the default 100 ms,
        // until removed from hideHandler. hideHandler must be set before the first post.
        hideRunnable1 = new Runnable() {
            @Override
            public final void run() {
                applyWatermarkSettings(CameraActivity.this, CameraActivity.this);
                hideHandler.postDelayed(hideRunnable1, refreshIntervalMs);
            }
        };
        // The periodic refresh runs on the handler that initWatermarks makes for templates 1 and 2.
        hideRunnable = hideRunnable1;
    }


    public static void callSetupTemplateSheet(CameraActivity activity, TemplateAdapter adapter, BottomSheetDialog sheet) {
        activity.setupTemplateSheet(adapter, sheet);
    }


    public static TempConfig loadTempConfig(CameraActivity activity) {
        Gson gson = new Gson();
        Type type = new TypeToken<TempConfig>() {
        }.getType();
        // Returns null when the stored JSON string is null.
        return (TempConfig) gson.fromJson(PreferenceUtility.getTempConfigJson(activity), type);
    }


    /**
     * locationMode 0 to 11 picks getWaterMark1 to getWaterMark12. Another mode, a null stamp or a
     * null view leaves the text unchanged, and exceptions are swallowed.
     */
    public static void updateStampText(CameraActivity self) {
        try {
            if (self.locationViewOne != null) {
                switch (self.locationMode) {
                    case 0:
                        if (self.getWaterMark1() != null) self.locationViewOne.setTextValues(self.getWaterMark1());
                        break;
                    case 1:
                        if (self.getWaterMark2() != null) self.locationViewOne.setTextValues(self.getWaterMark2());
                        break;
                    case 2:
                        if (self.getWaterMark3() != null) self.locationViewOne.setTextValues(self.getWaterMark3());
                        break;
                    case 3:
                        if (self.getWaterMark4() != null) self.locationViewOne.setTextValues(self.getWaterMark4());
                        break;
                    case 4:
                        if (self.getWaterMark5() != null) self.locationViewOne.setTextValues(self.getWaterMark5());
                        break;
                    case 5:
                        if (self.getWaterMark6() != null) self.locationViewOne.setTextValues(self.getWaterMark6());
                        break;
                    case 6:
                        if (self.getWaterMark7() != null) self.locationViewOne.setTextValues(self.getWaterMark7());
                        break;
                    case 7:
                        if (self.getWaterMark8() != null) self.locationViewOne.setTextValues(self.getWaterMark8());
                        break;
                    case 8:
                        if (self.getWaterMark9() != null) self.locationViewOne.setTextValues(self.getWaterMark9());
                        break;
                    case 9:
                        if (self.getWaterMark10() != null) self.locationViewOne.setTextValues(self.getWaterMark10());
                        break;
                    case 10:
                        if (self.getWaterMark11() != null) self.locationViewOne.setTextValues(self.getWaterMark11());
                        break;
                    case 11:
                        if (self.getWaterMark12() != null) self.locationViewOne.setTextValues(self.getWaterMark12());
                        break;
                }
            }
        } catch (Exception _ex) {
        }
    }


    /**
     * measure(0, 0) passes UNSPECIFIED for both dimensions, so the bitmap takes the layout's
     * wrap-content size. A zero width or height makes createBitmap throw. That case and
     * OutOfMemoryError both return null, so callers must handle null.
     */
    public static Bitmap captureLayoutBitmap(RelativeLayout mRelativeLayout) {
        try {
            System.gc();
            mRelativeLayout.measure(0, 0);

            Bitmap b = Bitmap.createBitmap(mRelativeLayout.getMeasuredWidth(), mRelativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);

            // Laid out at twice the measured width
            mRelativeLayout.layout(0, 0, mRelativeLayout.getMeasuredWidth() * 2, mRelativeLayout.getMeasuredHeight());
            mRelativeLayout.buildDrawingCache(true);
            mRelativeLayout.draw(c);
            System.gc();
            mRelativeLayout.setDrawingCacheEnabled(false);
            return b;
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public final void onCaptureComplete() {
    }



    /**
     * Fills watermarkView from one of twelve watermark sources, picked by locationMode 0–11. Any
     * other mode, or a null source, leaves the text unchanged; colour and logo are still applied.
     */
    public final void applyOverlayText(WaterMarkView watermarkView) {
        if (watermarkView == null) return;

        switch (locationMode) {

            case 0:
                if (getWaterMark1() != null) {
                    watermarkView.setTextValues(getWaterMark1());
                }
                break;

            case 1:
                if (getWaterMark2() != null) {
                    watermarkView.setTextValues(getWaterMark2());
                }
                break;

            case 2:
                if (getWaterMark3() != null) {
                    watermarkView.setTextValues(getWaterMark3());
                }
                break;

            case 3:
                if (getWaterMark4() != null) {
                    watermarkView.setTextValues(getWaterMark4());
                }
                break;

            case 4:
                if (getWaterMark5() != null) {
                    watermarkView.setTextValues(getWaterMark5());
                }
                break;
            case 5:
                if (getWaterMark6() != null) {
                    watermarkView.setTextValues(getWaterMark6());
                }
                break;
            case 6:
                if (getWaterMark7() != null) {
                    watermarkView.setTextValues(getWaterMark7());
                }
                break;
            case 7:
                if (getWaterMark8() != null) {
                    watermarkView.setTextValues(getWaterMark8());
                }
                break;
            case 8:
                if (getWaterMark9() != null) {
                    watermarkView.setTextValues(getWaterMark9());
                }
                break;
            case 9:
                if (getWaterMark10() != null) {
                    watermarkView.setTextValues(getWaterMark10());
                }
                break;
            case 10:
                if (getWaterMark11() != null) {
                    watermarkView.setTextValues(getWaterMark11());
                }
                break;
            case 11:
                if (getWaterMark12() != null) {
                    watermarkView.setTextValues(getWaterMark12());
                }
                break;

            default:
                // no change
                break;
        }

        watermarkView.setColorCode(colorCode);

        // Saved logos take precedence over the app icon. An exception while setting a saved logo
        // is ignored, leaving the view's previous logo.
        logoUris = PreferenceUtility.getLogoModels(this);

        if (logoUris != null && logoUris.size() > 0) {
            try {
                watermarkView.setLogo(loadLogoBitmap());
            } catch (Exception e) {
            }
        } else {
            watermarkView.setLogo(
                    BitmapFactory.decodeResource(getResources(), R.drawable.app_icon)
            );
        }
    }


    @Override
    public final void onOpacityChanged(float alpha) {
        // Read before any write, so that alphaSource 1 can restore the value that was stored
        // before this change.
        float defaultTransparency = PreferenceUtility.getWatermarkTransparency(this);

        // The new alpha always reaches the preview at once. alphaSource only decides what, if
        // anything, is persisted.
        previewAlpha = alpha;
        overlayBinding.footerPanel.setAlpha(previewAlpha);
        binding4.footerPanel.setAlpha(previewAlpha);
        int i = alphaSource;
        // alphaSource 1 restores the stored transparency and 2 persists the new alpha. Any other
        // value keeps the new alpha on screen only and returns without resetting alphaSource.
        if (i != 1) {
            if (i != 2) return;
            PreferenceUtility.setWatermarkTransparency(this, alpha);
            previewAlpha = alpha;

            overlayBinding.footerPanel.setAlpha(previewAlpha);
        } else {
            PreferenceUtility.setWatermarkTransparency(this, defaultTransparency);
            previewAlpha = defaultTransparency;

            overlayBinding.footerPanel.setAlpha(defaultTransparency);
        }
        binding4.footerPanel.setAlpha(previewAlpha);
        // Reset so the next change is preview-only unless a caller sets alphaSource again.
        alphaSource = 0;
    }


    @Override
    public final void onOverlayShown() {
    }


    @Override
    public final void onOverlayHidden() {
    }


    @Override
    public final void onOverlayReset() {
    }

    /** The compass presenter attached this screen: the next reading is shown at once. */
    @Override
    public final void onPresenterAttached() {
        lastAzimuthUpdate = 0L;
    }

    /** No reading yet: the stamp shows "-" for the azimuth. */
    @Override
    public final void resetCompassView() {
        azimuthText = "-";
    }

    @Override
    public final void showCompassView() {
        updateCompassView();
    }

    /** Puts the last azimuth text on the three views of templates 1 and 2, the ones that show it. */
    @Override
    public final void updateCompassView() {
        if ((locationMode != 1 && locationMode != 2) || azimuthText == null) {
            return;
        }
        for (WaterMarkView view : new WaterMarkView[]{locationViewOne, locationViewTwo, locationViewThree}) {
            if (view != null) {
                view.setAzimuth(azimuthText);
            }
        }
    }

    /** Without an accelerometer or a magnetometer there is no azimuth: the stamp keeps "-". */
    @Override
    public final void onSensorsUnavailable() {
        resetCompassView();
        updateCompassView();
    }

    /** Shows the stored photo or video mode. */
    public final void refreshCameraState() {
        if (loadCamConfig().isPhotoMode()) {
            switchToPhotoMode();
        } else {
            switchToVideoMode();
        }
    }

    /** The location sheet saved a location: the stamps are built again from the saved templates. */
    public final void onLocationApplied() {
        refreshOverlays();
    }

    /**
     * Reads again the stamp settings that other screens change: date position, location and area
     * type, and time format.
     */
    public final void refreshLabels() {
        AppSettings.datePosition = PreferenceUtility.getDatePosition(this);
        AppSettings.dateFormatIndex = AppSettings.datePosition;
        AppSettings.locationType = PreferenceUtility.getLocationType(this);
        AppSettings.areaMode = PreferenceUtility.getAreaType(this);
        AppSettings.timeFormat = PreferenceUtility.getTimeFormat(this);
    }

    /**
     * The device lies flat: the bubble of the level view moves by the tilt along both axes (pitch
     * and roll in radians from the sensor listener), up to the view's radius.
     */
    public static void updateLevelView(CameraActivity activity) {
        AccelerometerView view = activity.accelerometerView;
        if (view == null) {
            return;
        }
        float radius = Math.min(view.getWidth(), view.getHeight()) / 2f;
        view.levelRenderer.tiltX = (float) (Math.sin(activity.pitchRadians) * radius);
        view.levelRenderer.tiltY = (float) (Math.sin(activity.pitch) * radius);
        view.invalidate();
    }

    /**
     * Puts the location service's latest texts on the three stamp views (the address when the
     * location is automatic, the area when the area is automatic, location code, altitude,
     * coordinates, weather, wind, weather icon, air quality and PM2.5) with the compass reading of
     * templates 1 and 2, then draws the stamp on the preview again.
     */
    public static void applyWatermarkSettings(CameraActivity activity, Context context) {
        for (WaterMarkView view : new WaterMarkView[]{activity.locationViewOne, activity.locationViewTwo, activity.locationViewThree}) {
            if (view == null) {
                continue;
            }
            // Until the service has an address, the views keep the one they show.
            if (AppSettings.locationType == 0 && !"-".equals(activity.currentAddress)) {
                view.setLocation(activity.currentAddress);
            }
            if (AppSettings.areaMode == 0 && !"-".equals(activity.areaText)) {
                view.setArea(activity.areaText);
            }
            view.setLocationCode(activity.locationCode);
            view.setAltitude(activity.altitudeText);
            view.setCoordinates(activity.coordinatesText);
            view.setWeather(activity.weatherText);
            view.setWindSpeed(activity.extraLabel);
            view.setWeatherImage(activity.lastWeatherText);
            view.setAirQuality(activity.airQualityText);
            view.setPM_2_5(activity.lastTemperature);
        }
        activity.updateCompassView();
        if (activity.bitmapSink != null) {
            activity.applyWatermarkLayout();
        }
    }

    /** Shows the template picker in the sheet. */
    public final void setupTemplateSheet(TemplateAdapter adapter, BottomSheetDialog sheet) {
        previewTemplate = adapter;
        overlayBinding.pagerBinding.pager.setAdapter(adapter);
        sheet.setContentView(overlayBinding.root);
    }

    /** The template editor moved the stamp: it goes to the saved position. */
    public final void refreshTemplate() {
        AppSettings.positionChanged = false;
        loadWatermarkPosition();
        refreshWatermark();
    }

    /** The first view was set up again: the draggable stamp is built from it at the saved position. */
    public final void resetCaptureState() {
        loadWatermarkPosition();
        attachWatermark();
    }

    /** The first view's text changed: the draggable stamp shows it. */
    public final void resetOverlay() {
        refreshWatermark();
    }

    /** A saved photo or video has been scanned: the gallery thumbnail shows the newest item. */
    public final void runDelayedAction() {
        loadFolderAsync();
    }

    public final void handleDelayedTask() {
        runDelayedAction();
    }

    /** Shows the location service's readings on the stamp. */
    public final void refreshWeather() {
        applyWatermarkSettings(this, this);
    }

    /** Shows the chosen template's texts on the first view. */
    public final void refreshInfoText() {
        updateStampText(this);
    }

    /** Draws the three stamps again: the draggable one and the two sheet previews. */
    public final void refreshWatermarks() {
        refreshWatermark();
        updateWatermark2();
        updateFooterWatermark();
    }

    /** The sheet previews take the stamp's transparency, and the stamp its place. */
    public final void refreshViews() {
        overlayBinding.footerPanel.setAlpha(previewAlpha);
        binding4.footerPanel.setAlpha(previewAlpha);
        updateWatermark();
    }

    /** Runs the action once the view has been laid out. */
    public final void runAfterLayout(View view, Runnable action) {
        view.post(action);
    }

    /** The exit dialog was closed with "No": the screen goes back to full screen. */
    public final void onExitDialogDismissed() {
        setImmersiveMode();
    }

    /** Shows the exit dialog with the screen behind it dimmed. */
    public final void showExitDialog() {
        alertDialog.show();
        WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.75f;
        alertDialog.getWindow().setAttributes(layoutParams);
    }

    /** The save button of the location sheet. */
    public static void invokeSheetAction(CameraActivity activity, LocationAdapter adapter, BottomSheetDialog sheet) {
        activity.applyLocationSelection(adapter, sheet);
    }

    /**
     * The photo shutter: counts the photo for the milestone reminders, then runs the self-timer
     * when one is set, or takes the photo at once (with the capture sound when it is on).
     */
    public static void onShutterClicked(CameraActivity activity) {
        activity.busy = true;
        activity.countPhotoAlarms();
        CountDownTimer timer = activity.countDownTimer;
        if (activity.countdownSeconds2 > 0 && timer != null) {
            ((CameraScreenBinding) activity.binding).ampmText.setVisibility(View.VISIBLE);
            timer.start();
            return;
        }
        activity.capturePhoto();
        if (PreferenceUtility.getBooleanPreference(activity, "switch_sound", false)) {
            activity.playCaptureSound();
        }
    }

    /**
     * The record button: stops the running recording (onVideoTaken then saves it and brings the
     * controls back), or hides the controls and starts recording.
     */
    public static void startVideoRecording(CameraActivity activity) {
        activity.busy = false;
        CameraView cameraView = ((CameraScreenBinding) activity.binding).cameraView;
        if (cameraView.isTakingVideo()) {
            cameraView.stopVideo();
            return;
        }
        activity.hideOptionPanels();
        activity.startVideoRecording();
    }

    /** Gets the screen ready for a recording: the option panels go while it runs. */
    public final void prepareCapture() {
        hideOptionPanels();
    }

    /** Shows the current date and time on the stamp; the loop of onCreate keeps it current. */
    public static void updateDateAndTimeEverySecond(CameraActivity activity) {
        updateStampText(activity);
    }


    public final void showSavedMessage(final String msg) {
        msg.equals(getResources().getString(R.string.photo_saved));
        runOnUiThread(new StatusTextRunnable(this, msg));
    }


    public final void refreshUi() {
        runOnUiThread(new ActionRunnable(this, 1));
    }


    public final void countPhotoAlarms() {
        // Each photo bumps all four milestone counters first, so the checks below see a count that
        // includes this photo.
        final String PREF_45 = "photo_counts_45";
        final String PREF_50 = "photo_counts_50";
        final String PREF_100 = "photo_counts_100";
        final String PREF_500 = "photo_counts_500";
        final String KEY_45 = "alarm_time_45_photos";
        final String KEY_50 = "alarm_time_50_photos";
        final String KEY_100 = "alarm_time_100_photos";
        final String KEY_500 = "alarm_time_500_photos";

        // Update counters
        PreferenceUtility.setIntPreference(this, PREF_45,
                PreferenceUtility.getIntPreference(0, this, PREF_45) + 1);
        PreferenceUtility.setIntPreference(this, PREF_50,
                PreferenceUtility.getIntPreference(0, this, PREF_50) + 1);
        PreferenceUtility.setIntPreference(this, PREF_100,
                PreferenceUtility.getIntPreference(0, this, PREF_100) + 1);
        PreferenceUtility.setIntPreference(this, PREF_500,
                PreferenceUtility.getIntPreference(0, this, PREF_500) + 1);


        // 45 photos
        if (PreferenceUtility.getIntPreference(0, this, PREF_45) == 45) {
            // The alarm time is 21:00:00.000 of the current local day. It is stored first and then
            // read back, with the current time as the fallback if nothing is found.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 21);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            PreferenceUtility.setLongPreference(cal.getTimeInMillis(), this, KEY_45);
            AlarmReceiver alarmReceiver = this.alarmReceiver;
            long p0 = PreferenceUtility.getLongPreference(System.currentTimeMillis(), this, "alarm_time_45_photos");
            alarmReceiver.getClass();
            // Each milestone passes a different code to setAlarmForDay.
            AlarmReceiver.setAlarmForDay(this, p0, 333);
        }

        // 50 photos
        if (PreferenceUtility.getIntPreference(0, this, PREF_50) == 50) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 21);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            PreferenceUtility.setLongPreference(cal.getTimeInMillis(), this, KEY_50);
            AlarmReceiver alarmReceiver = this.alarmReceiver;
            long p0 = PreferenceUtility.getLongPreference(System.currentTimeMillis(), this, "alarm_time_50_photos");
            alarmReceiver.getClass();
            AlarmReceiver.setAlarmForDay(this, p0, 444);
        }

        // 100 photos (any multiple of 100)
        if (PreferenceUtility.getIntPreference(1, this, PREF_100) % 100 == 0) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 21);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            PreferenceUtility.setLongPreference(cal.getTimeInMillis(), this, KEY_100);
            AlarmReceiver alarmReceiver = this.alarmReceiver;
            long p0 = PreferenceUtility.getLongPreference(System.currentTimeMillis(), this, KEY_100);
            alarmReceiver.getClass();
            AlarmReceiver.setAlarmForDay(this, p0, 555);
        }

        // 500 photos (any multiple of 500)
        if (PreferenceUtility.getIntPreference(1, this, PREF_500) % 500 == 0) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, 21);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);

            PreferenceUtility.setLongPreference(cal.getTimeInMillis(), this, KEY_500);
            AlarmReceiver alarmReceiver = this.alarmReceiver;
            long p0 = PreferenceUtility.getLongPreference(System.currentTimeMillis(), this, KEY_500);
            alarmReceiver.getClass();
            AlarmReceiver.setAlarmForDay(this, p0, 666);
        }
    }


    public final void toggleAspectRatio() {
        int label;
        if (!fullRatio) {
            // Applies the ratio for the current fullRatio value without changing the flag: false
            // gives 3:4, true gives 9:16.
            applyPreviewAspect(3, 4);
            ((CameraScreenBinding) binding).cameraView.setRatioValue(photoSize);
            // Picture and video share one selector: sizes matching the ratio exactly (tolerance 0)
            // and at least 1000 px on both sides, then the biggest of those.
            SizeSelector minSize = SizeSelectors.and(SizeSelectors.minWidth(1000), SizeSelectors.minHeight(1000));
            SizeSelector ratio34 = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0.0f);
            SizeSelector finalSelector = SizeSelectors.and(SizeSelectors.and(ratio34, minSize), ratio34, SizeSelectors.biggest());
            ((CameraScreenBinding) binding).cameraView.setPictureSize(finalSelector);
            ((CameraScreenBinding) binding).cameraView.setVideoSize(finalSelector);
            TextView textView = ((CameraScreenBinding) binding).dayText;
            label = R.string.ratio_3_4;
            textView.setText(getResources().getString(label));

        } else {
            applyPreviewAspect(9, 16);
            ((CameraScreenBinding) binding).cameraView.setRatioValue(nineSixteenSize);
            SizeSelector minSize = SizeSelectors.and(SizeSelectors.minWidth(1000), SizeSelectors.minHeight(1000));
            SizeSelector ratio916 = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0f);
            SizeSelector largestSelector = SizeSelectors.and(SizeSelectors.and(ratio916, minSize), ratio916, SizeSelectors.biggest());
            ((CameraScreenBinding) binding).cameraView.setPictureSize(largestSelector);
            ((CameraScreenBinding) binding).cameraView.setVideoSize(largestSelector);
            TextView textView = ((CameraScreenBinding) binding).dayText;
            label = R.string.ratio_9_16;
            textView.setText(getResources().getString(label));

        }
    }


    public final void createSaveFolder() {
        File mediaStorageDir = FoldersActivity.appFolder(this);

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Only the DCIM/<app_name> parent is created here. The pre-Android 11 save path creates
        // this subfolder with mkdirs when it is missing.
        aspectRatio = new File(mediaStorageDir, getResources().getString(R.string.default_folder)).getAbsolutePath();
        // A folder chosen on the folders screen earlier stays the save folder.
        File[] folders = mediaStorageDir.listFiles();
        if (folders != null) {
            findSavedFolder(folders);
        }
    }


    public final void saveMedia(boolean isPhoto, PictureResult result, Bitmap bitmap, VideoResult videoResult) {

        String msg;
        // With GPS off or location refused the service is never bound, and the photo has no place.
        Location location = locationService != null ? locationService.mCurrentLocation : null;
        // Android 11 and later hand the bitmap to saveImageAsync with aspectRatio as the folder.
        // Older versions write the file directly and register it with the media scanner.
        if (AppUtils.isAndroid11OrLater()) {
            if (isPhoto) {
                // "orgPhoto" saves an extra copy without applyWatermark, before the watermarked
                // one.
                if (PreferenceUtility.getBooleanPreference(CameraActivity.this, "orgPhoto", false)) {

                    // One second is taken off the timestamp so this copy's name differs from the
                    // watermarked copy's name built below. For example, a time of 5000 gives 4000
                    // here and 5000 there.
                    String imageDi = getResources().getString(R.string.image_prefix) + (System.currentTimeMillis() - 1000) + ".jpg";


                    if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.FRONT) {

                        Bitmap imageM;
                        // Front-camera copies are flipped horizontally unless the mirror switch is
                        // on. The watermarked branches below follow the same rule.
                        if (!PreferenceUtility.isMirrorSwitchOn(this)) {
                            Matrix matrix = new Matrix();
                            matrix.postScale(-1f, 1f);
                            imageM = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        } else {
                            imageM = bitmap;
                        }
                        ImageFileUtils.saveImageAsync(this,
                                imageM,
                                Bitmap.CompressFormat.JPEG,
                                imageDi,
                                aspectRatio,
                                result.getData(),
                                location,
                                new DispatchRunnable(0, this));

                    } else {
                        ImageFileUtils.saveImageAsync(this,
                                bitmap,
                                Bitmap.CompressFormat.JPEG,
                                imageDi,
                                aspectRatio,
                                result.getData(),
                                location,
                                new WatermarkRunnable(0, this));

                    }

                }
                // With the mirror switch on, a front-camera bitmap is watermarked as is. Otherwise
                // a front image is flipped first, and a rear one is copied through an identity
                // matrix.
                if (PreferenceUtility.isMirrorSwitchOn(this) && ((CameraScreenBinding) binding).cameraView.getFacing() == Facing.FRONT) {

                    String imageD = getResources().getString(R.string.image_prefix) + System.currentTimeMillis() + ".jpg";
                    bitmap = applyWatermark(bitmap);
                    ImageFileUtils.saveImageAsync(this,
                            bitmap,
                            Bitmap.CompressFormat.JPEG,
                            imageD,
                            aspectRatio,
                            result.getData(),
                            location,
                            new ServiceWatermarkRunnable(0, this));
                } else {

                    String imageDir = getResources().getString(R.string.image_prefix) + System.currentTimeMillis() + ".jpg";
                    Matrix matrix = new Matrix();
                    if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.FRONT) {
                        matrix.postScale(-1f, 1f);
                    }
                    Bitmap imageMirror = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);


                    imageMirror = applyWatermark(imageMirror);

                    ImageFileUtils.saveImageAsync(this,
                            imageMirror,
                            Bitmap.CompressFormat.JPEG,
                            imageDir,
                            aspectRatio,
                            result.getData(),
                            location,
                            new RunOnUiTask(2, this));

                }

                msg = getResources().getString(R.string.photo_saved);
            } else {
                // On success, video returns early, so showSavedMessage is not called here. On
                // FileNotFoundException, the exception's message is shown instead.
                try {
                    clockHelper.saveVideoToGallery(this, videoResult.getFile(), aspectRatio, new CameraActivityHolder(this));

                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    msg = e.getMessage();
                }
            }
        } else {
            if (isPhoto) {
                // aspectRatio holds the save folder path. If createSaveFolder has not set it, this
                // builds DCIM/<app_name>/<default_folder>.
                if (aspectRatio == null) {
                    aspectRatio = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + getResources().getString(R.string.default_folder);
                }
                if (PreferenceUtility.getBooleanPreference(CameraActivity.this, "orgPhoto", false)) {
                    File mediaStorageDir = new File(aspectRatio);
                    if (!mediaStorageDir.exists()) {
                        mediaStorageDir.mkdirs();
                    }
                    File dir = null;
                    try {
                        dir = ImageFileUtils.saveImageToFile(this, result.getData(), bitmap, mediaStorageDir, location);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A failed write leaves dir null and skips the scan; nothing beyond the stack
                    // trace is reported.
                    if (dir != null) {
                        String[] strings = {dir.getAbsolutePath()};

                        MediaScannerConnection.scanFile(this, strings, null, new CameraMediaScanListener(this));
                    }
                }
                File mediaStorageDir = new File(aspectRatio);
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                if (PreferenceUtility.isMirrorSwitchOn(this) && ((CameraScreenBinding) binding).cameraView.getFacing() == Facing.FRONT) {

                    Bitmap imageMirror = applyWatermark(bitmap);

                    File dir = null;
                    try {
                        dir = ImageFileUtils.saveImageToFile(this, result.getData(), imageMirror, mediaStorageDir, location);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (dir != null) {
                        String[] strings = {dir.getAbsolutePath()};

                        MediaScannerConnection.scanFile(this, strings, null, new GalleryScanRefreshListener(this));
                    }

                } else {
                    Matrix matrix = new Matrix();
                    if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.FRONT) {
                        matrix.postScale(-1f, 1f);
                    }
                    Bitmap imageScaling = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    imageScaling = applyWatermark(imageScaling);

                    File dir2 = null;
                    try {
                        dir2 = ImageFileUtils.saveImageToFile(this, result.getData(), imageScaling, mediaStorageDir, location);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    if (dir2 != null) {
                        String[] strings2 = {dir2.getAbsolutePath()};

                        MediaScannerConnection.scanFile(this, strings2, null, new MediaScanListener(this));
                    }

                }
                msg = getResources().getString(R.string.photo_saved);

            } else {

                if (aspectRatio == null) {

                    aspectRatio = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" +
                            getResources().getString(R.string.app_name) + "/" +
                            getResources().getString(R.string.default_folder);

                }


                File mediaStorageDir = new File(aspectRatio);
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }

                // The copy keeps the recorded file's name with ".mp4" appended and goes into the
                // save folder.
                String videoName = videoResult.getFile().getName() + ".mp4";

                File destVideoFile = new File(aspectRatio + File.separator + videoName);
                try {
                    clockHelper.copyFile(videoResult.getFile(), destVideoFile);


                    String[] videoPaths = {destVideoFile.getAbsolutePath()};
                    MediaScannerConnection.scanFile(this, videoPaths, null, new VideoScanListener(new CameraActivityHolder(this)));

                } catch (IOException e) {
                    e.printStackTrace();
                    destVideoFile.delete();
                    showSavedMessage(e.toString());
                }
                // Video returns here whether or not the copy succeeded; a failed copy is deleted
                // and its error shown.
                return;
            }

        }
        showSavedMessage(msg);
    }


    public final void setImmersiveMode() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 0 makes the status bar fully transparent over the no-limits layout.
        getWindow().setStatusBarColor(0);
        View decorView = getWindow().getDecorView();
        // 1 and 2 are SYSTEM_UI_FLAG_LOW_PROFILE and SYSTEM_UI_FLAG_HIDE_NAVIGATION. With sticky
        // immersive they hide the bars until swiped in, and flags already set are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 1 | 2 | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }


    public final void refreshPreview() {
        runOnUiThread(new DelayedViewRunnable(0, this));
    }


    public final void startCountdown(final long j) {
        ((CameraScreenBinding) binding).ampmText.setOnTouchListener(new ConsumeTouchListener());
        // Counts down j milliseconds with a tick every second. The timer is only built here, not
        // started.
        countDownTimer = new CountDownTimer(j, 1000) {
            @Override
            public final void onFinish() {
                ((CameraScreenBinding) CameraActivity.this.binding).ampmText.setText((CharSequence) "");
                ((CameraScreenBinding) CameraActivity.this.binding).ampmText.setVisibility(View.GONE);
                // The photo is taken when the countdown ends. The capture sound plays after it
                // only if "switch_sound" is on.
                CameraActivity.this.capturePhoto();
                // Restores the start number for the next run. Only 3000 and 5000 ms are matched;
                // any other length leaves countdownSeconds2 at its decremented value.
                if (j == 3000) {
                    countdownSeconds2 = 3;
                } else if (j == 5000) {
                    countdownSeconds2 = 5;
                }
                if (PreferenceUtility.getBooleanPreference(CameraActivity.this, "switch_sound", false)) {
                    CameraActivity.this.playCaptureSound();
                }
            }

            @Override
            public final void onTick(long j) {
                int i = countdownSeconds2;
                TextView textView = ((CameraScreenBinding) CameraActivity.this.binding).ampmText;

                // Shows countdownSeconds2 and then decrements it. Starting from 3, ticks show 3,
                // 2, 1, and the label is hidden once the count reaches 0.
                if (i != 0) {

                    textView.setText(String.valueOf(i));

                } else {
                    textView.setVisibility(View.GONE);
                }
                countdownSeconds2 -= 1;
            }
        };
    }


    /**
     * Renders relativeLayout into a new bitmap. Returns null for a null layout.
     */
    public final Bitmap captureLayoutBitmap2(RelativeLayout relativeLayout) {
        if (relativeLayout == null) {
            return null;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The layout params are swapped to wrap_content for measuring and put back afterwards, so
        // the on-screen layout keeps its own size.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        relativeLayout.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        relativeLayout.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        relativeLayout.buildDrawingCache();
        // The bitmap takes the measured size, not the screen size passed to layout().
        Bitmap createBitmap = Bitmap.createBitmap(relativeLayout.getMeasuredWidth(), relativeLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        relativeLayout.draw(new Canvas(createBitmap));
        // A layout that had no params keeps the wrap_content params set above.
        if (layoutParams != null) {
            try {
                relativeLayout.setLayoutParams(layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return createBitmap;
    }


    public final void refreshOverlays() {
        refreshLabels();
        initWatermarks();
        String newColorCode;

        // On first run with locationMode 10, black text is forced. Otherwise the saved temporary
        // colour is used.
        if (PreferenceUtility.isFirstTime(this) && locationMode == 10) {
            newColorCode = "#000000";
        } else {
            newColorCode = PreferenceUtility.getTempColor(this);
        }
        // colorCode must be set before applyOverlayText, which passes it to the view.
        colorCode = newColorCode;


        applyOverlayText(locationViewOne);

        mainHandler.post(new UiUpdateRunnable(1, this));
        updateWatermark2();
        updateFooterWatermark();
        overlayBinding.footerPanel.setAlpha(previewAlpha);
        binding4.footerPanel.setAlpha(previewAlpha);
        updateWatermark();
    }



    @Override
    public final void onPositionChanged(int p, AnchorPosition anchorPosition) {
        logoPosition = anchorPosition;
        countdownSeconds = p;
    }


    /**
     * Starts the load on a new pool and returns logoBitmap at once without waiting. Callers get
     * the bitmap from an earlier load, or null if none has finished.
     */
    public final Bitmap loadLogoBitmap() {
        ExecutorService loadPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        loadPool.execute(new BitmapLoadRunnable(this, 0));
        loadPool.shutdown();
        return logoBitmap;
    }


    // Volume keys act as the shutter button for the current mode.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();

        // Both DOWN and UP are consumed, so the system volume never changes. Only UP clicks, so a
        // held key fires once rather than on each repeat.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (action == KeyEvent.ACTION_UP) {
                // Photo mode clicks leftPanel; any other mode clicks rightPanel.
                if (loadCamConfig().isPhotoMode()) {
                    ((CameraScreenBinding) binding).leftPanel.performClick();
                } else {
                    ((CameraScreenBinding) binding).rightPanel.performClick();
                }
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (action == KeyEvent.ACTION_UP) {
                if (loadCamConfig().isPhotoMode()) {
                    ((CameraScreenBinding) binding).leftPanel.performClick();
                } else {
                    ((CameraScreenBinding) binding).rightPanel.performClick();
                }
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }



    public final void openSaveFolderPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
            StorageVolume primary = sm.getPrimaryStorageVolume();
            Intent intent = primary.createOpenDocumentTreeIntent();
            // Suggest the app folder as the starting point
            File defaultDir = FoldersActivity.appFolder(this);
            // The folder is created first so that the picker's starting location exists.
            if (!defaultDir.exists()) defaultDir.mkdirs();
            Uri dcimUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            // Turns the tree root URI into a document URI and appends the percent-encoded path
            // "DCIM/<app_name>", so the picker opens inside that folder.
            String seed = dcimUri.toString().replace("/root/", "/document/") + "%3ADCIM%2F" + Uri.encode(getString(R.string.app_name));
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(seed));
            documentTreeLauncher.launch(intent);
        }
    }


    public final void onIdleG() {

    }


    public final void openInGallery(Uri uri) {
        // Fall back to the gallery if the URI can no longer be opened
        if (uri != null) {
            try {
                // Opening and at once closing a descriptor checks that the URI is still readable.
                // A null result or an IOException sends the view to the gallery grid instead.
                ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "r");
                if (pfd != null) pfd.close();
                else uri = null;
            } catch (IOException e) {
                uri = null;
            }
        }
        if (uri == null) uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI; // fallback to gallery grid

        boolean opened = false;
        // Try gallery review intent first
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                Intent i = new Intent("com.android.camera.action.REVIEW", uri);
                if (i.resolveActivity(getPackageManager()) != null) {
                    // The state flags are set before the launch, so they stay set even if
                    // startActivity throws.
                    AppState.externalActivityOpen = true;
                    AppState.externalActivityCount++;
                    startActivity(i);
                    opened = true;
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (!opened) {
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // Every app that can handle ACTION_VIEW gets read and write access to the URI before
            // the chooser resolves one.
            for (ResolveInfo ri : getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY)) {
                grantUriPermission(ri.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            if (i.resolveActivity(getPackageManager()) != null) {
                try {
                    AppState.externalActivityOpen = true;
                    AppState.externalActivityCount++;
                    startActivity(i);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public final void onIdleH() {

    }


    public final void playCaptureSound() {
        shutterPlayer = new MediaPlayer();
        if (shutterPlayer.isPlaying()) {
            shutterPlayer.stop();
            shutterPlayer.release();
            shutterPlayer = new MediaPlayer();
        }
        try {
            // The asset descriptor can be closed once setDataSource has taken its offset and
            // length.
            AssetFileDescriptor assetFd = getAssets().openFd("capture.ogg");
            shutterPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
            assetFd.close();
            shutterPlayer.prepare();
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVol = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Sets the device music stream to its maximum before playback, and leaves it there
            // afterwards.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, 0);
            shutterPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            shutterPlayer.setLooping(false);
            shutterPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onPermissionsGranted() {
        // Both permission callbacks start the camera, so either grant path leads to initCamera.
        initCamera();
    }


    @Override
    public final void onSecondaryPermissionsGranted() {
        initCamera();
    }


    // ---------- PREVIEW ASPECT RATIO ----------

    public final void applyPreviewAspect(int camW, int camH) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        previewHeight = binding.effectRow.getMeasuredHeight();

        // Runs once after the next layout pass and then removes itself. On a tablet whose bottom
        // bar is exactly the ad height, it lowers previewHeight by that bar height.
        binding.bottomBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.bottomBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (cameraUtils.isTablet(CameraActivity.this) && binding.bottomBar.getHeight() == adSizeHelper.getAdSize(CameraActivity.this).getHeight()) {
                    previewHeight = binding.effectRow.getMeasuredHeight() - binding.bottomBar.getHeight();
                }
            }
        });

        // Integer math keeps the camera aspect at full screen width; for example screenW 1080 with
        // camW 3000 and camH 4000 gives 1080 * 4000 / 3000 = 1440. A zero camW or camH throws
        // ArithmeticException.
        int naturalH = screenW * camH / camW; // preserve camera aspect
        // Width that fits previewHeight at the camera aspect; for example previewHeight 1600 with
        // camW 3000 and camH 4000 gives 1200.
        int fitW = previewHeight * camW / camH;

        boolean useFullRatio = cameraUtils.isTablet(this) && fullRatio;
        LinearLayout.LayoutParams lp = useFullRatio
                ? new LinearLayout.LayoutParams(fitW, previewHeight)
                : new LinearLayout.LayoutParams(screenW, naturalH);
        // Full ratio pins the preview to the top, and otherwise it is centred.
        lp.gravity = fullRatio ? Gravity.TOP : Gravity.CENTER;
        binding.cameraView.setLayoutParams(lp);
    }



    /**
     * This first writes the stored automatic location into every non-null style, and the automatic
     * area into styles 1–6 only. When a view is given, it then pushes the location text of the
     * current mode's style into that view. In most modes it also pushes the text into the two
     * extra location views.
     */
    public final void applyLocationToWatermarks(Context context, WaterMarkView waterMarkView) {
        // The models loaded into waterMark1 to waterMark12, under this method's names.
        WaterMark1 watermarkStyle1 = waterMark1;
        WaterMark2 watermarkStyle2 = waterMark2;
        WaterMark3 watermarkStyle3 = waterMark3;
        WaterMark4 watermarkStyle4 = waterMark4;
        WaterMark5 watermarkStyle5 = waterMark5;
        WaterMark6 watermarkStyle6 = waterMark6;
        WaterMark7 watermarkStyle7 = waterMark7;
        WaterMark8 watermarkStyle8 = waterMark8;
        WaterMark9 watermarkStyle9 = waterMark9;
        WaterMark10 watermarkStyle10 = waterMark10;
        WaterMark11 watermarkStyle11 = waterMark11;
        WaterMark12 watermarkStyle12 = waterMark12;
        // The stored automatic location and area are read again from preferences for each style
        // instead of being read once.
        if (watermarkStyle1 != null) {
            LocationData locationData2 = watermarkStyle1.getLocationData();
            locationData2.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle1.setLocationData(locationData2);
            AreaData areaData2 = watermarkStyle1.getAreaData();
            areaData2.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle1.setAreaData(areaData2);
        }
        if (watermarkStyle2 != null) {
            LocationData locationData3 = watermarkStyle2.getLocationData();
            locationData3.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle2.setLocationData(locationData3);
            AreaData areaData3 = watermarkStyle2.getAreaData();
            areaData3.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle2.setAreaData(areaData3);
        }
        if (watermarkStyle3 != null) {
            LocationData locationData4 = watermarkStyle3.getLocationData();
            locationData4.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle3.setLocationData(locationData4);
            AreaData areaData4 = watermarkStyle3.getAreaData();
            areaData4.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle3.setAreaData(areaData4);
        }
        if (watermarkStyle4 != null) {
            LocationData locationData5 = watermarkStyle4.getLocationData();
            locationData5.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle4.setLocationData(locationData5);
            AreaData areaData5 = watermarkStyle4.getAreaData();
            areaData5.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle4.setAreaData(areaData5);
        }
        if (watermarkStyle5 != null) {
            LocationData locationData6 = watermarkStyle5.getLocationData();
            locationData6.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle5.setLocationData(locationData6);
            AreaData areaData6 = watermarkStyle5.getAreaData();
            areaData6.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle5.setAreaData(areaData6);
        }
        if (watermarkStyle6 != null) {
            LocationData locationData7 = watermarkStyle6.getLocationData();
            locationData7.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle6.setLocationData(locationData7);
            AreaData areaData7 = watermarkStyle6.getAreaData();
            areaData7.setAutomaticAreaItems(new AreaData.AutomaticAreaItem(true, PreferenceUtility.getAutoArea(context)));
            watermarkStyle6.setAreaData(areaData7);
        }
        // Styles 7–12 receive only the automatic location. Their area data is left unchanged.
        if (watermarkStyle7 != null) {
            LocationData locationData8 = watermarkStyle7.getLocationData();
            locationData8.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle7.setLocationData(locationData8);
        }
        if (watermarkStyle8 != null) {
            LocationData locationData9 = watermarkStyle8.getLocationData();
            locationData9.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle8.setLocationData(locationData9);
        }
        if (watermarkStyle9 != null) {
            LocationData locationData10 = watermarkStyle9.getLocationData();
            locationData10.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle9.setLocationData(locationData10);
        }
        if (watermarkStyle10 != null) {
            LocationData locationData11 = watermarkStyle10.getLocationData();
            locationData11.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle10.setLocationData(locationData11);
        }
        if (watermarkStyle11 != null) {
            LocationData locationData12 = watermarkStyle11.getLocationData();
            locationData12.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle11.setLocationData(locationData12);
        }
        if (watermarkStyle12 != null) {
            LocationData locationData13 = watermarkStyle12.getLocationData();
            locationData13.setAutomaticLocationItem(new LocationData.AutomaticLocationItem(true, PreferenceUtility.getAutoLocation(context)));
            watermarkStyle12.setLocationData(locationData13);
        }
        // With a null view the method only refreshes the style data, and no view text changes.
        if (waterMarkView != null) {
            // locationMode 0–11 selects watermarkStyle1–12, that is, mode + 1. The selected style
            // must be non-null here, because the null checks above do not guard this switch. Any
            // other mode falls through to default and only the style data above is updated.
            switch (this.locationMode) {
                case 0:
                    // A location type of 0 uses the automatic location and returns at once. In
                    // this mode the extra location views are left unchanged.
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle1.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str = "-";
                    // The loop never breaks, so when several custom items are selected the last
                    // one wins. With no selected item or an empty list, the "-" placeholder
                    // remains.
                    for (int i = 0; i < watermarkStyle1.getLocationData().getCustomLocationItems().size(); i++) {
                        if (watermarkStyle1.getLocationData().getCustomLocationItems().get(i).isSelected()) {
                            str = watermarkStyle1.getLocationData().getCustomLocationItems().get(i).getLocationStr();
                        }
                    }
                    // Both an empty string and the "-" placeholder fall back to the stored
                    // automatic location. A selected custom item therefore never shows as blank or
                    // "-".
                    if (Objects.equals(str, "") || Objects.equals(str, "-")) {
                        str = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str);
                    // The extra location views are optional and receive the same text only when
                    // they exist.
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str);
                        return;
                    }
                    return;
                case 1:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle2.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str2 = "-";
                    for (int i2 = 0; i2 < watermarkStyle2.getLocationData().getCustomLocationItems().size(); i2++) {
                        if (watermarkStyle2.getLocationData().getCustomLocationItems().get(i2).isSelected()) {
                            str2 = watermarkStyle2.getLocationData().getCustomLocationItems().get(i2).getLocationStr();
                        }
                    }
                    if (str2.equals("") || str2.equals("-")) {
                        str2 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str2);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str2);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str2);
                        return;
                    }
                    return;
                case 2:
                    // Unlike the other modes, the automatic type here also updates the extra
                    // views. They receive selectedLocation rather than the automatic string just
                    // shown in the main view.
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle3.getLocationData().getAutomaticLocationItem().getLocationStr());
                        if (this.locationViewTwo != null) {
                            this.locationViewTwo.setLocation(this.selectedLocation);
                        }
                        if (this.locationViewThree != null) {
                            this.locationViewThree.setLocation(this.selectedLocation);
                            return;
                        }
                        return;
                    }
                    String str3 = "-";
                    for (int i3 = 0; i3 < watermarkStyle3.getLocationData().getCustomLocationItems().size(); i3++) {
                        if (watermarkStyle3.getLocationData().getCustomLocationItems().get(i3).isSelected()) {
                            str3 = watermarkStyle3.getLocationData().getCustomLocationItems().get(i3).getLocationStr();
                        }
                    }
                    if (Objects.equals(str3, "") || Objects.equals(str3, "-")) {
                        str3 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str3);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str3);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str3);
                        return;
                    }
                    return;
                case 3:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle4.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str4 = "-";
                    for (int i4 = 0; i4 < watermarkStyle4.getLocationData().getCustomLocationItems().size(); i4++) {
                        if (watermarkStyle4.getLocationData().getCustomLocationItems().get(i4).isSelected()) {
                            str4 = watermarkStyle4.getLocationData().getCustomLocationItems().get(i4).getLocationStr();
                        }
                    }
                    if (Objects.equals(str4, "") || Objects.equals(str4, "-")) {
                        str4 = PreferenceUtility.getAutoLocation(context);
                    }
                    // In this mode a custom location reaches only the main view. The extra
                    // location views are not touched.
                    waterMarkView.setLocation(str4);
                    return;
                case 4:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle5.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str5 = "-";
                    for (int i5 = 0; i5 < watermarkStyle5.getLocationData().getCustomLocationItems().size(); i5++) {
                        if (watermarkStyle5.getLocationData().getCustomLocationItems().get(i5).isSelected()) {
                            str5 = watermarkStyle5.getLocationData().getCustomLocationItems().get(i5).getLocationStr();
                        }
                    }
                    if (Objects.equals(str5, "") || Objects.equals(str5, "-")) {
                        str5 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str5);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str5);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str5);
                        return;
                    }
                    return;
                case 5:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle6.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str6 = "-";
                    for (int i6 = 0; i6 < watermarkStyle6.getLocationData().getCustomLocationItems().size(); i6++) {
                        if (watermarkStyle6.getLocationData().getCustomLocationItems().get(i6).isSelected()) {
                            str6 = watermarkStyle6.getLocationData().getCustomLocationItems().get(i6).getLocationStr();
                        }
                    }
                    if (Objects.equals(str6, "") || Objects.equals(str6, "-")) {
                        str6 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str6);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str6);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str6);
                        return;
                    }
                    return;
                case 6:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle7.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str7 = "-";
                    for (int i7 = 0; i7 < watermarkStyle7.getLocationData().getCustomLocationItems().size(); i7++) {
                        if (watermarkStyle7.getLocationData().getCustomLocationItems().get(i7).isSelected()) {
                            str7 = watermarkStyle7.getLocationData().getCustomLocationItems().get(i7).getLocationStr();
                        }
                    }
                    if (Objects.equals(str7, "") || Objects.equals(str7, "-")) {
                        str7 = PreferenceUtility.getAutoLocation(context);
                    }
                    // Modes 6 and 7 prefix the text with "Location: ". The fallback happens before
                    // the prefix, so an empty selection shows as "Location: " followed by the
                    // automatic location.
                    waterMarkView.setLocation("Location: " + str7);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation("Location: " + str7);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation("Location: " + str7);
                        return;
                    }
                    return;
                case 7:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle8.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str8 = "-";
                    for (int i8 = 0; i8 < watermarkStyle8.getLocationData().getCustomLocationItems().size(); i8++) {
                        if (watermarkStyle8.getLocationData().getCustomLocationItems().get(i8).isSelected()) {
                            str8 = watermarkStyle8.getLocationData().getCustomLocationItems().get(i8).getLocationStr();
                        }
                    }
                    if (Objects.equals(str8, "") || Objects.equals(str8, "-")) {
                        str8 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation("Location: " + str8);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation("Location: " + str8);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation("Location: " + str8);
                        return;
                    }
                    return;
                case 8:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle9.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str9 = "-";
                    for (int i9 = 0; i9 < watermarkStyle9.getLocationData().getCustomLocationItems().size(); i9++) {
                        if (watermarkStyle9.getLocationData().getCustomLocationItems().get(i9).isSelected()) {
                            str9 = watermarkStyle9.getLocationData().getCustomLocationItems().get(i9).getLocationStr();
                        }
                    }
                    if (Objects.equals(str9, "") || Objects.equals(str9, "-")) {
                        str9 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str9);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str9);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str9);
                        return;
                    }
                    return;
                case 9:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle10.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str10 = "-";
                    for (int i10 = 0; i10 < watermarkStyle10.getLocationData().getCustomLocationItems().size(); i10++) {
                        if (watermarkStyle10.getLocationData().getCustomLocationItems().get(i10).isSelected()) {
                            str10 = watermarkStyle10.getLocationData().getCustomLocationItems().get(i10).getLocationStr();
                        }
                    }
                    if (Objects.equals(str10, "") || Objects.equals(str10, "-")) {
                        str10 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str10);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str10);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str10);
                        return;
                    }
                    return;
                case 10:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle11.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str11 = "-";
                    for (int i11 = 0; i11 < watermarkStyle11.getLocationData().getCustomLocationItems().size(); i11++) {
                        if (watermarkStyle11.getLocationData().getCustomLocationItems().get(i11).isSelected()) {
                            str11 = watermarkStyle11.getLocationData().getCustomLocationItems().get(i11).getLocationStr();
                        }
                    }
                    if (Objects.equals(str11, "") || Objects.equals(str11, "-")) {
                        str11 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str11);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str11);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str11);
                        return;
                    }
                    return;
                case 11:
                    if (PreferenceUtility.getLocationType(context) == 0) {
                        waterMarkView.setLocation(watermarkStyle12.getLocationData().getAutomaticLocationItem().getLocationStr());
                        return;
                    }
                    String str12 = "-";
                    for (int i12 = 0; i12 < watermarkStyle12.getLocationData().getCustomLocationItems().size(); i12++) {
                        if (watermarkStyle12.getLocationData().getCustomLocationItems().get(i12).isSelected()) {
                            str12 = watermarkStyle12.getLocationData().getCustomLocationItems().get(i12).getLocationStr();
                        }
                    }
                    if (Objects.equals(str12, "") || Objects.equals(str12, "-")) {
                        str12 = PreferenceUtility.getAutoLocation(context);
                    }
                    waterMarkView.setLocation(str12);
                    if (this.locationViewTwo != null) {
                        this.locationViewTwo.setLocation(str12);
                    }
                    if (this.locationViewThree != null) {
                        this.locationViewThree.setLocation(str12);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }



    /**
     * Intentionally empty: clearing the location has no effect on this screen.
     */
    public final void onLocationCleared() {
    }



    @Override
    public final void onPause() {
        // The superclass pause runs before the sensor, camera and dialog are released.
        super.onPause();
        // The level sensor listener is unregistered only while the "cameLevel" preference is true.
        // With the preference off, no unregister call is made.
        if (PreferenceUtility.getBooleanPreference(this, "cameLevel", Boolean.FALSE)) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
        // The field is read once into a local and then null-checked, so a missing sensor object is
        // skipped rather than paused.
        SensorController controller = this.orientationSensor;
        if (controller != null) {
            controller.pause();
        }
        // The camera is closed on every pause that has a camera view, regardless of the
        // preferences above.
        CameraView cameraView = binding.cameraView;
        if (cameraView != null) {
            cameraView.close();
        }
        // Any open bottom sheet is dismissed on pause. A null field means none was created.
        AppCompatDialog dialog = this.bottomSheetDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }



    @Override
    public final void onSwipeCancel() {
        // Each call posts a new runnable 500 ms later on the main looper. Earlier posts are not
        // removed, so rapid swipes queue several of them.
        new Handler(Looper.getMainLooper()).postDelayed(new UiUpdateRunnable(0, this), 500);
    }



    @Override
    public final void onSwipeDown(float f) {
        binding.shutterPanel.setVisibility(View.VISIBLE);
        CameraOptions cameraOptions = binding.cameraView.getCameraOptions();
        if (cameraOptions != null) {
            // The exposure slider is treated as symmetric, so the span is twice the maximum
            // correction. With a maximum of 2.0 the span is 4.0 and the corrections from -2.0 to
            // 2.0 are covered.
            float exposureCorrectionMaxValue = cameraOptions.getExposureCorrectionMaxValue() * 2.0f;
            // This maps the swipe value f linearly onto 0–100, where 50 means no correction. With
            // a span of 4.0, f = 0 gives 50, f = 2.0 gives 100, f = -2.0 gives 0 and f = 1.0 gives
            // 75. The cast truncates toward zero and nothing clamps the result, so an f beyond the
            // maximum gives values outside 0–100. A maximum of 0 makes the span 0 and the division
            // yields NaN or infinity, which the cast turns into 0 or an int extreme.
            int i = (int) (((f + (exposureCorrectionMaxValue / 2.0f)) * 100.0f) / exposureCorrectionMaxValue);
            binding.timestampBox.setValue(i);
            // The label shows the slider value re-centred on zero, so 0–100 is displayed as -50 to
            // 50, with 75 shown as "25".
            binding.hourText.setText(String.valueOf(i - 50));
            binding.hourText.setTextColor(getResources().getColor(R.color.cp));
            DraggableWatermarkView draggableView = this.bitmapSink;
            if (draggableView != null) {
                // The draggable watermark is disabled while the exposure overlay is showing. This
                // method does not re-enable it.
                draggableView.setEnabled(false);
            }
            // The reset is scheduled only when camera options exist. With null options the panel
            // has been made visible but no delayed runnable is posted.
            onSwipeCancel();
        }
    }



    @Override
    public final void onSwipeUp(float f) {
        // Both branches apply exactly the same exposure mapping. The focus preference is read
        // twice, once per condition.
        if (!PreferenceUtility.isCameraFocus(this)) {
            binding.shutterPanel.setVisibility(View.VISIBLE);
            CameraOptions cameraOptions = binding.cameraView.getCameraOptions();
            // Returning here skips the onSwipeCancel call at the end, so no delayed update is
            // scheduled when the camera has no options yet.
            if (cameraOptions == null) {
                return;
            }
            // This uses the same mapping as onSwipeDown: span = 2 × max correction, and slider =
            // (f + span / 2) × 100 / span.
            float exposureCorrectionMaxValue = cameraOptions.getExposureCorrectionMaxValue() * 2.0f;
            int i = (int) (((f + (exposureCorrectionMaxValue / 2.0f)) * 100.0f) / exposureCorrectionMaxValue);
            binding.timestampBox.setValue(i);
            binding.hourText.setText(String.valueOf(i - 50));
            binding.hourText.setTextColor(getResources().getColor(R.color.cp));
            DraggableWatermarkView draggableView = this.bitmapSink;
            if (draggableView != null) {
                draggableView.setEnabled(false);
            }
        } else if (PreferenceUtility.isCameraFocus(this)) {
            binding.shutterPanel.setVisibility(View.VISIBLE);
            CameraOptions cameraOptions2 = binding.cameraView.getCameraOptions();
            if (cameraOptions2 == null) {
                return;
            }
            float exposureCorrectionMaxValue2 = cameraOptions2.getExposureCorrectionMaxValue() * 2.0f;
            int i2 = (int) (((f + (exposureCorrectionMaxValue2 / 2.0f)) * 100.0f) / exposureCorrectionMaxValue2);
            binding.timestampBox.setValue(i2);
            binding.hourText.setText(String.valueOf(i2 - 50));
            binding.hourText.setTextColor(getResources().getColor(R.color.cp));
            DraggableWatermarkView draggableView2 = this.bitmapSink;
            if (draggableView2 != null) {
                draggableView2.setEnabled(false);
            }
        }
        onSwipeCancel();
    }



    @Override
    public final void onRatioChanged() {
    }


    public final void onFlashChanged() {
    }


    public final void onDateFormatChanged() {
    }


    public final void hideOptionPanels() {
        ((CameraScreenBinding) binding).filterRow.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).optionPanelD.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).sideTop.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).modePanel.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).timePanel.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).monthText.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).minuteText.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).zoneText.setVisibility(View.GONE);
        ((CameraScreenBinding) binding).secondText.setVisibility(View.GONE);

    }


    @Override
    public final void onItemClick(String str, String str2) {
        if (busy)
            runOnUiThread(new ActivityRunnable(1, this, str));

    }


    public final void switchToVideoMode() {
        CamConfig camConfig = loadCamConfig();
        camConfig.setPhotoMode(false);
        saveCameraConfig(camConfig);
        this.isPhotoMode = false;
        ((CameraScreenBinding) this.binding).optionPanelB.setVisibility(View.VISIBLE);
        ((CameraScreenBinding) this.binding).modePanel.setVisibility(View.GONE);
        ((CameraScreenBinding) this.binding).zoneText.setText(getResources().getString(R.string.txt_video));
        ((CameraScreenBinding) this.binding).leftPanel.setVisibility(View.GONE);
        ((CameraScreenBinding) this.binding).extraPanel.setVisibility(View.VISIBLE);
    }


    public final void switchToPhotoMode() {
        CamConfig camConfig = loadCamConfig();
        camConfig.setPhotoMode(true);
        saveCameraConfig(camConfig);
        this.isPhotoMode = true;
        ((CameraScreenBinding) this.binding).optionPanelB.setVisibility(View.GONE);
        ((CameraScreenBinding) this.binding).modePanel.setVisibility(View.VISIBLE);
        ((CameraScreenBinding) this.binding).zoneText.setText(getResources().getString(R.string.txt_photo));
        ((CameraScreenBinding) this.binding).leftPanel.setVisibility(View.VISIBLE);
        ((CameraScreenBinding) this.binding).extraPanel.setVisibility(View.GONE);
    }


    public final void onFacingChanged() {
    }


    public final void attachWatermark() {
        bitmapSink = new DraggableWatermarkView(this);
        bitmapSink.setDoubleClickListener(this);
        Bitmap bitmap = captureLayoutBitmap2(headerLayout);
        if (bitmap != null) {
            watermarkBitmap = bitmap;
            applyWatermarkLayout();
            bitmapSink.setBitmap(bitmap);
            bitmapSink.setAngle(currentMode);
            if (((CameraScreenBinding) binding).overlayPanel.getChildCount() > 0) {
                ((CameraScreenBinding) binding).overlayPanel.removeAllViews();
            }
            ((CameraScreenBinding) binding).overlayPanel.addView(bitmapSink);
            ((CameraScreenBinding) binding).overlayPanel.setAlpha(previewScale);
            jsonHelper2.createWatermarkDir(this);
            try {
                bitmapSink.initPositions();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            bitmapSink.setChangedPosition(logoPosition);
            updateWatermark();
        }
    }


    public final void refreshWatermark() {
        if (bitmapSink != null) {
            applyWatermarkLayout();
            if (watermarkBitmap != null) {
                bitmapSink.setChangedPosition(logoPosition);
                bitmapSink.setBitmap(watermarkBitmap);
                bitmapSink.setAngle(currentMode);
            }
        }
        ((CameraScreenBinding) binding).overlayPanel.setAlpha(previewScale);
        updateWatermark();
    }


    public final void loadWatermarkPosition() {
        int watermarkPosition = PreferenceUtility.getWatermarkPosition(this);
        countdownSeconds = watermarkPosition;
        switch (watermarkPosition) {
            case 0:
                logoPosition = AnchorPosition.TOP_LEFT;
                return;
            case 1:
                logoPosition = AnchorPosition.TOP_RIGHT;
                return;
            case 2:
                logoPosition = AnchorPosition.CENTER;
                return;
            case 3:
                logoPosition = AnchorPosition.BOTTOM_RIGHT;
                return;
            case 4:
                logoPosition = AnchorPosition.BOTTOM_LEFT;
                return;
            default:
        }
    }


    public final void applyWatermarkLayout() {
        if (locationViewOne == null) {
            return;
        }
        switch (currentRotation) {
            case 0:
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_small), -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewOne.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_small);
                }
                locationViewOne.getLLWatermark().setLayoutParams(lp1);
                break;
            case 1:
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_medium), -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewOne.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_medium);
                }
                locationViewOne.getLLWatermark().setLayoutParams(lp2);
                break;
            case 2:
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.stampsize_large), -2);
                if (locationMode == 2) {
                    ((AppCompatImageView) locationViewOne.getLLWatermark().findViewById(R.id.watermark_3_bottom)).setImageResource(R.drawable.bottom_triangle_temp3_large);
                }
                locationViewOne.getLLWatermark().setLayoutParams(lp3);
                break;
        }
        if (bitmapSink != null) {
            headerLayout = locationViewOne.getTemplateView();
            watermarkBitmap = captureLayoutBitmap2(headerLayout);
            Bitmap bitmap = watermarkBitmap;
            if (bitmap != null) {
                bitmapSink.setBitmap(BitmapHelper.rotateBitmap(bitmap, currentMode));
                bitmapSink.setAngle(currentMode);
                ((CameraScreenBinding) binding).overlayPanel.setAlpha(previewScale);
                bitmapSink.setIsSheet(false);
            }
        }
    }


    public final class OrientationListener extends OrientationEventListener {
        final int Rotationlow = 35;
        final int Rotationhigh = 325;

        final int rotaionRight = 145;
        final int rotaionRight2 = 215;

        final int rotaionLeft = 55;
        final int rotaionLeft2 = 125;

        final int rotaionInverted = 235;
        final int rotaionInverted2 = 305;

        // 1 marks that the upright angle has already been applied
        public int lastRotation = 0;


        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public final void onOrientationChanged(int orientation) {
            if ((orientation >= Rotationlow && orientation <= Rotationhigh) || lastRotation == 1) {
                if (orientation > rotaionRight && orientation < rotaionRight2 && lastRotation != 180) {
                    lastRotation = 180;
                    currentMode = 180;
                    updateWatermark();
                } else if (orientation > rotaionLeft && orientation < rotaionLeft2 && lastRotation != 270) {
                    lastRotation = 270;
                    currentMode = 270;
                    updateWatermark();
                } else if (orientation > rotaionInverted && orientation < rotaionInverted2 && lastRotation != 90) {
                    lastRotation = 90;
                    currentMode = 90;
                    updateWatermark();
                }
            } else {
                lastRotation = 1;
                currentMode = 0;
                updateWatermark();
            }
        }
    }


    public final class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<LocationData.CustomLocationItem> customItems;
        public ItemClickListener listener;

        public int selectedPosition = 0;


        public CameraActivity activity;

        public LocationAdapter(CameraActivity activity) {
            this.context = activity;
            this.activity = activity;
            // The selected row's text goes to the screen (onItemClick).
            this.listener = activity;
        }

        public final class LocationViewHolder extends RecyclerView.ViewHolder {
            public ItemSubjectsBinding binding;
            public final LocationAdapter outer = LocationAdapter.this;

            public LocationViewHolder(ItemSubjectsBinding binding) {
                super(binding.root);
                this.binding = binding;
            }
        }

        @Override
        public final int getItemCount() {
            return customItems.size();
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subjects, parent, false);
            int missingId = R.id.img_close_sub;
            ImageView closeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.img_close_sub);
            if (closeIcon != null) {
                ConstraintLayout layout = (ConstraintLayout) itemView;
                TextView subjectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.txt_subject);
                if (subjectText != null) {
                    ItemSubjectsBinding holderViews = new ItemSubjectsBinding(layout, closeIcon, layout, subjectText);
                    return new LocationViewHolder(holderViews);
                }
                missingId = R.id.txt_subject;
            }
            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LocationViewHolder holder2 = (LocationViewHolder) holder;
            String locationStr = customItems.get(position).getLocationStr();

            if (selectedPosition == holder2.getAdapterPosition()) {
                ((TextView) holder2.binding.textView).setTextColor(ContextCompat.getColor(context, R.color.selected));
                ItemClickListener itemListener = listener;
                holder2.getAdapterPosition();
                itemListener.onItemClick(locationStr, "location");

            } else {
                ((TextView) holder2.binding.textView).setTextColor(ContextCompat.getColor(context, R.color.unselected));
            }

            ((TextView) holder2.binding.textView).setText(locationStr);
            holder2.itemView.setOnClickListener(new com.elveren.datetimestamp.ui.activities.ItemClickListener(holder2, 0));
            ((ImageView) holder2.binding.closeIcon).setOnClickListener(new ActionClickListener(0, holder2));
        }
    }


    /**
     * Handles CameraView related event.
     */
    public final class CameraEventListener extends CameraListener {
        public final CameraActivity outer = CameraActivity.this;

        @Override
        public final void onCameraOpened(CameraOptions options) {

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ((CameraScreenBinding) binding).cameraView.setExposureCorrection(0.0f);
                }
            }, 1000L);

            ((CameraScreenBinding) binding).locationPanel.setEnabled(true);

            if (PreferenceUtility.getBooleanPreference(CameraActivity.this, "muteVideo", true)) {
                ((CameraScreenBinding) binding).cameraView.setAudio(Audio.ON);
            } else {
                ((CameraScreenBinding) binding).cameraView.setAudio(Audio.OFF);
            }
            if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.BACK) {
                updateFlashIcon();
            } else {
                refreshFlashIcon();
            }

            new ArrayList<>(options.getSupportedPictureAspectRatios());

            final ArrayList<Size> pictureSizes = new ArrayList<>(options.getSupportedPictureSizes());

            SizeSelector minSize = SizeSelectors.and(SizeSelectors.minWidth(1000), SizeSelectors.minHeight(1000));
            SizeSelector ratioThreeFour = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0.0F);
            SizeSelector ps = SizeSelectors.and(SizeSelectors.and(ratioThreeFour, minSize), ratioThreeFour, SizeSelectors.biggest());
            SizeSelector ratioNineSixteen = SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0F);
            SizeSelector nsx = SizeSelectors.and(SizeSelectors.and(ratioNineSixteen, minSize), ratioNineSixteen, SizeSelectors.biggest());

            if (cameraUtils.isTablet(CameraActivity.this)) {
                SizeSelector tabletMinSize = SizeSelectors.and(SizeSelectors.minWidth(500), SizeSelectors.minHeight(500));
                SizeSelector tabletRatioThreeFour = SizeSelectors.aspectRatio(AspectRatio.of(3, 4), 0.0F);
                ps = SizeSelectors.or(SizeSelectors.or(tabletRatioThreeFour, tabletMinSize), tabletRatioThreeFour, SizeSelectors.biggest());
                nsx = SizeSelectors.or(SizeSelectors.or(SizeSelectors.aspectRatio(AspectRatio.of(9, 16), 0.0F), tabletMinSize),
                        tabletRatioThreeFour, SizeSelectors.biggest());
            }

            if (ps.select(pictureSizes).size() > 0) {
                photoSize = ps.select(pictureSizes).get(0);
            }
            if (nsx.select(pictureSizes).size() > 0) {
                nineSixteenSize = nsx.select(pictureSizes).get(0);
            }
            if (autoStart) {
                ((CameraScreenBinding) binding).cameraView.post(new TemplateRunnable(0, this));
                autoStart = false;
                mainHandler.post(new ResumeActivityRunnable(0, this));
            }
            if (getIntent().hasExtra("message") && PreferenceUtility.getBooleanPreference(CameraActivity.this, "", true) && getIntent().getIntExtra("noti_code", 0) == 4) {
                PreferenceUtility.setBooleanPreference(CameraActivity.this, "", true);
                Intent intent = new Intent(CameraActivity.this, PremiumActivity.class);
                intent.putExtra("message", "");
                startActivity(intent);
            }
        }

        @Override
        public final void onCameraError(CameraException exception) {
            super.onCameraError(exception);
        }

        @Override
        public final void onExposureCorrectionChanged(float newValue, float[] bounds, PointF[] fingers) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);
        }

        @Override
        public final void onOrientationChanged(int orietation) {
            super.onOrientationChanged(orietation);
        }

        @Override
        public final void onPictureTaken(PictureResult result) {
            new Handler(Looper.getMainLooper()).postDelayed(new UiWorkRunnable(0, this), 2000L);
            if (loadCamConfig().getFlashMode().equalsIgnoreCase("")) {
                ((CameraScreenBinding) binding).cameraView.setFlash(Flash.OFF);
                ((CameraScreenBinding) binding).cameraView.setFlash(Flash.ON);
            }
            if (((CameraScreenBinding) binding).cameraView.isTakingVideo()) {
                return;
            }
            cameraUtils.setEnabledRecursive(((CameraScreenBinding) binding).root, false);
            byte[] pictureData = result.getData();
            PictureBitmapCallback callback = new PictureBitmapCallback(CameraActivity.this, result);
            BitmapFactory.Options options = new BitmapFactory.Options();
            Handler handler = new Handler();
            WorkerHandler.execute(new BitmapDecoder(pictureData, options, handler, callback));
            switchToPhotoMode();
            if (((CameraScreenBinding) binding).cameraView.getFacing() == Facing.BACK) {
                updateFlashIcon();
            } else {
                refreshFlashIcon();
            }
        }

        @Override
        public final void onVideoRecordingStart() {
            super.onVideoRecordingStart();
        }

        @Override
        public final void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
        }

        @Override
        public final void onZoomChanged(float newValue, float[] bounds, PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
        }

        @Override
        public final void onVideoTaken(VideoResult result) {
            super.onVideoTaken(result);
            ((CameraScreenBinding) binding).watermarkIcon.setImageDrawable(ContextCompat.getDrawable(CameraActivity.this, R.drawable.ic_video_click));
            bitmapSink.setIsSheet(false);
            ((CameraScreenBinding) binding).optionPanelE.setVisibility(View.GONE);
            ((CameraScreenBinding) binding).sideBottom.setVisibility(View.VISIBLE);
            recordingTimer.cancel();
            flashMode2 = 0;
            elapsedSeconds = 0;
            gridMode = 0;
            ((CameraScreenBinding) binding).yearText.setText(new StringBuilder().append(elapsedSeconds > 9 ? (Object) elapsedSeconds : new StringBuilder("").append(elapsedSeconds).toString()).append(" : ").append(flashMode2 > 9 ? (Object) flashMode2 : new StringBuilder("").append(flashMode2).toString()).toString());
            cameraUtils.setEnabledRecursive(((CameraScreenBinding) binding).root, true);
            ((CameraScreenBinding) binding).filterRow.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).optionPanelD.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).sideTop.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).modePanel.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).timePanel.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).monthText.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).minuteText.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).zoneText.setVisibility(View.VISIBLE);
            ((CameraScreenBinding) binding).secondText.setVisibility(View.VISIBLE);
            switchToVideoMode();
            saveMedia(false, null, null, result);
        }
    }
}
