/*
 * Starts SplashActivity under Robolectric, from the launcher intent or from a reminder tap, and
 * checks which screen it opens and what it records on the way. The routes covered are: online
 * through consent and an interstitial to the camera, offline or pro to the camera after a delay,
 * an interstitial that fails to show, and a reminder tap that is logged and passed on. The tests
 * also read back the OneSignal user_type tag, the events ShadowLog captured under the tag FA, and
 * the alarms armed through AlarmManager. launch builds the activity and nextScreen takes the
 * screens it started, so each test goes through these two helpers.
 */
package com.elveren.datetimestamp.ui.activities;

import static com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiverTest.alarms;
import static com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiverTest.at21;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AppCheckService;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.gms.ads.AdError;
import com.onesignal.OneSignal;
import com.otaliastudios.cameraview.CameraView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/** The start: consent, the interstitial, then the camera; the reminders and the service it starts. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The application every test works on; its system services are the ones whose shadows the
     * tests adjust and read.
     */
    private final Application app = Device.app();

    private SplashActivity launch(Intent intent) {
        // setup() runs the lifecycle up to a visible, resumed activity, so whatever the splash
        // schedules in onCreate or onResume is already queued when this returns.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private Intent launcherIntent() {
        // The intent a tap on the launcher icon would send, read from the manifest through the
        // package manager.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private Intent nextScreen() {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so every call consumes what it
        // looks at. AppCheckService entries are skipped so that only screens reach the caller.
        // Null means nothing else was started, which the offline and pro tests use to show that
        // the camera has not opened yet.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (!AppCheckService.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** The camera screen that the splash opened comes up with its preview open. */
    private void assertCameraOpens(Intent camera) throws Exception {
        assertNotNull("the splash did not open the camera", camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Prepares what the camera screen needs before it is built: granted permissions, GPS on
        // and a location service it can bind to.
        Device.grantAll();
        Device.gpsOn();
        Device.bindableLocationService();
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // Gives the preview one second to report itself opened before isOpened is checked.
        Device.wait(1);
        assertFalse(activity.isFinishing());
        assertTrue(((CameraView) activity.findViewById(R.id.cameraView)).isOpened());
    }

    private static String userType() {
        // A one-element array lets the lambda hand the tags out. This works only if getTags has
        // called back before it returns; otherwise tags[0] is null and optString throws.
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(t -> tags[0] = t);
        return tags[0].optString("user_type");
    }

    @Test
    public void onlineStartGoesThroughConsentAndTheInterstitialToTheCamera() throws Exception {
        SplashActivity splash = launch(launcherIntent());
        // The ads notice is shown only on the online path; the offline test expects GONE.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txtAds).getVisibility());
        // Consent, the ad's load, show and dismissal each answer through the main looper, well
        // before the seven seconds after which the splash gives up on the ad.
        Device.wait(1);
        assertTrue(splash.isFinishing());
        assertEquals("Free", userType());
        assertCameraOpens(nextScreen());
    }

    @Test
    public void offlineStartOpensTheCameraAfterThreeSeconds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the splash is made to see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch(launcherIntent());
        assertEquals(View.GONE, splash.findViewById(R.id.txtAds).getVisibility());
        // Nothing has opened after two seconds, but the camera is open after four, so the delay
        // falls between the two, as expected for three seconds.
        Device.wait(2);
        assertNull(nextScreen());
        Device.wait(2);
        assertEquals("Free", userType());
        assertCameraOpens(nextScreen());
    }

    @Test
    public void proStartSkipsConsentAndAdAndOpensTheCameraAfterThreeSeconds() throws Exception {
        PreferenceUtility.setHasPro(app, true);
        launch(launcherIntent());
        Device.wait(2);
        assertNull(nextScreen());
        Device.wait(2);
        Intent camera = nextScreen();
        assertNotNull("the splash did not open the camera", camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("Paid", userType());
    }

    @Test
    public void anInterstitialThatFailsToShowStillOpensTheCamera() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launch(launcherIntent());
        // Calls the failure callback directly, through the same SplashContinueTask and
        // SplashAdCallback chain the splash uses. The offline start keeps a real ad out of the
        // way.
        new SplashContinueTask(new SplashAdCallback(splash)).onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "test"));
        Intent camera = nextScreen();
        assertNotNull("the splash did not open the camera", camera);
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
    }

    @Test
    public void reminderTapIsLoggedAndTheFiftyPhotosOneOpensTheProOffer() throws Exception {
        ShadowLog.clear();
        // Reminder code 4 is the fifty-photos reminder. The camera intent must carry message
        // "open_pro" and the same noti_code.
        Intent tap = new Intent(app, SplashActivity.class).putExtra("noti_code", 4);
        launch(tap);
        Device.wait(1);
        Intent camera = nextScreen();
        assertNotNull("the splash did not open the camera", camera);
        assertEquals("open_pro", camera.getStringExtra("message"));
        assertEquals(4, camera.getIntExtra("noti_code", 0));
        assertTrue(logged(app.getString(R.string.nclick_anid_50_photos)));

        // create() is enough here, because the tap on reminder code 7 is logged while the activity
        // is being created.
        Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class).putExtra("noti_code", 7)).create();
        assertTrue(logged(app.getString(R.string.nclick_anid_2nd_day_open)));
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // The trailing space after the name makes the match exact, so one event name never
            // matches another that merely begins with it.
            if (item.msg.startsWith("Logging event: " + event + " ")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void firstStartArmsTheSecondDayAndFifteenDayRemindersAndTheTenthOpenOneMore() throws Exception {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).create();
        // Alarms are keyed by request code and compared with the trigger times from
        // AlarmReceiverTest's at21 for day offsets 1 and 15. 222 is left unset on a first start.
        Map<Integer, Long> alarms = alarms(alarmManager);
        assertEquals(Long.valueOf(at21(1)), alarms.get(777));
        assertEquals(Long.valueOf(at21(15)), alarms.get(111));
        assertFalse(alarms.containsKey(222));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AppCheckService.class.getName(), service.getComponent().getClassName());

        // With the counter preset to 9, the next start is the tenth open. That start must arm 222
        // at at21(0) and put the counter back to 0.
        PreferenceUtility.setIntPreference(app, "app_open_counts", 9);
        Robolectric.buildActivity(SplashActivity.class, launcherIntent()).create();
        assertEquals(Long.valueOf(at21(0)), alarms(alarmManager).get(222));
        assertEquals(0, (int) PreferenceUtility.getIntPreference(-1, app, "app_open_counts"));
    }
}
