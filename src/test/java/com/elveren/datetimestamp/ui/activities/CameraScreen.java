package com.elveren.datetimestamp.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the camera screen as the user starts it on a phone set up for it, the taps on it,
 * and what its stamp and the app's settings read.
 */
public final class CameraScreen {
    private CameraScreen() {
    }

    /** The phone as the user has set it up: permissions allowed, GPS on, the location service bound. */
    public static CameraActivity open() throws Exception {
        return start().get();
    }

    /** As open, with the controller that can close the screen. */
    static ActivityController<CameraActivity> start() throws Exception {
        Device.grantAll();
        Device.gpsOn();
        Device.bindableLocationService();
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class).setup();
        Device.wait(2);
        return camera;
    }

    static void tap(CameraActivity camera, int id) {
        camera.findViewById(id).performClick();
    }

    /** The app's settings (PreferenceUtility's store). */
    public static SharedPreferences prefs() {
        return Device.app().getSharedPreferences(PreferenceUtility.PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A text of the stamp on the preview. */
    static TextView stampText(CameraActivity camera, int id) {
        return camera.locationViewOne.getTemplateView().findViewById(id);
    }
}
