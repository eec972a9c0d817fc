package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.ads.AdView;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.AutoLevel.AccelerometerView;
import com.elveren.datetimestamp.AutoLevel.HorizontalLineView;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.CameraUtils;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.size.Size;
import compass.CameraController;
import compass.CameraControllerImpl;
import compass.ControllerCallback;
import compass.LevelSensorSource;
import compass.SensorSource;
import callbacks.ViewCallback;
import app.binding.CameraScreenBinding;
import app.binding.TabbedPagerLayoutBinding;
import app.binding.TabbedViewPagerBinding;
import exitdialog.DialogExitNativeBinding;
import gestures.DoubleClickListener;
import java.util.ArrayList;
import listeners.ItemClickListener;
import listeners.RatioListener;
import appstate.AppState;
import views.ViewFinder;
import app.watermark.view.CameraHelper;
import app.watermark.view.WaterMarkView;

/**
 * Main camera screen. It implements many listener interfaces and drives the preview, flash,
 * watermark overlays, level sensors and exit dialog. onResume attaches the level sensors and
 * onStop detaches them, so the two must stay paired.
 */
public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener,
        RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener,
        CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {
    /**
     * Set elsewhere and cleared in onDestroy, so this static field does not keep a destroyed
     * screen reachable.
     */
    public static CameraActivity instance;
    public static int displayRotation;
    public static float screenDensity;
    public BottomSheetDialog firstBottomSheet;
    public CameraUtils cameraUtils;
    public BottomSheetDialog bottomSheetDialog;
    public CameraController cameraController;
    public Animation fadeOutHalfAnimation;
    public OrientationListener orientationListener;
    public Handler handler;
    public LocationHelperService locationService;
    public Animation zoomInAnimation;
    public int locationMode;
    public RelativeLayout bottomLayout;
    public TabbedPagerLayoutBinding overlayBinding;
    public TabbedViewPagerBinding binding4;
    public WaterMarkView locationViewOne;
    public AdView bannerAd;
    /**
     * Picks the stamp width in updateWatermark2: 0 is small, 1 is medium, 2 is large. Any other
     * value leaves the layout as it was.
     */
    public int currentRotation;
    public WaterMarkView locationViewTwo;
    public CaptureTimer countDownTimer;
    public ArrayList<LogoUri> logoUris;
    public Bitmap watermarkBitmap;
    public CameraHelper leftTextView;
    public CameraHelper rightTextView;
    public SensorManager sensorManager;
    public float previewScale;
    public String colorCode;
    public int captureMode;
    public Size previewSize;
    public Handler mainHandler;
    public String today;
    public String dateFormat;
    public MediaPlayer shutterPlayer;
    public DialogExitNativeBinding exitDialogBinding;
    public Sensor accelerometerSensor;
    public Sensor gravitySensor;
    public RelativeLayout autoLevelZLayout;
    public RelativeLayout autoLevelXyLayout;
    public AccelerometerView accelerometerView;
    public HorizontalLineView horizontalLineView;
    public int currentMode = 0;
    public float previewAlpha = 1.0F;
    public String lastLatitudeText = "-";
    public String cityText = "-";
    public String addressText2 = "-";
    public String lastWeatherText = "-";
    /**
     * Besides any flash meaning, onResume reads this as a gate: the notification permission is
     * requested only while it is 0, and it is set to 1 just before the request.
     */
    public int flashMode;
    public AlertDialog alertDialog;
    public boolean exitDialogShown;
    public boolean activityResumed;
    public final CameraReceiver broadcastReceiver;
    public final LevelSensorListener sensorEventListener;
    public HideRunnable hideRunnable;
    public androidx.activity.result.d_2 permissionLauncher2;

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
            // The camera is closed before it is destroyed below.
            binding.cameraView.close();
            Glide.with(this).onDestroy();
            locationService.stopLocationUpdates();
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
        AlertController.AlertParams params = builder.a;
        params.f = "Can't connect to the camera.";
        params.m = false;
        builder.c("Ok", new RestartOkClickListener());
        Dialog dialog = builder.a();
        dialog.setOnDismissListener(new RestartDialogDismissListener(this));
        dialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        activityResumed = true;
        binding.leftPanel.setClickable(true);
        CameraUtils cameraUtils = this.cameraUtils;
        LinearLayout linearLayout = binding.root;
        cameraUtils.setLayoutEnabled(linearLayout, Boolean.TRUE);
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
            sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorEventListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            sensorManager.registerListener(sensorEventListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            binding.optionPanelA.setVisibility(View.GONE);
            binding.optionPanelB.setVisibility(View.GONE);
            binding.flashButton.setVisibility(View.GONE);
            binding.zoomPanel.setVisibility(View.GONE);
        }
        // Built once and reused on later resumes. Only the shown flag is reset each time.
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.RoundedCornersDialogExit);
            AlertController.AlertParams params = builder.a;
            params.m = false;
            params.o = new ExitDialogKeyListener();
            params.n = new ExitDialogListener(0, this);
            alertDialog = builder.a();
        }
        exitDialogShown = false;
        // Bind the exit dialog views; a missing view ends in the exception below
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_native, null, false);
        // Holds the id about to be checked, so the exception names the first view that is missing.
        int missingId = R.id.adCard;
        CardView adCard = (CardView) ViewFinder.findChildViewById(view, R.id.adCard);
        if (adCard != null) {
            missingId = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) ViewFinder.findChildViewById(view, R.id.adFrame);
            if (adFrame != null) {
                missingId = R.id.btnNo;
                TextView btnNo = (TextView) ViewFinder.findChildViewById(view, R.id.btnNo);
                if (btnNo != null) {
                    missingId = R.id.btnYes;
                    TextView btnYes = (TextView) ViewFinder.findChildViewById(view, R.id.btnYes);
                    if (btnYes != null) {
                        missingId = R.id.pbNative;
                        ProgressBar pbNative = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pbNative);
                        if (pbNative != null) {
                            exitDialogBinding = new DialogExitNativeBinding((LinearLayout) view, adCard, adFrame, btnNo,
                                    btnYes, pbNative);
                            ((TextView) exitDialogBinding.btnNo).setOnClickListener(new ExitNoClickListener(0, this));
                            ((TextView) exitDialogBinding.btnYes).setOnClickListener(new ExitYesClickListener(0, this));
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
            String mode = getCamConfig().getFlashMode(); // préférence enregistrée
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
     * Same mapping and behaviour as updateFlashIcon.
     */
    public final void refreshFlashIcon() {
        CameraOptions cameraOptions = binding.cameraView.getCameraOptions();
        int flashResId = R.drawable.ic_flash_off;
        boolean hasFlash = cameraOptions != null && cameraOptions.getSupportedFlash().size() > 1;
        int i = 1;
        // Cập nhật icon camera
        if (hasFlash) {
            String mode = getCamConfig().getFlashMode(); // préférence enregistrée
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

    @Override
    public final void onColorChanged(String color, int mode) {
        // Both values are stored first because the watermark refreshes below read colorCode.
        colorCode = color;
        captureMode = mode;
        applyOverlayText(locationViewOne);
        mainHandler.post(new WatermarkRefreshRunnable(this, 0));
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
}
