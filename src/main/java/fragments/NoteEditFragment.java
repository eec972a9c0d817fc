/*
 * Creates the reminder channel when constructed, then posts notifications through it with record,
 * silently skipping them when the user has turned notifications off.
 */
package fragments;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.elveren.datetimestamp.R;

/**
 * Posts the app's local reminder notifications on their own channel. Without the permission to
 * post notifications nothing is shown.
 */
public class NoteEditFragment {
    public static final String CHANNEL_ID = "reminders";
    public final Context context;

    public NoteEditFragment(Context context) {
        this.context = context;
        // Channels exist only from API 26 on; creating the channel again with the same id on each
        // construction does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public void record(int id, Notification notification) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        // notify can still throw SecurityException when the permission to post notifications is
        // missing; the exception is printed and the notification is dropped.
        try {
            manager.notify(id, notification);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
