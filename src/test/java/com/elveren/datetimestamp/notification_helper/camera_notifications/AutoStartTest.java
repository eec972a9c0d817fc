/*
 * Tests that a boot broadcast rebooks the reminders. It books two alarms ahead and one behind,
 * records their times, and cancels them all, as a reboot would. It then sends
 * ACTION_BOOT_COMPLETED and compares the rebooked times with the record. It checks that the past
 * alarm is dropped and that the fifteen-day alarm appears.
 */
package com.elveren.datetimestamp.notification_helper.camera_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Map;

/** After a reboot, which clears every alarm, the reminders still to come are booked again. */
@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void bootReArmsTheRemindersStillToCome() {
        Application app = Device.app();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The last open is set to one day ago; the fifteen-day alarm is expected at this exact
        // time.
        long opened = System.currentTimeMillis() - DAY;
        PreferenceUtility.setLongPreference(opened, app, "open_time");
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis() + DAY, 777);
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis() + 2 * DAY, 555);
        AlarmReceiver.setAlarmForDay(app, System.currentTimeMillis() - 2 * DAY, 222);
        // These are the times the rebooked alarms must match.
        Map<Integer, Long> before = AlarmReceiverTest.alarms(alarmManager);

        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Delivers the broadcast so the receiver's booking is done before the alarms are read.
        shadowOf(Looper.getMainLooper()).idle();

        Map<Integer, Long> after = AlarmReceiverTest.alarms(alarmManager);
        assertEquals(before.get(777), after.get(777));
        assertEquals(before.get(555), after.get(555));
        // The alarm set two days in the past is not booked again.
        assertFalse(after.containsKey(222));
        // The fifteen-day reminder goes off at once and decides then whether its day has come.
        assertTrue(after.containsKey(111));
        assertEquals(Long.valueOf(opened), after.get(111));
    }
}
