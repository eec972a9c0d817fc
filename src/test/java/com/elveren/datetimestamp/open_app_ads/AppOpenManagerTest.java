package com.elveren.datetimestamp.open_app_ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.ui.activities.MoreActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import appstate.AppState;

/**
 * The app-open ad when the app comes back to the foreground. The lifecycle library tells the
 * AppOpenManager that the ElveRenApp registered of each ON_START of the process; Robolectric does
 * not start that library, so the tests pass the event on where the process comes to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private final Application app = Device.app();
    private AppOpenManager manager;
    private ActivityController<MoreActivity> screen;

    @Before
    public void openTheApp() throws Exception {
        AppState.externalActivityOpen = false;
        AppState.externalActivityCount = 0;
        AppOpenManager.isShowingAd = false;
        List<Application.ActivityLifecycleCallbacks> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                manager = (AppOpenManager) callback;
            }
        }
        assertNotNull("the app did not start its AppOpenManager", manager);
        Device.grantAll();
        // AppOpenManager also asks for the storage permission that Android 12 and older grant;
        // the manifest asks for it up to API 32 only, so it is granted here as an older phone would.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        screen = Robolectric.buildActivity(MoreActivity.class).setup();
        foreground();
    }

    @After
    public void forgetTheGallery() {
        AppState.externalActivityOpen = false;
        AppState.externalActivityCount = 0;
    }

    /** The process comes to the foreground; then the ad's load or show runs its course. */
    private void foreground() throws InterruptedException {
        manager.onStart();
        Device.wait(1);
    }

    /** The user leaves the app and comes back to the same screen. */
    private void backFromAnotherApp() throws InterruptedException {
        screen.pause().stop();
        screen.restart().start().resume();
        foreground();
    }

    @Test
    public void returningToTheAppShowsTheLoadedAdAndLoadsTheNext() throws Exception {
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull("the first start did not load an app-open ad", loaded);
        backFromAnotherApp();
        // Shown and dismissed, the ad is replaced by a fresh one.
        assertNotNull(manager.appOpenAd);
        assertNotSame(loaded, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }

    @Test
    public void aNewAdLoadsAfterAnOlderScreenIsDestroyed() throws Exception {
        Robolectric.buildActivity(MoreActivity.class).setup();
        screen.pause().stop().destroy();
        manager.appOpenAd = null;
        foreground();
        assertNotNull(manager.appOpenAd);
    }

    @Test
    public void proUserSeesNoAppOpenAd() throws Exception {
        PreferenceUtility.setHasPro(app, true);
        AppOpenAd loaded = manager.appOpenAd;
        backFromAnotherApp();
        assertSame(loaded, manager.appOpenAd);
    }

    @Test
    public void backFromTheGalleryOnlyEveryFourthReturnShowsTheAd() throws Exception {
        AppOpenAd loaded = manager.appOpenAd;
        AppState.externalActivityOpen = true;
        AppState.externalActivityCount = 3;
        backFromAnotherApp();
        assertSame(loaded, manager.appOpenAd);
        assertEquals(3, AppState.externalActivityCount);

        AppState.externalActivityCount = 4;
        backFromAnotherApp();
        assertNotSame(loaded, manager.appOpenAd);
        assertEquals(0, AppState.externalActivityCount);
    }
}
