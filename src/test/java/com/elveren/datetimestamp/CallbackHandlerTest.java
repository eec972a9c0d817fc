/*
 * Drives OneSignal's two entry points with a hand-built payload. Opening a push must start
 * SplashActivity and leave the payload's link data in the static ColorsFactory.pendingLinkItem.
 * Opening one without that data must start the splash all the same. Receiving a push must post a
 * notification with the app's icon and accent colour. The same payload builder serves all three
 * tests.
 */
package com.elveren.datetimestamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.elveren.datetimestamp.ui.activities.SplashActivity;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import models.LinkItem;
import state.ColorsFactory;

/** Push messages: a received one is drawn the app's way, an opened one starts the app on its splash. */
@RunWith(RobolectricTestRunner.class)
public class CallbackHandlerTest {
    private final Application app = Device.app();

    /**
     * pendingLinkItem is static and outlives each test; clearing it keeps a link item from one
     * test out of another's null check.
     */
    @After
    public void forgetThePush() {
        ColorsFactory.pendingLinkItem = null;
    }

    /**
     * Builds a payload with a top-level title and alert and a custom object whose "i" holds the id
     * and "a" holds the link data.
     */
    private static JSONObject push(String id) throws Exception {
        // These four values come back on LinkItem as type, title, message and url.
        JSONObject data = new JSONObject().put("type", "link").put("title", "New templates")
                .put("message", "Twelve ways to stamp").put("url", "https://example.org/templates");
        return new JSONObject().put("title", "Date stamp").put("alert", "New templates are here")
                .put("custom", new JSONObject().put("i", id).put("a", data));
    }

    @Test
    public void openedPushLandsOnTheSplashWithItsData() throws Exception {
        OneSignal.openNotification(push("push-1"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        LinkItem item = ColorsFactory.pendingLinkItem;
        assertNotNull(item);
        assertEquals("link", item.type);
        assertEquals("New templates", item.title);
        assertEquals("Twelve ways to stamp", item.message);
        assertEquals("https://example.org/templates", item.url);
    }

    @Test
    public void openedPushWithoutDataStillLandsOnTheSplash() throws Exception {
        JSONObject plain = push("push-3");
        // Removing "a" drops the link data but keeps the id, so only the missing data is tested.
        plain.getJSONObject("custom").remove("a");
        OneSignal.openNotification(plain);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertNull(ColorsFactory.pendingLinkItem);
    }

    @Test
    public void receivedPushIsShownWithTheAppIconAndAccent() throws Exception {
        OneSignal.receiveNotification(app, push("push-2"));
        // Runs the work that receiving posted to the main looper, so the notification exists
        // before the manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), shown.color);
        assertEquals(R.drawable.app_icon, shown.getSmallIcon().getResId());
        // The notification's text is the payload's alert, not the title or message of the link
        // data.
        assertEquals("New templates are here", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
