/*
 * Stand-in for the OneSignal push SDK, 4.x API (com.onesignal; not served by the registry, and no
 * push server here): the notification that the user opened.
 */
package com.onesignal;

public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
