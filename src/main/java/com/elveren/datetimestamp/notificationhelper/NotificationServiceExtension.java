package com.elveren.datetimestamp.notificationhelper;

import android.content.Context;

import c.d.a.h.NotificationExtender;
import c.e.ModifiableNotification;
import c.e.NotificationData;
import c.e.NotificationReceivedEvent;
import c.e.m3;

import java.util.Objects;

public class NotificationServiceExtension implements m3.RemoteNotificationHandler {
    @Override
    public void remoteNotificationReceived(Context context, NotificationReceivedEvent event) {
        NotificationData n = event.notification;
        // A missing notification throws NullPointerException here, so complete is never called for
        // this event.
        Objects.requireNonNull(n);
        ModifiableNotification mutableNotification = new ModifiableNotification(n);
        // The extender is built per event from the Context this callback receives.
        mutableNotification.extender = new NotificationExtender(context);
        event.complete(mutableNotification);
    }
}
