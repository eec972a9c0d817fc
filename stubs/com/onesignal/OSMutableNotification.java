/*
 * Stand-in for the OneSignal push SDK, 4.x API (com.onesignal; not served by the registry, and no
 * push server here): a copy of a notification whose display the app may change.
 */
package com.onesignal;

import androidx.core.app.NotificationCompat;

public class OSMutableNotification extends OSNotification {
    private NotificationCompat.Extender extender;

    OSMutableNotification(OSNotification notification) {
        super(notification.getNotificationId(), notification.getTitle(), notification.getBody(),
                notification.getAdditionalData());
    }

    public void setExtender(NotificationCompat.Extender extender) {
        this.extender = extender;
    }

    NotificationCompat.Extender getExtender() {
        return extender;
    }
}
