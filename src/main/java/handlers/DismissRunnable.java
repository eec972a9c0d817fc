package handlers;

import android.content.Intent;

import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.ui.activities.SplashActivity;

/**
 * Runs after the "Can't connect to the camera" dialog has closed (kind 1): the app starts again
 * from its splash screen, which opens the camera anew.
 */
public final class DismissRunnable implements Runnable {
    public final int kind;
    public final CameraActivity activity;

    public DismissRunnable(int kind, CameraActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
