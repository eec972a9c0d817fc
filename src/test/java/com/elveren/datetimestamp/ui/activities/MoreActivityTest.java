/*
 * Robolectric tests open the More screen and tap its rows with real touch events. They then check
 * the sheet it shows, the preference it saves, the screen it starts, or that it finishes. tap
 * sends a down and an up event and drains the main looper, so click handlers run before the
 * asserts. started reads the next intent the shadow recorded and turns its component into a class
 * that can be compared.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The More screen, opened with the intent the camera's More button uses; rows are tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MoreActivityTest {
    private final Context app = Device.app();

    private MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class, new Intent(app, MoreActivity.class)).setup().get();
    }

    /** A finger's tap: down, then up, on the view. */
    private static void tap(View row) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now, and the up comes 50 ms later, well under a long
        // press. Point 10,10 lies inside any row at least that large.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The platform posts the click after ACTION_UP, so idling the main looper runs it before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Class<?> started(MoreActivity screen) throws ClassNotFoundException {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next one
        // started; null fails at assertNotNull.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        return Class.forName(next.getComponent().getClassName());
    }

    @Test
    public void focusModeChosenInTheSheetIsSavedAndShown() throws Exception {
        MoreActivity screen = open();
        assertEquals(app.getString(R.string.auto), screen.binding.focusModeText.getText().toString());

        tap(screen.binding.focusRow);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picking manual shows its check mark even before the sheet is saved.
        tap(sheet.findViewById(R.id.rl_focus_manual));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.img_manual).getVisibility());
        tap(sheet.findViewById(R.id.img_save_sheet));

        assertFalse(sheet.isShowing());
        // isCameraFocus false is how the manual mode is stored.
        assertFalse(PreferenceUtility.isCameraFocus(app));
        assertEquals(app.getString(R.string.manual), screen.binding.focusModeText.getText().toString());
        // The sheet opens again on the saved mode.
        Device.wait(1);
        tap(screen.binding.focusRow);
        // Each tap makes a new sheet dialog. It opens on the saved manual mode, so the auto mark
        // is hidden.
        assertNotSame(sheet, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.img_auto).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MoreActivity screen = open();
        tap(screen.binding.premiumRow);
        assertEquals(PremiumActivity.class, started(screen));
        tap(screen.binding.privacyRow);
        assertEquals(PrivacyPolicyActivity.class, started(screen));
        tap(screen.binding.moreAppsRow);
        assertEquals(MoreAppsActivity.class, started(screen));
    }

    @Test
    public void offlineTheRowsThatNeedTheNetworkOnlySaySo() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null capabilities on the active network make the screen treat the device as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), null);
        MoreActivity screen = open();

        tap(screen.binding.premiumRow);
        tap(screen.binding.privacyRow);
        tap(screen.binding.moreAppsRow);

        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void rateAsksForStars() {
        MoreActivity screen = open();
        tap(screen.binding.rateRow);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // rl_star5 being present shows that the star-rating dialog opened.
        assertNotNull(rating.findViewById(R.id.rl_star5));
    }

    @Test
    public void shareOffersTheAppThroughAChooser() {
        MoreActivity screen = open();
        tap(screen.binding.shareRow);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesTheScreen() {
        MoreActivity screen = open();
        tap(screen.binding.backButton);
        assertTrue(screen.isFinishing());
    }
}
