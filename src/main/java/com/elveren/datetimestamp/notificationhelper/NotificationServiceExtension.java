/*
 * Handles each incoming OneSignal remote notification by taking a mutable copy, setting a
 * NotificationExtender built from the given context on it, and completing the event with that
 * copy.
 */
package com.elveren.datetimestamp.notificationhelper;

import com.onesignal.OSMutableNotification;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.onesignal.OneSignal;
import android.content.Context;

import c.d.a.h.NotificationExtender;

import java.util.Objects;

public class NotificationServiceExtension implements OneSignal.OSRemoteNotificationReceivedHandler {
    @Override
    public void remoteNotificationReceived(Context context, OSNotificationReceivedEvent event) {
        OSNotification n = event.getNotification();
        // A null notification throws NullPointerException here, before any copy is made or the
        // event is completed.
        Objects.requireNonNull(n);
        OSMutableNotification mutableNotification = n.mutableCopy();
        mutableNotification.setExtender(new NotificationExtender(context));
        event.complete(mutableNotification);
    }
}
