/*
 * Starts the app's shared services when the process starts and releases the sensor feed on
 * terminate. onCreate first publishes the service container and the application instance in static
 * fields, then starts analytics, remote config, ads, app-open ads and push messaging. OneSignal is
 * initialised with the context before its app id and opened-notification handler are set.
 * onTerminate detaches the camera controller and unregisters its sensor listener if a controller
 * exists.
 */
package com.elveren.datetimestamp;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elveren.datetimestamp.open_app_ads.AppOpenManager;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.onesignal.OneSignal;

import android.app.Application;

import compass.CameraControllerImpl;

import sensors.SensorController;

import di.ServiceContainer;

public class ElveRenApp extends Application {
    /**
     * Assigned in onCreate; any code that reads it before then sees null.
     */
    public static ServiceContainer adSession;
    public static ElveRenApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        adSession = new ServiceContainer(getApplicationContext());
        instance = this;

        FirebaseAnalytics.getInstance(this);

        RemoteConfigUtils.fetchDataFromRemoteConfig(this);

        InitializationCallback initializationCallback = new InitializationCallback();
        MobileAds.initialize(this, initializationCallback);
        MobileAds.setAppMuted(true);

        new AppOpenManager(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.ONESIGNAL_APP_ID));
        // The handler gets this application as its owner, which is the type its notificationOpened
        // casts to.
        OneSignal.setNotificationOpenedHandler(new CallbackHandler(this));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        ServiceContainer adSession2 = adSession;
        // The casts assume the controller is a CameraControllerImpl whose sensor source is a
        // SensorController; any other type throws here.
        CameraControllerImpl source = (CameraControllerImpl) adSession2.controller;
        if (source != null) {
            // Stop listening to the sensors before the app goes away
            CameraControllerImpl session = source;
            // The callback is cleared, the listener unregistered and the controller nulled, so a
            // second call finds nothing to undo.
            session.callback = null;
            SensorController controller = (SensorController) session.sensorSource;
            controller.sensorManager.unregisterListener(controller.sensorListener);
            adSession2.controller = null;
        }
        adSession.getClass();
    }


    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        // System.gc is only a request to the runtime; nothing the app holds is released here.
        System.gc();
    }
}
