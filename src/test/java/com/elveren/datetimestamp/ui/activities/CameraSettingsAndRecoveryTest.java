/*
 * Checks three parts of the camera screen: the save folder handed back by FoldersActivity, the
 * silent restore of an earlier purchase when the screen starts, and the restart after the camera
 * library reports a lost camera. The billing client's static purchase list is reached by
 * reflection and emptied after each test, so a purchase added in one test never makes a later user
 * pro. The restart test reuses CameraDialogsTest's message and click helpers, including click's
 * one-second wait.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.otaliastudios.cameraview.CameraView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * The camera screen's save folder (chosen on the folders screen), the silent restore of a bought
 * upgrade, and the way back from a camera that cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CameraSettingsAndRecoveryTest {

    /** The store's purchase records (the billing stand-in's list, which only tests fill). */
    @SuppressWarnings("unchecked")
    static List<Purchase> storePurchases() throws Exception {
        // get(null) works because PURCHASES is static. The list returned is the field's own
        // object, so purchases added to it before the screen opens are the ones the billing client
        // finds.
        Field purchases = BillingClient.class.getDeclaredField("PURCHASES");
        purchases.setAccessible(true);
        return (List<Purchase>) purchases.get(null);
    }

    @After
    public void emptyTheStore() throws Exception {
        storePurchases().clear();
    }

    @Test
    public void theFolderChosenOnTheFoldersScreenIsWhereMediaIsSavedFromNowOn() throws Exception {
        CameraActivity camera = CameraScreen.open();
        // aspectRatio holds the current save folder's path, as the asserts below show. Site A is
        // made beside it, and assertTrue fails if the folder already exists.
        File siteA = new File(new File(camera.aspectRatio).getParentFile(), "Site A");
        assertTrue(siteA.mkdirs());

        CameraScreen.tap(camera, R.id.rl_folder);
        ShadowActivity.IntentForResult folders = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(FoldersActivity.class.getName(), folders.intent.getComponent().getClassName());
        // The folders screen keeps the chosen name and hands back its path.
        CameraScreen.prefs().edit().putString("folder_name", "Site A").apply();
        // The folders screen's reply carries the path extra. The second opening then checks that
        // the choice survives a fresh start of the screen.
        shadowOf(camera).receiveResult(folders.intent, Activity.RESULT_OK, new Intent().putExtra("path", siteA.getAbsolutePath()));
        assertEquals(siteA.getAbsolutePath(), camera.aspectRatio);

        CameraActivity again = CameraScreen.open();
        assertEquals(siteA.getAbsolutePath(), again.aspectRatio);
    }

    @Test
    public void withNothingBoughtTheUserStaysOnTheFreeVersion() throws Exception {
        CameraActivity camera = CameraScreen.open();
        Device.wait(1);

        // With the purchase list empty, isPro stays false.
        assertFalse(PreferenceUtility.isPro(Device.app()));
        // A free user gets the banner, in its container.
        assertTrue(camera.binding.bottomBar.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(android.view.View.VISIBLE, camera.binding.bottomBar.getVisibility());
    }

    @Test
    public void anUpgradeBoughtBeforeIsRestoredSilently() throws Exception {
        // The purchase carries the app's own product id and starts unacknowledged, so the second
        // assert shows the screen acknowledged it.
        storePurchases().add(new Purchase(new JSONObject().put("productId", Device.app().getString(R.string.purchase_package))
                .put("purchaseToken", "token-1").put("purchaseState", 1).put("acknowledged", false).toString(), "signature"));

        CameraScreen.open();
        Device.wait(1);

        assertTrue(PreferenceUtility.isPro(Device.app()));
        assertTrue(storePurchases().get(0).isAcknowledged());
    }

    @Test
    public void aCameraThatCannotBeReachedRestartsTheAppFromItsSplashScreen() throws Exception {
        CameraActivity camera = CameraScreen.open();
        // restartAppListener is private on CameraView, so the test reads it by reflection and
        // calls it directly, as the library would.
        Field restart = CameraView.class.getDeclaredField("restartAppListener");
        restart.setAccessible(true);

        // The camera library tells the screen it lost the camera.
        ((CameraView.RestartAppListener) restart.get(camera.binding.cameraView)).onRestartApp();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Can't connect to the camera.", CameraDialogsTest.message(dialog));
        CameraDialogsTest.click(dialog, DialogInterface.BUTTON_POSITIVE);

        Intent splash = shadowOf(camera).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the splash screen starts a fresh task and the
        // camera screen is not left behind it.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(camera.isFinishing());
    }
}
