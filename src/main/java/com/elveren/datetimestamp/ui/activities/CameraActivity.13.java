package com.elveren.datetimestamp.ui.activities;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiver;
import com.elveren.datetimestamp.helpers.PermissionActivity;
import com.elveren.datetimestamp.utils.BannerAdManager;
import com.elveren.datetimestamp.utils.ViewUtils;
import appstate.AppState;
import app.binding.CameraScreenBinding;
import callbacks.ColorsListener;
import callbacks.DateFormatListener;
import callbacks.FacingListener;
import callbacks.FlashListener;
import listeners.ItemClickListener;
import listeners.RatioListener;
import gestures.DoubleClickListener;
import callbacks.ViewCallback;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class CameraActivity extends PermissionActivity<CameraScreenBinding> implements ViewCallback, View.OnClickListener, RatioListener, DateFormatListener, FlashListener, ColorsListener, FacingListener, ItemClickListener, CameraView.SwipeCallback, DoubleClickListener, CameraView.RestartAppListener{
    public ViewUtils cameraUtils;
    public Animation animation;
    public BannerAdManager adSizeHelper;
    public int previewHeight;
    public boolean fullRatio;
    public MediaPlayer shutterPlayer;
    public AlarmReceiver alarmReceiver;
    public int selectedIndex;
    public Timer recordingTimer = new Timer("VideoRecording", true);
    public String dateFormat;

    public ActivityResultLauncher<Intent> documentTreeLauncher;

    public final void openSaveFolderPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
            StorageVolume primary = sm.getPrimaryStorageVolume();
            Intent intent = primary.createOpenDocumentTreeIntent();
            // Suggest the app folder as the starting point
            File defaultDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "Mark Camera");
            // The folder is created first so that the picker's starting location exists.
            if (!defaultDir.exists()) defaultDir.mkdirs();
            Uri dcimUri = intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
            // Turns the tree root URI into a document URI and appends the percent-encoded path
            // "DCIM/Mark Camera", so the picker opens inside that folder.
            String seed = dcimUri.toString().replace("/root/", "/document/") +
                    "%3ADCIM%2FMark%20Camera";
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(seed));
            documentTreeLauncher.launch(intent);
        }
    }

    @Override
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

    @Override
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
}
