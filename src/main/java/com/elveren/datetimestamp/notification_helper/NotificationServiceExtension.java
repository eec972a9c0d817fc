package com.elveren.datetimestamp.notification_helper;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import android.content.Context;

import notification.NotificationRenderer;

/**
 * Hands each incoming remote notification a mutable copy whose extender is a NotificationRenderer
 * for this context.
 */
public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler  {

    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent notification) {
        OSNotification closeListener = notification.getNotification();
        // Throws NullPointerException here if the notification is null, before any copy is made.
        closeListener.getClass();
        OSMutableNotification customExtender = closeListener.mutableCopy();
        customExtender.setExtender(new NotificationRenderer(context));
        notification.complete(customExtender);
    }

}
