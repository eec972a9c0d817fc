package com.elveren.datetimestamp.ui.activities;

import com.elveren.datetimestamp.utils.VideoScanListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.binding.CameraScreenBinding;
import app.binding.TabbedPagerLayoutBinding;
import app.binding.TabbedViewPagerBinding;
import app.watermark.view.CameraHelper;
import app.watermark.view.DraggableWatermarkView;
import app.watermark.view.WaterMarkView;
import com.elveren.datetimestamp.models.watermark.LocationData.CustomLocationItem;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.models.LogoUri;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiver;
import com.elveren.datetimestamp.services.LocationHelperService;
import com.elveren.datetimestamp.utils.AnchorPosition;
import com.elveren.datetimestamp.utils.AppUtils;
import com.elveren.datetimestamp.utils.ImageFileUtils;
import com.elveren.datetimestamp.utils.MediaStoreHelper;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements callbacks.ViewCallback, View.OnClickListener,
        listeners.RatioListener, callbacks.DateFormatListener, callbacks.FlashListener, callbacks.ColorsListener, callbacks.FacingListener, listeners.ItemClickListener, CameraView.SwipeCallback,
        gestures.DoubleClickListener, CameraView.RestartAppListener {

    public static CameraActivity instance;

    public com.google.android.material.bottomsheet.b_2 firstBottomSheet;
    public com.google.android.material.bottomsheet.b_2 secondBottomSheet;
    public MediaStoreHelper clockHelper;
    public Animation panelAnimation;
    public RelativeLayout firstOverlayLayout;
    public RelativeLayout secondOverlayLayout;
    public RelativeLayout thirdOverlayLayout;
    public WaterMarkView locationViewOne;
    public CameraHelper rightTextView;
    public float previewScale;
    public String colorCode;
    public Size photoSize;
    public Size nineSixteenSize;
    public Handler mainHandler;
    public String aspectRatio;
    public String extraValue;

    public boolean fullRatio;
    public AnchorPosition logoPosition = AnchorPosition.BOTTOM_LEFT;
    public int currentMode = 0;
    public boolean busy;

    public int locationMode;

    // ── Preview alpha ─────────────────────────────────────────────────────
    public float previewAlpha = 1.0F;

    /**
     * The timer runs on a daemon thread, so a still-running timer does not keep the process alive.
     */
    public Timer recordingTimer = new Timer("VideoRecording", true);

    public int flashMode2 = 0;

    public CountDownTimer countDownTimer;

    public ArrayList<LogoUri> logoUris;
    public List<CustomLocationItem> locationItems;
    public int countdownSeconds;
    public int countdownSeconds2;
    public int alphaSource;
    public TabbedPagerLayoutBinding overlayBinding;
    public TabbedViewPagerBinding binding4;
    public Bitmap logoBitmap;
    public Bitmap watermarkBitmap2;
    public DraggableWatermarkView bitmapSink;
    public CameraHelper leftTextView;
    public LocationHelperService locationService;
    public String cityText = "-";
    public String addressText2 = "-";
    public String extraLabel = "-";
    public String airQualityText = "-";

    public AlarmReceiver alarmReceiver;

    public Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public final void onAnimationStart(Animation animation) {
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        // Hides the option panel through alpha only; it stays laid out.
        @Override
        public final void onAnimationEnd(Animation animation) {
            ((CameraScreenBinding) binding).optionPanelC.setAlpha(0F);
        }
    };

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
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM) + "/Mark Camera");

        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Only the DCIM/Mark Camera parent is created here. The pre-Android 11 save path creates
        // this subfolder with mkdirs when it is missing.
        aspectRatio = new File(mediaStorageDir, getResources().getString(R.string.default_folder)).getAbsolutePath();
    }

    public final void saveMedia(boolean isPhoto, PictureResult result, Bitmap bitmap, VideoResult videoResult) {

        String msg;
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
                                locationService.mCurrentLocation,
                                new DispatchRunnable(0, this));

                    } else {
                        ImageFileUtils.saveImageAsync(this,
                                bitmap,
                                Bitmap.CompressFormat.JPEG,
                                imageDi,
                                aspectRatio,
                                result.getData(),
                                locationService.mCurrentLocation,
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
                            locationService.mCurrentLocation,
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
                            locationService.mCurrentLocation,
                            new tasks.RunOnUiTask(2, this));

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
                        dir = ImageFileUtils.saveImageToFile(this, result.getData(), bitmap, mediaStorageDir, locationService.mCurrentLocation);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A failed write leaves dir null and skips the scan; nothing beyond the stack
                    // trace is reported.
                    if (dir != null) {
                        String[] strings = {dir.getAbsolutePath()};

                        MediaScannerConnection.scanFile(this, strings, null, new OriginalPhotoScanListener(this));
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
                        dir = ImageFileUtils.saveImageToFile(this, result.getData(), imageMirror, mediaStorageDir, locationService.mCurrentLocation);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (dir != null) {
                        String[] strings = {dir.getAbsolutePath()};

                        MediaScannerConnection.scanFile(this, strings, null, new MirroredPhotoScanListener(this));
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
                        dir2 = ImageFileUtils.saveImageToFile(this, result.getData(), imageScaling, mediaStorageDir, locationService.mCurrentLocation);
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                    if (dir2 != null) {
                        String[] strings2 = {dir2.getAbsolutePath()};

                        MediaScannerConnection.scanFile(this, strings2, null, new PhotoScanListener(this));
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
                }
                // Video returns before showSavedMessage whether or not the copy succeeded. Copy
                // failures are only printed.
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
        updateRightTextView();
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
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()).execute(new BitmapLoadRunnable(this, 0));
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


}
