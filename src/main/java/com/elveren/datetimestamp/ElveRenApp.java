package com.elveren.datetimestamp;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elveren.datetimestamp.open_app_ads.AppOpenManager;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;
import com.onesignal.OneSignal;

import f6.g_2;

import l5.n2_2;
import l5.o2_2;
import l5.p2_2;
import l5.q2_2;
import l5.r_2;

import o6.br;
import o6.m70;
import di.ServiceContainer;
import o6.qz;
import o6.sp;
import o6.t70;
import o6.od0;

import sensors.OrientationSession;
import sensors.OrientationSource;
import sensors.SensorController;

public class ElveRenApp extends e1.b_2 {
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
        OneSignal.setNotificationOpenedHandler(new CallbackHandler(this));
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        ServiceContainer adSession2 = adSession;
        OrientationSource source = (OrientationSource) adSession2.orientationSource;
        if (source != null) {
            // Stop listening to the sensors before the app goes away
            OrientationSession session = (OrientationSession) source;
            session.callback = null;
            SensorController controller = (SensorController) session.controller;
            controller.sensorManager.unregisterListener(controller.sensorListener);
            adSession2.orientationSource = null;
        }
        adSession.getClass();
    }


    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }
}
