package com.elveren.datetimestamp.ui.activities;

import app.ui.listeners.SheetShowListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.core.content.ContextCompat;
import app.binding.CameraScreenBinding;
import app.binding.TabbedPagerLayoutBinding;
import callbacks.ViewCallback;
import app.config.ConfigStore;
import gestures.DoubleClickListener;
import listeners.ItemClickListener;
import listeners.RatioListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import app.ui.listeners.ToggleClickListener;
import app.watermark.view.CameraHelper;
import com.google.android.material.snackbar.Snackbar;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.CamConfig;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiver;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PermissionHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.ViewUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

/**
 * Main camera screen. onClick dispatches on view id, and each setting change is written back
 * through loadCamConfig/saveCameraConfig.
 */
public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {
    public CameraHelper cameraHelper;
    public PermissionHelper fileHelper;
    public ViewUtils cameraUtils;
    public boolean fullRatio;

    public int countdownSeconds = 0, countdownSeconds2;
    public int captureMode;
    public MediaPlayer shutterPlayer;

    public boolean busy;
    public float previewScale;
    public AlarmReceiver alarmReceiver;
    public float previewAlpha = 1f;

    public TabbedPagerLayoutBinding overlayBinding;

    public com.google.android.material.bottomsheet.b_2 firstBottomSheet;

    public Size nineSixteenSize;
    public Size photoSize;
    public int flashMode2;


    public String lastLatitudeText = "-", altitudeText = "-";

    public String addressText = "-";
    
    public androidx.appcompat.app.b_2 alertDialog;
    public int permissionDenials;
    
    public Uri lastImageUri;
    public int galleryState;

    public ConfigStore configStore;
    public boolean autoStart = true;

    public boolean exitPending;

    @Override
    public final void onBackPressed() {
        // While recording, back is routed to the right-panel click instead of leaving the screen.
        if (binding.cameraView.isTakingVideo()) {
            binding.rightPanel.performClick();
            return;
        } else if (NetworkUtils.isNetworkAvailable() && !PreferenceUtility.isPro(CameraActivity.this)) {
            if (alertDialog == null) {
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this, R.style.RoundedCornersDialogExit);
                AlertController.b_2 params = builder.a;
                params.m = true;
                params.n = new ExitDialogListener(0, this);

                alertDialog = builder.a();
            } else {
                // The dim amount is set after show() on every reuse, so each displayed window gets
                // 0.75.
                alertDialog.show();
                WindowManager.LayoutParams layoutParams = alertDialog.getWindow().getAttributes();
                layoutParams.dimAmount = 0.75f;
                alertDialog.getWindow().setAttributes(layoutParams);
            }
            if (!androidx.appcompat.widget.n_2.v) {
                loadNativeAd();
            }

        } else if (exitPending) {
            finish();
        } else {
            exitPending = true;
            Snackbar snackbar = Snackbar.make(binding.bottomControls, getResources().getString(R.string.exit_text), Snackbar.LENGTH_SHORT);
            // Lifts the snackbar 48 dp so it sits above the bottom controls.
            snackbar.c.setTranslationY(-cameraUtils.dpToPx(48));
            snackbar.k();
            // Disarms the double-press window after 2 s.
            new Handler(Looper.getMainLooper()).postDelayed(() -> exitPending = false, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        CamConfig config;
        int id = v.getId();
        // The mode is persisted before switching, so the stored config matches the screen.
        if (id == R.id.placeholderPhoto) {
            config = loadCamConfig();
            config.setPhotoMode(true);
            saveCameraConfig(config);
            switchToPhotoMode();
        } else if (id == R.id.placeholderVideo) {
            config = loadCamConfig();
            config.setPhotoMode(false);
            saveCameraConfig(config);
            switchToVideoMode();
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
            binding.effectRow.getViewTreeObserver().addOnGlobalLayoutListener(new RatioLayoutListener(this));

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
            firstBottomSheet.d().E(3);
            firstBottomSheet.d().H = true;
            overlayBinding.centerIcon.setOnClickListener(new CenterIconClickListener(this));
            overlayBinding.rightIcon.setOnClickListener(new ToggleClickListener(2, this));
            overlayBinding.leftIcon.setOnClickListener(new LeftIconClickListener(this));
            firstBottomSheet.setOnDismissListener(new SheetDismissListener(0, this));
        } else if (id == R.id.toggleCamera) {
            // The button is disabled to block repeated taps during the switch. This method never
            // re-enables it.
            binding.switchCameraButton.setEnabled(false);
            if (!binding.cameraView.isTakingPicture() || !binding.cameraView.isTakingVideo()) {
                // autoStart is set before toggling so the flip and restart see it.
                autoStart = true;
                binding.cameraView.toggleFacing();
                binding.cameraView.doInstantiatePreview();
            }
        }
    }
}
