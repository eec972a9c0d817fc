/*
 * Stand-in for the OneSignal push SDK, 4.x API (com.onesignal; not served by the registry, and no
 * push server here): a received push; complete() decides what is shown (null shows nothing).
 */
package com.onesignal;

import android.content.Context;

public class OSNotificationReceivedEvent {
    private final Context context;
    private final OSNotification notification;
    private boolean completed;

    OSNotificationReceivedEvent(Context context, OSNotification notification) {
        this.context = context;
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }

    public synchronized void complete(OSNotification notification) {
        if (completed) {
            return;
        }
        completed = true;
        if (notification != null) {
            OneSignal.display(context, notification);
        }
    }
}
