package com.elveren.datetimestamp;

import android.os.RemoteException;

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
        q2_2 adsManager = q2_2.b();
        boolean startInitialization = false;
        synchronized (adsManager.a) {
            if (adsManager.c) {
                adsManager.b.add(initializationCallback);
            } else {
                if (adsManager.d) {
                    adsManager.a();
                } else {
                    adsManager.c = true;
                    adsManager.b.add(initializationCallback);
                    startInitialization = true;
                }
            }
        }
        // The first initialization runs after the callback lock has been released
        if (startInitialization) {
            synchronized (adsManager.e) {
                try {
                    adsManager.e(this);
                    adsManager.f.s2(new p2_2(adsManager));
                    adsManager.f.k2(new qz());
                } catch (RemoteException e) {
                    t70.h("MobileAdsSettingManager initialization failed", e);
                }
                sp.b(this);
                if (((Boolean) br.a.d()).booleanValue() && ((Boolean) r_2.d.c.a(sp.p8)).booleanValue()) {
                    t70.b("Initializing on bg thread");
                    m70.a.execute(new n2_2(adsManager, this, initializationCallback));
                } else if (((Boolean) br.b.d()).booleanValue() && ((Boolean) r_2.d.c.a(sp.p8)).booleanValue()) {
                    m70.b.execute(new o2_2(adsManager, this, initializationCallback));
                } else {
                    t70.b("Initializing on calling thread");
                    adsManager.d(this);
                }
            }
        }
        q2_2 muteManager = q2_2.b();
        synchronized (muteManager.e) {
            g_2.k("MobileAds.initialize() must be called prior to setting app muted state.", muteManager.f != null);
            try {
                muteManager.f.q4(true);
            } catch (RemoteException e10) {
                t70.e("Unable to set app mute state.", e10);
            }
        }

        new AppOpenManager(this);
        OneSignal.z(this);
        OneSignal.R(getResources().getString(R.string.ONESIGNAL_APP_ID));
        OneSignal.n = new CallbackHandler(this);
        if (OneSignal.o) {
            OneSignal.h();
        }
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
