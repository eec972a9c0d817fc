package gestures;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

/**
 * Gesture listener of the draggable watermark on the camera screen. The stamp covers part of the
 * preview and takes its touches, so a double tap on it flips the camera, as the switch-camera
 * button does, when the "double tap to flip the camera" setting is on.
 */
public class GestureConfig extends GestureDetector.SimpleOnGestureListener {
    public final CameraActivity activity;

    public GestureConfig(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (activity == null || !PreferenceUtility.getIsDoubleClickToFlipCamera(activity)) {
            return false;
        }
        View toggleCamera = activity.findViewById(R.id.toggleCamera);
        return toggleCamera != null && toggleCamera.performClick();
    }
}
