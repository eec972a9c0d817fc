/*
 * Picks a title and text string pair by alarm id, then builds an auto-cancelling notification on
 * the channel NoteEditFragment declares, whose tap fires a pending intent tied to that id.
 */
package payloads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.SplashActivity;

import fragments.NoteEditFragment;

/**
 * The reminder notification of each alarm id (111 … 777): its title and text, and a tap that opens
 * the splash screen with the "noti_code" the splash screen logs (1 for 111 … 7 for 777).
 */
public class NotificationPayloads {

    public static Notification build(Context context, int alarmId) {
        int title;
        int text;
        switch (alarmId) {
            case 111:
                title = R.string.reminder_15_days_title;
                text = R.string.reminder_15_days_text;
                break;
            case 222:
                title = R.string.reminder_10_opens_title;
                text = R.string.reminder_10_opens_text;
                break;
            case 333:
                title = R.string.reminder_45_photos_title;
                text = R.string.reminder_45_photos_text;
                break;
            case 444:
                title = R.string.reminder_50_photos_title;
                text = R.string.reminder_50_photos_text;
                break;
            case 555:
                title = R.string.reminder_100_photos_title;
                text = R.string.reminder_100_photos_text;
                break;
            case 666:
                title = R.string.reminder_500_photos_title;
                text = R.string.reminder_500_photos_text;
                break;
            // Every id outside 111 to 666 lands here, so 777 and any unknown id both get the
            // second-day reminder.
            default:
                title = R.string.reminder_2nd_day_title;
                text = R.string.reminder_2nd_day_text;
                break;
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TOP closes any activities above an existing splash screen in the task, so the tap
        // brings the splash screen to the front instead of stacking a new one over them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Integer division maps 333 to 3 and 777 to 7, while an unknown id such as 100 yields 0.
        intent.putExtra("noti_code", alarmId / 111);
        // The alarm id as request code keeps each reminder's pending intent distinct, so
        // FLAG_UPDATE_CURRENT refreshes only the extras of the same alarm's intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, alarmId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // BigTextStyle repeats the text so the expanded notification shows it in full instead of
        // one cut line; auto-cancel removes it once tapped.
        return new NotificationCompat.Builder(context, NoteEditFragment.CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(text)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }
}
