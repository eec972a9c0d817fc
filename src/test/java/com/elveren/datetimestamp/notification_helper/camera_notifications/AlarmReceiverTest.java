/*
 * Tests AlarmReceiver's reminders through Robolectric's AlarmManager and NotificationManager
 * shadows. Each test books an alarm with AlarmReceiver.setAlarmForDay, finds it again by the
 * "alarmId" extra of its PendingIntent, and fires it on the main looper. It then checks the
 * notification posted under the matching id, such as 777 to 7, 444 to 4, 555 to 5, 222 to 2 and
 * 111 to 1. It also checks whether the alarm was booked again. The static alarms and at21 helpers
 * are also used by AutoStartTest.
 */
package com.elveren.datetimestamp.notification_helper.camera_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.SplashActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The reminder alarms: each posts its notification when it goes off, unless the app says otherwise. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L suffix makes the arithmetic long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = Device.app();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The booked alarm of this id goes off: the time has come. */
    private void goOff(int alarmId) {
        ShadowAlarmManager.ScheduledAlarm alarm = booked(alarmId);
        assertNotNull("no alarm booked for " + alarmId, alarm);
        shadowOf(alarmManager).fireAlarm(alarm);
        // Firing delivers the broadcast, and idling runs what it posted, so the notification can
        // be checked right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowAlarmManager.ScheduledAlarm booked(int alarmId) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // An intent with no "alarmId" reads as 0, and the first alarm whose id matches is
            // returned; null means none is booked.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmId", 0) == alarmId) {
                return alarm;
            }
        }
        return null;
    }

    /** The reminder alarms booked, by their id. */
    public static Map<Integer, Long> alarms(AlarmManager alarmManager) {
        Map<Integer, Long> alarms = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // When one id is booked more than once, the last alarm listed wins.
            alarms.put(shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmId", 0), alarm.triggerAtTime);
        }
        return alarms;
    }

    private Notification posted(int id) {
        return shadowOf(notifications).getNotification(id);
    }

    /** 21:00, this many days from today: the hour of the reminders. */
    public static long at21(int daysFromToday) {
        // Uses the default time zone; the time is set before the days are added, so at21(1) is
        // tomorrow at 21:00:00.000.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 21);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, daysFromToday);
        return day.getTimeInMillis();
    }

    @Test
    public void secondDayReminderAtItsTimePostsItsNotificationThatOpensTheSplash() throws Exception {
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis() + DAY, 777);
        // A time one day ahead is moved to 21:00 of that day, which is at21(1).
        assertEquals(at21(1), booked(777).triggerAtTime);
        goOff(777);

        Notification notification = posted(7);
        assertNotNull(notification);
        assertEquals(app.getString(R.string.reminder_2nd_day_title), NotificationCompat.getContentTitle(notification).toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent carries the same code, 7, that the notification is posted under.
        assertEquals(7, tap.getIntExtra("noti_code", 0));
    }

    @Test
    public void proUserGetsNoneOfTheGatedRemindersButTheHundredPhotosOne() {
        PreferenceUtility.setHasPro(app, true);
        // Booking for today may put the time in the past; fireAlarm fires the alarm whatever its
        // time.
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis(), 777);
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis(), 444);
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis(), 555);
        goOff(777);
        goOff(444);
        assertNull(posted(7));
        assertNull(posted(4));
        goOff(555);
        assertNotNull(posted(5));
    }

    @Test
    public void whileTheAppRunsTheReminderWaitsForTheNextDay() {
        // The splash screen starts the service that tells the receiver that the app is running.
        ServiceController<AppCheckService> service = Robolectric.buildService(AppCheckService.class).create().startCommand(0, 1);
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis(), 222);
        goOff(222);
        assertNull(posted(2));
        // The held-back reminder is booked again for 21:00 tomorrow.
        assertEquals(at21(1), booked(222).triggerAtTime);

        service.destroy();
        // With the service destroyed, the same booked alarm now posts.
        goOff(222);
        assertNotNull(posted(2));
    }

    @Test
    public void fifteenDayReminderShowsOnlyFifteenDaysAfterTheLastOpenAndBooksTheNext() {
        // Three days since the last open is too soon, so nothing posts and the alarm is not booked
        // again.
        PreferenceUtility.setLongPreference(System.currentTimeMillis() - 3 * DAY, app, "open_time");
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis(), 111);
        goOff(111);
        assertNull(posted(1));
        assertNull(booked(111));

        PreferenceUtility.setLongPreference(System.currentTimeMillis() - 15 * DAY, app, "open_time");
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis(), 111);
        goOff(111);
        assertNotNull(posted(1));
        // After posting, the next one is booked for 21:00 fifteen days on.
        assertEquals(at21(15), booked(111).triggerAtTime);
        // Only the second firing posted, so there is one notification in all.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }
}
