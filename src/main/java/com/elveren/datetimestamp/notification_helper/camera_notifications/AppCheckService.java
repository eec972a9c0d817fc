package com.elveren.datetimestamp.notification_helper.camera_notifications;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elveren.datetimestamp.utils.PreferenceUtility;

/**
 * Started by the splash screen; keeps the "app_running" preference true while the app is alive,
 * so AlarmReceiver books a reminder again instead of showing it. It clears the flag when the user
 * removes the app's task or the service ends.
 */
public class AppCheckService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PreferenceUtility.setBooleanPreference(this, "app_running", Boolean.TRUE);
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PreferenceUtility.setBooleanPreference(this, "app_running", Boolean.FALSE);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        PreferenceUtility.setBooleanPreference(this, "app_running", Boolean.FALSE);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
