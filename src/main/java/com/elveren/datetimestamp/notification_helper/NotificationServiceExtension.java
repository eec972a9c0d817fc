package com.elveren.datetimestamp.notification_helper;

import android.content.Context;

import com.onesignal.i2_2;
import com.onesignal.k3_2;
import com.onesignal.y1_2;
import com.onesignal.z1_2;

import notification.NotificationRenderer;

/**
 * Hands each incoming remote notification a y1_2 wrapper whose a field is a NotificationRenderer
 * for this context.
 */
public class NotificationServiceExtension implements k3_2.v_2  {

    @Override
    public void remoteNotificationReceived(Context context, i2_2 notification) {
        z1_2 closeListener = notification.d;
        // Throws NullPointerException here if d is null, before any wrapper is built.
        closeListener.getClass();
        z1_2 customExtender = new y1_2(closeListener);
        customExtender.a = new NotificationRenderer(context);
        notification.a(customExtender);
    }

}
