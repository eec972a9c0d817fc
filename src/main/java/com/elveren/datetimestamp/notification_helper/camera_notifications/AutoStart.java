/*
 * Rebuilds AlarmReceiver's alarms after the device finishes booting, since AlarmManager alarms are
 * cleared on reboot. It works out the same start date as AlarmReceiver.onReceive, from open_time
 * or the install time, and schedules id 111 at that date. Ids 222 to 777 are registered again only
 * when their stored times still lie ahead of now.
 */
package com.elveren.datetimestamp.notification_helper.camera_notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.elveren.datetimestamp.utils.PreferenceUtility;

public class AutoStart extends BroadcastReceiver {

    /**
     * Only used to reach AlarmReceiver's static methods; its own state is never read.
     */
    public AlarmReceiver alarmReceiver = new AlarmReceiver();

    @Override
    public final void onReceive(Context context, Intent receivedIntent) {
        // Broadcasts with any other action are ignored.
        if (receivedIntent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

            // Left at 0 if the lookup fails, which schedules id 111 at the epoch.
            long dateInMillies = 0;
            try {
                PackageInfo packageInfo  = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);


                if (PreferenceUtility.getLongPreference(packageInfo.firstInstallTime, context, "open_time") != packageInfo.firstInstallTime) {
                    dateInMillies = PreferenceUtility.getLongPreference(packageInfo.firstInstallTime, context, "open_time");
                } else {
                    dateInMillies = packageInfo.firstInstallTime;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            // Id 111 is stored as the start date itself, usually in the past, so AlarmManager
            // delivers it promptly. onReceive then checks the 15-day rule and sets the next alarm
            // 15 days ahead only once that rule holds.
            alarmReceiver.setAlarmForDay(context, dateInMillies, 111);

            // Re-register the alarms whose stored time is still in the future
            if (PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_10_times_open") > System.currentTimeMillis())
                alarmReceiver.setAlarmForDay(context, PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_10_times_open"), 222);
            // setAlarmForDay moves each stored time to 21:00 of its day, so a stored 22:00 tonight
            // checked at 21:30 becomes 21:00 today, already past, and fires right away.
            if (PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_45_photo_counts") > System.currentTimeMillis())
                alarmReceiver.setAlarmForDay(context, PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_45_photo_counts"), 333);
            if (PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_50_photos") > System.currentTimeMillis())
                alarmReceiver.setAlarmForDay(context, PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_50_photos"), 444);
            if (PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_100_photos") > System.currentTimeMillis())
                alarmReceiver.setAlarmForDay(context, PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_100_photos"), 555);
            if (PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_500_photos") > System.currentTimeMillis())
                alarmReceiver.setAlarmForDay(context, PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_500_photos"), 666);
            if (PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_2nd_day") > System.currentTimeMillis())
                alarmReceiver.setAlarmForDay(context, PreferenceUtility.getLongPreference(System.currentTimeMillis(), context, "alarm_time_2nd_day"), 777);
        }
    }
}
