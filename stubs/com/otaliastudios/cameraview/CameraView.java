/*
 * Stand-in for the CameraView library (com.otaliastudios.cameraview, the app's modified fork with
 * SwipeCallback, RestartAppListener and setRatioValue): these machines have no camera, so this view
 * plays one. open() reports CameraOptions (not without the camera permission); takePicture()
 * hands over a JPEG of a plain frame, marked in one corner, at the size the picture SizeSelector
 * chooses; takeVideoSnapshot(File) writes the file; a vertical swipe moves the exposure correction
 * and reaches the SwipeCallback. Camera events go through the main looper, as on a device.
 */
package com.otaliastudios.cameraview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    /** Vertical swipes on the preview: the new exposure correction, or the end of the swipe. */
    public interface SwipeCallback {
        void onSwipeUp(float exposure);

        void onSwipeDown(float exposure);

        void onSwipeCancel();
    }

    /** Told when the camera cannot be reached and the app has to start again. */
    public interface RestartAppListener {
        void onRestartApp();
    }

    /** An empty MP4 file: an ftyp box and a free box. */
    private static final byte[] VIDEO_HEADER = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'f', 'r', 'e', 'e'};
    private static final int PREVIEW_OPEN = Color.rgb(64, 64, 64);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            open();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            close();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            destroy();
        }
    };
    private Lifecycle lifecycle;
    private Facing facing = Facing.BACK;
    private Flash flash = Flash.OFF;
    private float exposureCorrection;
    private SizeSelector pictureSizeSelector = SizeSelectors.biggest();
    private SizeSelector videoSizeSelector = SizeSelectors.biggest();
    private CameraOptions cameraOptions;
    private boolean opened;
    private boolean takingPicture;
    private boolean takingVideo;
    private SwipeCallback swipeCallback;
    private RestartAppListener restartAppListener;
    private float downY;
    private float downExposure;
    private boolean swiping;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null) {
            lifecycle.removeObserver(lifecycleObserver);
        }
        lifecycle = owner == null ? null : owner.getLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(lifecycleObserver);
        }
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setSwipeCallback(SwipeCallback callback) {
        swipeCallback = callback;
    }

    public void setRestartAppListener(RestartAppListener listener) {
        restartAppListener = listener;
    }

    /** Opens the camera of the current facing; onCameraOpened follows. Needs the camera permission. */
    public void open() {
        if (opened || getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        opened = true;
        final CameraOptions options = new CameraOptions(facing);
        cameraOptions = options;
        exposureCorrection = clampExposure(exposureCorrection);
        setBackgroundColor(PREVIEW_OPEN);
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onCameraOpened(options);
            }
        });
    }

    public void close() {
        if (!opened) {
            return;
        }
        opened = false;
        takingPicture = false;
        cameraOptions = null;
        setBackgroundColor(Color.BLACK);
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onCameraClosed();
            }
        });
    }

    public void destroy() {
        close();
        listeners.clear();
        setLifecycleOwner(null);
    }

    public boolean isOpened() {
        return opened;
    }

    /** What the open camera supports, or null while it is closed. */
    public CameraOptions getCameraOptions() {
        return cameraOptions;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (opened) {
            close();
            open();
        }
    }

    /** Switches between the back and the front camera, reopening it when open. */
    public Facing toggleFacing() {
        setFacing(facing == Facing.BACK ? Facing.FRONT : Facing.BACK);
        return facing;
    }

    /** Re-creates the preview after a switch; the stand-in's preview is the view itself. */
    public void doInstantiatePreview() {
        requestLayout();
        invalidate();
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public void setAudio(Audio audio) {
    }

    public float getExposureCorrection() {
        return exposureCorrection;
    }

    /** Kept within the open camera's range. */
    public void setExposureCorrection(float value) {
        exposureCorrection = clampExposure(value);
    }

    private float clampExposure(float value) {
        CameraOptions options = cameraOptions;
        if (options == null) {
            return value;
        }
        return Math.max(options.getExposureCorrectionMinValue(),
                Math.min(options.getExposureCorrectionMaxValue(), value));
    }

    public boolean mapGesture(Gesture gesture, GestureAction action) {
        return true;
    }

    public void setPictureSize(SizeSelector selector) {
        pictureSizeSelector = selector;
    }

    public void setVideoSize(SizeSelector selector) {
        videoSizeSelector = selector;
    }

    /** The preview size the app chose for the current aspect ratio. */
    public void setRatioValue(Size size) {
        requestLayout();
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return takingVideo;
    }

    /** The first size the selector accepts among the sensor sizes, else the biggest. */
    private Size chooseSize(SizeSelector selector) {
        List<Size> sizes = new ArrayList<>(cameraOptions.getSupportedPictureSizes());
        List<Size> chosen = selector == null ? sizes : selector.select(sizes);
        if (chosen.isEmpty()) {
            chosen = SizeSelectors.biggest().select(sizes);
        }
        return chosen.get(0);
    }

    /** Takes a picture of a plain frame; onPictureTaken receives its JPEG. */
    public void takePicture() {
        if (!opened || takingPicture) {
            return;
        }
        takingPicture = true;
        final Size size = chooseSize(pictureSizeSelector);
        final Facing pictureFacing = facing;
        mainHandler.post(() -> {
            Bitmap frame = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
            frame.eraseColor(pictureFacing == Facing.BACK ? Color.rgb(96, 125, 139) : Color.rgb(141, 110, 99));
            // A black mark in the top left corner shows which way round the picture is.
            new Canvas(frame).drawRect(0, 0, size.getWidth() / 4f, size.getHeight() / 4f, new Paint());
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            frame.recycle();
            takingPicture = false;
            PictureResult result = new PictureResult(jpeg.toByteArray(), size, pictureFacing);
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(result);
            }
        });
    }

    /** Records a clip into the file; start, end and onVideoTaken follow. */
    public void takeVideoSnapshot(final File file) {
        if (!opened || takingVideo) {
            return;
        }
        takingVideo = true;
        final Size size = chooseSize(videoSizeSelector);
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onVideoRecordingStart();
            }
            IOException failure = null;
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(VIDEO_HEADER);
            } catch (IOException e) {
                failure = e;
            }
            takingVideo = false;
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onVideoRecordingEnd();
            }
            for (CameraListener listener : new ArrayList<>(listeners)) {
                if (failure == null) {
                    listener.onVideoTaken(new VideoResult(file, size));
                } else {
                    listener.onCameraError(new CameraException(failure, CameraException.REASON_UNKNOWN));
                }
            }
        });
    }

    /**
     * Ends the recording in progress. The stand-in's clip is complete as soon as its posted write
     * runs, so a stop before that lets the clip finish and onVideoTaken follows as usual.
     */
    public void stopVideo() {
    }

    /** A vertical swipe moves the exposure across its range over the view's height. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CameraOptions options = cameraOptions;
        if (options == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downExposure = exposureCorrection;
                swiping = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getY();
                if (!swiping && Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                swiping = true;
                float min = options.getExposureCorrectionMinValue();
                float max = options.getExposureCorrectionMaxValue();
                exposureCorrection = clampExposure(downExposure + dy / Math.max(1, getHeight()) * (max - min));
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onExposureCorrectionChanged(exposureCorrection, new float[]{min, max},
                            new PointF[]{new PointF(event.getX(), event.getY())});
                }
                if (swipeCallback != null) {
                    if (dy > 0) {
                        swipeCallback.onSwipeUp(exposureCorrection);
                    } else {
                        swipeCallback.onSwipeDown(exposureCorrection);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (swipeCallback != null) {
                        swipeCallback.onSwipeCancel();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
