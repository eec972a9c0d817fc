package com.elveren.datetimestamp.ui.activities;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.n_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elveren.datetimestamp.AutoLevel.HorizontalLineView;
import com.elveren.datetimestamp.ElveRenApp;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.helpers.SettingsOrLinkClickListener;
import com.elveren.datetimestamp.models.CamConfig;
import com.elveren.datetimestamp.models.ItemModel;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.BitmapHelper;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PermissionHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.elveren.datetimestamp.utils.ViewUtils;
import app.binding.CameraScreenBinding;
import app.binding.TabbedPagerLayoutBinding;
import app.binding.TabbedViewPagerBinding;
import app.watermark.view.CameraHelper;
import app.watermark.view.DraggableWatermarkView;
import watermark.PreviewTemplate;
import app.watermark.view.WaterMarkView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import gestures.DoubleClickListener;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import listeners.ItemClickListener;
import listeners.RatioListener;
import callbacks.ViewCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener {

    public BitmapHelper bitmapUtility;
    public PermissionHelper fileHelper;
    public boolean autoStart = true;
    public boolean fullRatio;
    public int countdownSeconds2;
    public CameraHelper cameraHelper;
    public ViewUtils cameraUtils;


    public WaterMarkView locationViewOne;


    public int countdownSeconds;



    public int currentMode = 0;
    public Bitmap watermarkBitmap;
    public String dateFormat;
    public Bitmap watermarkBitmap2;
    public RelativeLayout headerLayout;
    public CameraCountdownTimer countDownTimer;
    /**
     * The timer thread is a daemon, so it does not keep the process alive.
     */
    public Timer recordingTimer = new Timer("VideoRecording", true);
    public int elapsedSeconds = 0;

    public Animation fadeAnimation;
    public Animation animation;
    public Animation fadeOutHalfAnimation;

    public float previewScale;
    public DraggableWatermarkView bitmapSink;
    public BottomSheetDialog firstBottomSheet;

    public PreviewTemplate previewTemplate;
    public AnchorPosition logoPosition = AnchorPosition.BOTTOM_LEFT;
    public TabbedPagerLayoutBinding overlayBinding;
    public BottomSheetDialog bottomSheetDialog;
    public TabbedViewPagerBinding binding4;
    public HorizontalLineView horizontalLineView;
    public RelativeLayout footerLayout;


    public AdView bannerAd;
    public BannerAdManager adSizeHelper;
    public int currentRotation;
    public boolean locationBound = false;
    public int flashMode2 = 0;
    public int locationMode;


    /**
     * This field is static, so it is shared by every instance of the activity.
     */
    public static int displayRotation;
    /**
     * "-" is shown until real location text replaces it.
     */
    public String lastLatitudeText = "-";
    public String altitudeText = "-";

    public String cityText = "-";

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


    public final void initCamera() {
        String adId;
        this.animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        this.animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            // INVISIBLE hides the ad holder but keeps its layout space.
            public void onAnimationEnd(Animation animation) {
                ((CameraScreenBinding) binding).bannerAdHolder.setVisibility(View.INVISIBLE);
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
                ViewGroup adContainer = ((CameraScreenBinding) this.binding).shutterPanel;

                adId = this.getString(R.string.banner_id_camera);

                CameraTaskRunnable adTask = new CameraTaskRunnable(0, this);

                this.bannerAd = new AdView(this);

                this.bannerAd.setAdUnitId(adId);

                // Old children are cleared so that repeated calls do not stack banners in
                // shutterPanel.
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
                        n_2.c(layoutIds[i], templateView, 8);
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
}
