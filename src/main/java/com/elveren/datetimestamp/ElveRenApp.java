package com.elveren.datetimestamp;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elveren.datetimestamp.open_app_ads.AppOpenManager;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.onesignal.OneSignal;

import o6.od0;

import sensors.OrientationSession;
import sensors.OrientationSource;
import sensors.SensorController;

public class ElveRenApp extends e1.b_2 {
    public static od0 adSession;
    public static ElveRenApp instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        adSession = new od0(getApplicationContext());
        instance = this;

        FirebaseAnalytics.getInstance(this);

        RemoteConfigUtils.fetchDataFromRemoteConfig(this);

        InitializationCallback initializationCallback = new InitializationCallback();
        MobileAds.initialize(this, initializationCallback);
        MobileAds.setAppMuted(true);

        new AppOpenManager(this);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.ONESIGNAL_APP_ID));
        OneSignal.setNotificationOpenedHandler(new CallbackHandler(this));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        od0 adSession2 = adSession;
        OrientationSource source = (OrientationSource) adSession2.u;
        if (source != null) {
            // Stop listening to the sensors before the app goes away
            OrientationSession session = (OrientationSession) source;
            session.callback = null;
            SensorController controller = (SensorController) session.controller;
            controller.sensorManager.unregisterListener(controller.sensorListener);
            adSession2.u = null;
        }
        adSession.getClass();
    }


    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
