/*
 * Stand-in for the OneSignal push SDK, 4.x API (com.onesignal; not served by the registry, and no
 * push server here): it keeps the app id, the tags and the handlers. Where the push service would
 * deliver a message, receiveNotification and openNotification take a push payload: a received
 * one goes through the notification service extension named in the manifest and is then shown;
 * an opened one reaches the opened handler (kept until the app sets one).
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OneSignal {
    private static final String TAG = "OneSignal";
    private static final String EXTENSION_META_DATA = "com.onesignal.NotificationServiceExtension";
    private static final String CHANNEL_ID = "fcm_fallback_notification_channel";

    private static Context appContext;
    private static String appId;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static final List<OSNotificationOpenedResult> pendingOpened = new ArrayList<>();
    private static final Map<String, String> tags = new LinkedHashMap<>();

    /** Told when the user opens a notification. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /** The app's notification service extension: sees each push before it is shown. */
    public interface OSRemoteNotificationReceivedHandler {
        void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notificationReceivedEvent);
    }

    /** Receives the tags. */
    public interface OSGetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static synchronized void initWithContext(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        firePendingOpened();
    }

    public static synchronized void setAppId(String newAppId) {
        appId = newAppId;
        firePendingOpened();
    }

    public static synchronized void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
        firePendingOpened();
    }

    public static synchronized void sendTag(String key, String value) {
        if (value == null || value.isEmpty()) {
            tags.remove(key);
        } else {
            tags.put(key, value);
        }
    }

    public static synchronized void getTags(OSGetTagsHandler handler) {
        handler.tagsAvailable(new JSONObject(tags));
    }

    /** The push service hands over a received message (a OneSignal push payload). */
    public static void receiveNotification(Context context, JSONObject payload) {
        OSNotification notification = OSNotification.fromPayload(payload);
        OSNotificationReceivedEvent event = new OSNotificationReceivedEvent(context, notification);
        OSRemoteNotificationReceivedHandler extension = extension(context);
        if (extension == null) {
            event.complete(notification);
        } else {
            extension.remoteNotificationReceived(context, event);
        }
    }

    /** The user opens a message (a OneSignal push payload). */
    public static synchronized void openNotification(JSONObject payload) {
        pendingOpened.add(new OSNotificationOpenedResult(OSNotification.fromPayload(payload)));
        firePendingOpened();
    }

    private static void firePendingOpened() {
        if (appContext == null || appId == null || notificationOpenedHandler == null) {
            return;
        }
        List<OSNotificationOpenedResult> results = new ArrayList<>(pendingOpened);
        pendingOpened.clear();
        for (OSNotificationOpenedResult result : results) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    private static OSRemoteNotificationReceivedHandler extension(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(EXTENSION_META_DATA);
            if (name == null) {
                return null;
            }
            return (OSRemoteNotificationReceivedHandler) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | ClassCastException e) {
            Log.e(TAG, "Could not load the notification service extension", e);
            return null;
        }
    }

    /** Shows the notification, with the extender the app set on it. */
    static void display(Context context, OSNotification notification) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Miscellaneous",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true);
        if (notification instanceof OSMutableNotification && ((OSMutableNotification) notification).getExtender() != null) {
            builder.extend(((OSMutableNotification) notification).getExtender());
        }
        String id = notification.getNotificationId();
        try {
            NotificationManagerCompat.from(context).notify(id == null ? 0 : id.hashCode(), builder.build());
        } catch (SecurityException e) {
            Log.w(TAG, "Notification not shown: " + e.getMessage());
        }
    }
}
