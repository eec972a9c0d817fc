/*
 * Schedules and handles the app's timed local notifications, each tied to an alarm id from 111 to
 * 777 in steps of 111. setAlarmForDay stores a trigger time under the id's preference key, and
 * scheduleAlarm reads that time back and registers a broadcast to this receiver. When the alarm
 * fires, onReceive looks at the id, the stored "app_running" flag and pro status. It then either
 * records a notification payload and logs an event, or pushes the alarm forward through
 * scheduleNextAlarm. The keys written in setAlarmForDay and read in scheduleAlarm must stay in
 * step for each id.
 */
package com.elveren.datetimestamp.notification_helper.camera_notifications;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import support.EventLogger;

import fragments.NoteEditFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.SplashActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.util.Calendar;

import payloads.NotificationPayloads;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Replaced on every onReceive call and used only within that call for the record calls.
     */
    public NoteEditFragment notificationSender;

    /**
     * Registers the alarm for one id at the time setAlarmForDay stored for it, so setAlarmForDay
     * must run first for the id.
     */
    public static void scheduleAlarm(Context context, int alarmId) {
        int flags;
        AlarmManager.AlarmClockInfo alarmClockInfo;


        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id travels as an extra so onReceive and scheduleNextAlarm can tell which alarm
        // fired.
        alarmIntent.putExtra("alarmId", alarmId);

        // Android 12+ requires the mutability flag on pending intents
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }
        // Using the id as request code keeps one pending intent per id. With FLAG_UPDATE_CURRENT,
        // a second call for the same id reuses it with fresh extras, so AlarmManager replaces that
        // id's earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, alarmIntent, flags);

        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

        // The trigger time is the one stored for this alarm id
        switch (alarmId) {

            case 111:
                // Each case reads the time stored under the id's key, with the current time passed
                // as the read's first argument.
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_15_days"), pendingIntent);
                break;
            case 222:
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_10_times_open"), pendingIntent);
                break;
            case 333:
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_45_photo_counts"), pendingIntent);
                break;
            case 444:
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_50_photos"), pendingIntent);
                break;
            case 555:
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_100_photos"), pendingIntent);
                break;
            case 666:
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_500_photos"), pendingIntent);
                break;
            case 777:
                alarmClockInfo = new AlarmManager.AlarmClockInfo(PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_2nd_day"), pendingIntent);
                break;
            default:
                // Ids outside the seven above throw before any alarm is registered; setAlarmForDay
                // catches and prints this.
                throw new IllegalStateException("Unexpected value: " + alarmId);
        }
        // Exact alarm clock when allowed, otherwise a plain RTC wakeup alarm
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
        } else {
            // Covers older releases and Android 12+ without exact-alarm permission; only the
            // trigger time is taken from alarmClockInfo, and the system may deliver such an alarm
            // later than asked.
            alarmManager.set(AlarmManager.RTC_WAKEUP, alarmClockInfo.getTriggerTime(), pendingIntent);
        }
    }


    @Override
    public final void onReceive(Context context, Intent receivedIntent) {

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Partial wake lock held for at most 10 minutes while the alarm is handled
        @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":AlarmService");
        wl.acquire(600000 /*10 minutes*/);

        ComponentName receiver = new ComponentName(context, SplashActivity.class);
        PackageManager pm2 = context.getPackageManager();

        // Turns the splash activity component on without killing the app's process.
        pm2.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);


        FirebaseAnalytics.getInstance(context);
        // A fresh instance per broadcast, built with the receiver's context and used for each
        // record call below.
        notificationSender = new NoteEditFragment(context);

        // Read once per broadcast; when the preference is absent the value is false, so the
        // branches below take their notification path.
        boolean isAppRunning = PreferenceUtility.getBooleanPreference(context, "app_running", false);
        int alarmPayload = receivedIntent.getIntExtra("alarmId", 0);

        // Start date: the stored open time, or the first install time
        Calendar startDate = Calendar.getInstance();


        // Stays 0 if the package lookup fails, which puts the start date at the epoch and makes
        // the day count very large.
        long dateInMillies = 0;
        try {
            PackageInfo   packageInfo  = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);

            // open_time is used whenever its read differs from firstInstallTime, which is also the
            // read's first argument; otherwise the install time is the start.
            if (PreferenceUtility.getLongPreference(packageInfo.firstInstallTime, context, "open_time") != packageInfo.firstInstallTime) {
                dateInMillies = PreferenceUtility.getLongPreference(packageInfo.firstInstallTime, context, "open_time");
            } else {
                dateInMillies = packageInfo.firstInstallTime;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        startDate.setTimeInMillis(dateInMillies);

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        // Whole days passed since the start date
        String diff = Long.toString(Math.abs(endDate.getTimeInMillis() - startDate.getTimeInMillis()) / (24 * 60 * 60 * 1000));
        // Example: a start 15 days and 3 hours ago gives 1,306,800,000 ms / 86,400,000 = 15,
        // because integer division drops the 3 hours, so the 15-day test passes; 14 days and 23
        // hours gives 14 and fails.
        int listCount = Integer.parseInt(diff);

        // 15 days passed since first open
        boolean is15DaysPassedInAppOpen = listCount > 14;
        // An id 111 alarm that arrives before 15 whole days matches no branch in this chain, so
        // nothing is recorded and no next alarm is set for it.
        if (is15DaysPassedInAppOpen && alarmPayload == 111) {
            if (!isAppRunning) {
                // Pro users get no recorded notification, but the event is still logged.
                if (!PreferenceUtility.isPro(context))
                    notificationSender.record(1, NotificationPayloads.build(context, 111));
                EventLogger.logEvent(context, context.getString(R.string.anid_15th_day_app_open), context.getString(R.string.bnid_15th_day_app_open));
            }
            //set next alarm
            scheduleNextAlarm(context, receivedIntent);
        }

        // 10 Times Open Notification
        else if (alarmPayload == 222) {
            //add next alarm
            if (isAppRunning) {
                // For ids 222 to 777, the alarm moves to 21:00 the next day only while the app is
                // marked running. Otherwise the notification is recorded and no further alarm is
                // set, so that id fires once.
                scheduleNextAlarm(context, receivedIntent);
            } else {
                if (!PreferenceUtility.isPro(context))
                    notificationSender.record(2, NotificationPayloads.build(context, 222));
                EventLogger.logEvent(context, context.getString(R.string.anid_10_times_or_45_photos), context.getString(R.string.bnid_10_times_or_45_photos));
            }
        }

            // 45 Photos Taken Notification
        else if (alarmPayload == 333) {
            //add next alarm
            if (isAppRunning) {
                scheduleNextAlarm(context, receivedIntent);
            } else {
                if (!PreferenceUtility.isPro(context))
                    notificationSender.record(3, NotificationPayloads.build(context, 333));
                EventLogger.logEvent(context, context.getString(R.string.anid_10_times_or_45_photos), context.getString(R.string.bnid_10_times_or_45_photos));
            }
        }

            // 50 Photos Taken Notification
        else if (alarmPayload == 444) {
            // For pro users id 444 does nothing at all, neither recording nor rescheduling; the
            // inner isPro check repeats this outer one.
            if (!PreferenceUtility.isPro(context)) {
                if (isAppRunning) {
                    //add next alarm
                    scheduleNextAlarm(context, receivedIntent);
                } else {
                    if (!PreferenceUtility.isPro(context))
                        notificationSender.record(4, NotificationPayloads.build(context, 444));
                    EventLogger.logEvent(context, context.getString(R.string.anid_50_photos), context.getString(R.string.bnid_50_photos));
                }
            }
        }

            // 100 Photos Taken Notification
        else if (alarmPayload == 555) {
            //add next alarm
            if (isAppRunning) {
                scheduleNextAlarm(context, receivedIntent);
            } else {
                // Ids 555 and 666 record for every user, pro or not.
                notificationSender.record(5, NotificationPayloads.build(context, 555));
                EventLogger.logEvent(context, context.getString(R.string.anid_100_photos), context.getString(R.string.bnid_100_photos));
            }
        }

            // 500 Photos Taken Notification
        else if (alarmPayload == 666) {
            //set next alarm
            if (isAppRunning) {
                scheduleNextAlarm(context, receivedIntent);
            } else {
                notificationSender.record(6, NotificationPayloads.build(context, 666));
                // Logs the same event strings as id 555.
                EventLogger.logEvent(context, context.getString(R.string.anid_100_photos), context.getString(R.string.bnid_100_photos));
            }
        } else if (alarmPayload == 777) {
            //add next alarm
            if (!isAppRunning) {
                if (!PreferenceUtility.isPro(context))
                    notificationSender.record(7, NotificationPayloads.build(context, 777));
                EventLogger.logEvent(context, context.getString(R.string.anid_2nd_day_open), context.getString(R.string.bnid_2nd_day_open));
            } else {
                scheduleNextAlarm(context, receivedIntent);
            }
        }

        // Reached after every branch, including an intent with no id (read as 0), which matches
        // nothing.
        wl.release();
    }

    /**
     * Moves the given instant to 21:00:00.000 of its day in the default time zone, stores it under
     * the id's key, then registers the alarm. Example: 14:30 on a day becomes 21:00 that day, and
     * 23:45 also becomes 21:00 that same day, which is earlier than the given time.
     */
    public static void setAlarmForDay(Context context, long distributionDate, int alarmId) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(distributionDate);
        cal.set(Calendar.HOUR_OF_DAY, 21);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // Id 111 stores the given time as is, the others store it moved to 21:00
        switch (alarmId) {
            case 111:
                PreferenceUtility.setLongPreference(distributionDate, context, "alarm_time_15_days");
                break;
            case 222:
                PreferenceUtility.setLongPreference(cal.getTimeInMillis(), context, "alarm_time_10_times_open");
                break;
            case 333:
                PreferenceUtility.setLongPreference(cal.getTimeInMillis(), context, "alarm_time_45_photo_counts");
                break;
            case 444:
                PreferenceUtility.setLongPreference(cal.getTimeInMillis(), context, "alarm_time_50_photos");
                break;
            case 555:
                PreferenceUtility.setLongPreference(cal.getTimeInMillis(), context, "alarm_time_100_photos");
                break;
            case 666:
                PreferenceUtility.setLongPreference(cal.getTimeInMillis(), context, "alarm_time_500_photos");
                break;
            case 777:
                PreferenceUtility.setLongPreference(cal.getTimeInMillis(), context, "alarm_time_2nd_day");
                break;
        }

        // Failures are printed and not rethrown, so callers keep going; this includes the
        // IllegalStateException for an unknown id, for which the switch above stores nothing.
        try {
            scheduleAlarm(context, alarmId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onReceive with the intent that fired, so the same id is rescheduled.
     */
    public static void scheduleNextAlarm(Context context, Intent receivedIntent) {
        // A missing extra gives 0, which setAlarmForDay stores nowhere and scheduleAlarm rejects.
        int alarmPayload = receivedIntent.getIntExtra("alarmId", 0);

        // Next alarm at 21:00: 15 days ahead for id 111, otherwise the next day

        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 21);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);


        if (alarmPayload == 111) {
            // Example: whenever it runs on day D, id 111 gets D+15 at 21:00 and any other id gets
            // D+1 at 21:00. The base is always today at 21:00, so the time of the call doesn't
            // matter.
            cal.add(Calendar.DATE, 15); // add 15 days
        } else {
            cal.add(Calendar.DATE, 1); // add 1 days
        }
        long dateTillStop = cal.getTimeInMillis();

        // For 111 this value is stored unchanged, and it is already at 21:00.
        setAlarmForDay(context, dateTillStop, alarmPayload);
    }

}
