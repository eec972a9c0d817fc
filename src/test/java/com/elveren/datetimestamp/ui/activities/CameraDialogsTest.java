/*
 * Drives the camera screen in Robolectric through each dialog it can raise and checks what the
 * dialog says and where its buttons lead. Each test first sets up the trigger: a counter in the
 * app's preferences, a pushed message, or JSON put into the Remote Config server map and then
 * fetched. It then opens the screen with CameraScreen.open and reads the newest dialog through
 * ShadowDialog. Buttons are pressed through click, which waits a second on Device, and outgoing
 * links are read back with viewedUrl. The server map is static and shared by every test, so
 * emptyTheServer clears it after each one.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What the camera screen says in dialogs: the exit dialog with its native ad (or back pressed
 * twice), the rate and share prompts, push messages, and the update and transfer notices that
 * remote config serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CameraDialogsTest {

    /** The values on the Remote Config server (the stand-in's store, filled by tests only). */
    @SuppressWarnings("unchecked")
    static Map<String, String> remoteConfigServer() throws Exception {
        // The private SERVER field is read by reflection, and get(null) works only because the
        // field is static; the map returned is the field's own object, so entries put into it are
        // what the next fetch sees.
        Field server = FirebaseRemoteConfig.class.getDeclaredField("SERVER");
        server.setAccessible(true);
        return (Map<String, String>) server.get(null);
    }

    @After
    public void emptyTheServer() throws Exception {
        // Runs after every test so that a notice put on the server by one test, such as an update,
        // cannot appear in the next test's fetch.
        remoteConfigServer().clear();
    }

    static AlertDialog latestDialog() {
        // ShadowDialog records each dialog shown; the cast throws ClassCastException if the newest
        // one is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        // Reads the standard message view that AlertDialog fills; a dialog without that view makes
        // findViewById return null and this line throw NullPointerException.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void click(AlertDialog dialog, int button) throws Exception {
        dialog.getButton(button).performClick();
        // The one-second wait on Device comes before the caller asserts, so work the click sets
        // off, such as dismissing or starting an activity, has had time to happen.
        Device.wait(1);
    }

    static boolean shows(View view, String text) {
        // Depth-first search. A TextView counts only when its text matches exactly and isShown is
        // true, so a hidden view with the same text does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String viewedUrl(CameraActivity camera) {
        // Takes the next started activity, so each call uses up one intent. The assert fails
        // unless it is a VIEW intent, and the URL is the intent's data string.
        Intent intent = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void backOpensTheExitDialogWithItsNativeAd() throws Exception {
        CameraActivity camera = CameraScreen.open();

        camera.onBackPressed();
        Device.wait(1);
        // The frame must hold a NativeAdView with the progress hidden, so the ad has to have
        // loaded within the second after back was pressed.
        assertTrue(camera.alertDialog.isShowing());
        assertTrue(camera.exitDialogBinding.nativeAdFrame.getChildAt(0) instanceof NativeAdView);
        assertFalse(camera.exitDialogBinding.nativeAdProgress.isShown());

        // No only closes the dialog; the activity keeps running.
        camera.exitDialogBinding.btnNo.performClick();
        Device.wait(1);
        assertFalse(camera.alertDialog.isShowing());
        assertFalse(camera.isFinishing());

        // A second back opens the dialog again, and Yes then finishes the activity.
        camera.onBackPressed();
        camera.exitDialogBinding.btnYes.performClick();
        Device.wait(1);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void offlineBackMustBePressedTwiceWithinTwoSeconds() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the default network inactive, back does not open the exit dialog and the two-press
        // rule applies instead.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        CameraActivity camera = CameraScreen.open();

        camera.onBackPressed();
        Device.wait(1);
        assertFalse(camera.alertDialog.isShowing());
        // The exit hint is searched for across the whole window because it is not in a dialog.
        assertTrue(shows(camera.getWindow().getDecorView(), camera.getString(R.string.exit_text)));
        // Three seconds have now passed since the first press, so this press falls outside the
        // window and only starts a new one.
        Device.wait(2);
        camera.onBackPressed();
        assertFalse(camera.isFinishing());

        // Pressed again with no wait, this falls inside the new window and the screen finishes.
        camera.onBackPressed();
        assertTrue(camera.isFinishing());
    }

    @Test
    public void everyFifthOpeningAsksForARatingAndFiveStarsLeadToTheStore() throws Exception {
        // A stored 4 makes this the fifth opening. That brings up the rating dialog and sets the
        // counter back to 0.
        CameraScreen.prefs().edit().putInt("rate_counter", 4).apply();
        CameraActivity camera = CameraScreen.open();

        AlertDialog rating = latestDialog();
        assertTrue(rating.isShowing());
        assertNotNull(rating.findViewById(R.id.rl_rate_us));
        assertEquals(0, CameraScreen.prefs().getInt("rate_counter", -1));
        // Five stars followed by the rate button close the rating dialog and open a second dialog
        // whose yes button leads to the store page.
        rating.findViewById(R.id.rl_star5).performClick();
        rating.findViewById(R.id.rl_rate_us).performClick();
        Device.wait(1);
        assertFalse(rating.isShowing());

        Dialog next = ShadowDialog.getLatestDialog();
        next.findViewById(R.id.btn_yes).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + camera.getPackageName(), viewedUrl(camera));
    }

    @Test
    public void theNinthOpeningOffersToShareUntilTheUserSaysNoThanks() throws Exception {
        // A stored 8 makes this the ninth opening, when the share prompt appears.
        CameraScreen.prefs().edit().putInt("share_counter", 8).apply();
        CameraActivity camera = CameraScreen.open();

        AlertDialog share = latestDialog();
        assertEquals(camera.getString(R.string.share_desc), message(share));
        // The positive button shares through a chooser intent and resets the counter to 0.
        click(share, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(camera).getNextStartedActivity().getAction());
        assertEquals(0, CameraScreen.prefs().getInt("share_counter", -1));

        // The counter is set to 8 again so that the next opening asks again. No thanks then sets
        // show_share to false and starts no activity.
        CameraScreen.prefs().edit().putInt("share_counter", 8).apply();
        CameraActivity again = CameraScreen.open();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(CameraScreen.prefs().getBoolean("show_share", true));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aPushedLinkIsShownOnceAndOpensItsPage() throws Exception {
        // The app's own data (type, title, message, url) is nested under custom and a inside the
        // notification payload that OneSignal opens.
        JSONObject data = new JSONObject().put("type", "link").put("title", "New guide")
                .put("message", "How to stamp site photos").put("url", "https://example.org/guide");
        OneSignal.openNotification(new JSONObject().put("title", "New guide")
                .put("custom", new JSONObject().put("i", "n-1").put("a", data)));
        // Opening the message starts the app again from its splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());

        CameraActivity camera = CameraScreen.open();
        // The stored message appears as a dialog on the next camera opening, and its positive
        // button views the pushed URL.
        AlertDialog link = latestDialog();
        assertEquals("How to stamp site photos", message(link));
        click(link, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.org/guide", viewedUrl(camera));

        // Shown once: the next opening has no dialog.
        CameraScreen.open();
        // Passes as long as the newest recorded dialog is not showing, so no new dialog came up on
        // this opening.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void remoteConfigNoticesOfferTheTransferAndAForcedUpdate() throws Exception {
        // Each key holds a one-element JSON array; enable set to 1 turns the transfer notice on.
        remoteConfigServer().put("transfer_1", "{\"transfer\":[{\"enable\":\"1\",\"transfer_title\":\"We moved\","
                + "\"transfer_text\":\"Get the new app\",\"link\":\"https://example.org/new-app\"}]}");
        // update_type 2 gives the forced update that this test expects.
        remoteConfigServer().put("update_1", "{\"update\":[{\"version_code\":\"23\",\"update_type\":\"2\","
                + "\"update_title\":\"Update needed\",\"update_text\":\"This version stops working\"}]}");
        // The fetch runs before the screen opens, so these values are in place when the screen
        // starts.
        RemoteConfigUtils.fetchDataFromRemoteConfig(Device.app());
        CameraActivity camera = CameraScreen.open();

        AlertDialog update = latestDialog();
        assertEquals("This version stops working", message(update));
        // Declining the forced update finishes the screen.
        click(update, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(camera.isFinishing());

        // The transfer dialog is not the newest, so it is found among all shown dialogs by its
        // text. Dialogs without a message view are filtered out first, so message does not throw
        // on them.
        AlertDialog transfer = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(android.R.id.message) != null && "Get the new app".equals(message(d)))
                .findFirst().get();
        click(transfer, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://example.org/new-app", viewedUrl(camera));
    }

    @Test
    public void anOptionalUpdateLeadsToTheStoreWithoutClosingTheApp() throws Exception {
        // update_type 1 gives an optional update; its positive button opens the store page and the
        // screen stays open.
        remoteConfigServer().put("update_1", "{\"update\":[{\"version_code\":\"23\",\"update_type\":\"1\","
                + "\"update_title\":\"Update\",\"update_text\":\"A new version is out\"}]}");
        RemoteConfigUtils.fetchDataFromRemoteConfig(Device.app());
        CameraActivity camera = CameraScreen.open();

        AlertDialog update = latestDialog();
        assertEquals("A new version is out", message(update));
        click(update, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=" + camera.getPackageName(), viewedUrl(camera));
        assertFalse(camera.isFinishing());
    }
}
