package com.elveren.datetimestamp.open_app_ads;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import appstate.AppState;

import com.elveren.datetimestamp.ElveRenApp;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.SplashActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;

/**
 * Loads and shows app open ads.
 *
 * Application.ActivityLifecycleCallbacks: is used to keep track of what the current
 * activity is so that we use that activity’s context when loading and displaying the ad.
 *
 * LifecycleObserver: is used to listen for the app coming to the foreground.
 *
 * The variables at the top store a reference to the current app (to access context)
 * an AppOpenAd to store our loaded ad, and a boolean to keep track of when an ad is showing
 * so we don’t show more than one ad at a time.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    //region Variables
    public static boolean isShowingAd = false;
    public final ElveRenApp app;
    public Activity currentActivity;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime = 0;
    public ArrayList<String> permissions = new ArrayList<>();
    //endregion Variables

    /**
     * Constructor
     */
    public AppOpenManager(ElveRenApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Runs when the whole process comes to the foreground, not on every activity change. A cached
     * ad is shown only if none is on screen and the cached one is under four hours old. Otherwise
     * a load starts, and loadAd itself returns early if a fresh ad already exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isShowingAd && isAdAvailable()) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // Clearing the flag here, together with nulling the ad, lets a later
                            // foreground start show again. The load that follows refills the
                            // cache.
                            isShowingAd = false;
                            if (!isAdAvailable()) {
                                loadAd();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag is set when the ad is actually on screen, so a foreground
                            // start arriving while it is visible does nothing.
                            isShowingAd = true;
                        }
                    };

            boolean mIsPro = PreferenceUtility.isPro(app.getApplicationContext());
            // Nothing is shown over the splash screen. The cached ad stays for a later start.
            if (!(currentActivity instanceof SplashActivity)) {
                if (AppState.externalActivityOpen) {
                    // Only every fourth start shows the ad
                    if (AppState.externalActivityCount == 4) {
                        if (arePermissionsGranted()) {
                            if (!mIsPro) {
                                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                                appOpenAd.show(currentActivity);
                            }
                            // The counter resets whenever permissions are granted at 4, also for
                            // pro users who see no ad, so the count restarts either way.
                            AppState.externalActivityCount = 0;
                        }
                    }
                } else {
                    // Without the flag there is no count: every foreground start with a fresh ad
                    // shows it to non-pro users once all permissions are granted.
                    if (!mIsPro) {
                        if (arePermissionsGranted()) {
                            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                            appOpenAd.show(currentActivity);
                        }
                    }
                }
            }
        } else {
            loadAd();
        }
    }

    /**
     * ActivityLifecycleCallbacks is how we can keep track of what the currently active
     * Activity is. That lets us load (and show) ads using that Activity’s context.
     */

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // This clears the reference on any destroy, even of an activity that is not the current
        // one. The next start or resume sets it again.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    /**
     * Loads a new app open ad unless a fresh one is already available.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // Recorded so isAdAvailable can treat the ad as expired four hours after
                        // loading.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                    }
                };

        AdRequest request = new AdRequest.Builder().build();
        // The application is passed as the load context and is also used to read the ad unit
        // string resource.
        AppOpenAd.load(
                app, app.getString(R.string.open_app_ad), request,
                loadCallback);
    }

    /**
     * Rebuilds the required list on every call and stops at the first permission not granted. With
     * no current activity nothing is checked and the result is true. Write storage is required
     * only below API 30.
     */
    public boolean arePermissionsGranted() {
        boolean permissionsGranted = true;
        permissions = new ArrayList<>();
        int sdk = Build.VERSION.SDK_INT;
        permissions.add(Manifest.permission.CAMERA);
        permissions.add(Manifest.permission.RECORD_AUDIO);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (sdk < 30) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        for (String permission : permissions) {
            if (currentActivity != null) {
                if (ContextCompat.checkSelfPermission(currentActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                    break;
                }
            }
        }

        return permissionsGranted;
    }

    /**
     * Checks if an ad has been loaded already so we don’t load another.
     * The ad has to be shown within 4 hours of loading it, otherwise it goes stale.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Checks whether the ad was loaded less than the given number of hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: 4 hours is 3,600,000 × 4 = 14,400,000 ms. An ad loaded 14,399,999 ms ago still
        // counts, one loaded exactly 14,400,000 ms ago does not. With loadTime still 0 the
        // difference is the whole epoch time, so the result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

}
