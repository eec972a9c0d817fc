/*
 * Launch screen that schedules local reminder alarms, records launch data, and then moves to the
 * camera screen after a delay or an ad. onCreate sets up the window and insets, and stores the
 * open time. It arms alarms based on the install time, on the first run, and on every tenth open,
 * starts AppCheckService, and logs which notification opened the app. onResume chooses the route:
 * offline and pro users reach the camera after 3 seconds, while online free users go through a
 * consent update whose callbacks continue the flow. All delayed work is posted on the shared
 * handler, which onPause clears and onResume recreates. navigateToCamera runs at most once per
 * instance.
 */
package com.elveren.datetimestamp.ui.activities;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.onesignal.OneSignal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AlarmReceiver;
import com.elveren.datetimestamp.notification_helper.camera_notifications.AppCheckService;
import com.elveren.datetimestamp.utils.NetworkUtils;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.Executors;

import background.BackgroundTask;
import background.BackgroundTaskListener;
import background.TaskRunnable;
import support.EventLogger;
import tracking.LaunchTracker;

public class SplashActivity extends Activity implements BackgroundTaskListener {
    /**
     * Set in onResume for free users who are online, and used for the consent update there.
     */
    public ConsentInformation consentInformation;
    public AlarmReceiver alarmReceiver;
    public static final int ZERO_VALUE = 0x0;
    /**
     * Interstitial ad held for the splash. navigateToCamera and onDestroy both drop it so it is
     * not shown after leaving the screen.
     */
    public InterstitialAd interstitialAd;
    /**
     * True between onPause and the next onResume, and false from onCreate onward.
     */
    public boolean paused = false;
    public Intent cameraIntent;
    /**
     * Shared main-thread handler for delayed navigation. onPause removes all its callbacks and
     * sets it to null, and onResume or scheduleNavigation creates a new one.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-shot guard: the first navigateToCamera call sets it, so later timers, ad callbacks or
     * resumes cannot start the camera twice.
     */
    public boolean navigated = false;

    public ConstraintLayout rootLayout;

    /**
     * Adds the status bar height to the root's top margin and the navigation bar height to its
     * bottom margin. Because it adds rather than assigns, the listener is removed afterward so
     * insets are applied once. For example, a 0 margin and a 24px status bar give 24, where a
     * second pass would give 48.
     */
    public static void applyInsets(SplashActivity activity, WindowInsets insets) {
        int statusBarHeight;
        int navigationBarHeight;

        // API 30 and later read the bar insets through the helper classes; older versions use the
        // system window inset getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            statusBarHeight = StatusBarInsetsHelper.getStatusBarInsets(insets).top;
            navigationBarHeight = NavigationBarInsetsHelper.getNavigationBarInsets(insets).bottom;
        } else {
            statusBarHeight = insets.getSystemWindowInsetTop();
            navigationBarHeight = insets.getSystemWindowInsetBottom();
        }

        ((ViewGroup.MarginLayoutParams) activity.rootLayout.getLayoutParams()).topMargin += statusBarHeight;
        ((ViewGroup.MarginLayoutParams) activity.rootLayout.getLayoutParams()).bottomMargin += navigationBarHeight;

        activity.rootLayout.setOnApplyWindowInsetsListener(null);
    }

    /**
     * Picks a delayed action by network state and pro status. Offline runs and pro users go to the
     * camera after 3000 ms. Online free users get an ad load when none is held, and 7000 ms later
     * the ad is shown if it loaded or the camera opens if it did not.
     */
    public final void scheduleNavigation() {
        Handler handler;
        Runnable runnable;
        long delayMillis;

        if (NetworkUtils.isNetworkAvailable()) {
            if (PreferenceUtility.isPro(this)) {
                handler = new Handler(Looper.getMainLooper());
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        Log.i("TAG", "continuew......    205 ");
                        navigateToCamera(cameraIntent);
                    }
                };
                delayMillis = 3000;
            } else {
                // A new ad request is made only when no ad is already held, so repeated calls do
                // not stack loads.
                if (this.interstitialAd == null) {
                    if (!PreferenceUtility.isPro(this)) {
                        AdRequest.Builder builder = new AdRequest.Builder();
                        AdRequest adRequestBuilder = builder.build();
                        String string = getResources().getString(R.string.interstitial_ad_splash);
                        SplashAdCallback adLoadCallback = new SplashAdCallback(this);
                        InterstitialAd.load(this, string, adRequestBuilder, adLoadCallback);
                    }
                }
                handler = new Handler(Looper.getMainLooper());
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        InterstitialAd interstitialAd = SplashActivity.this.interstitialAd;
                        if (interstitialAd != null) {
                            // When an ad is shown this runnable does not navigate; navigation has
                            // to come from elsewhere after the ad.
                            interstitialAd.show(SplashActivity.this);
                        } else {
                            SplashActivity.this.interstitialAd = null;
                            Log.i("TAG", "continuew......    show fs ad");
                            navigateToCamera(cameraIntent);
                        }
                    }
                };
                delayMillis = 7000;
            }
        } else {
            handler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public final void run() {
                    Log.i("TAG", "continuew......    1 ");
                    navigateToCamera(cameraIntent);
                }
            };
            delayMillis = 3000;
        }

        // The field handler is preferred so that onPause can cancel this post; the local handler
        // is stored only when the field was cleared.
        if (this.handler == null) {
            this.handler = handler;
        }
        this.handler.postDelayed(runnable, delayMillis);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alarmReceiver = new AlarmReceiver();
        Window window = getWindow();
        WindowManager windowManager = (WindowManager) getSystemService("window");
        window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        if (Build.VERSION.SDK_INT >= 23) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // A white status bar combined with the light-status-bar flag keeps the bar icons dark and
        // readable.
        getWindow().setStatusBarColor(Color.WHITE);

        setContentView(R.layout.activity_splash);
        paused = false;
        rootLayout = findViewById(R.id.cl_root);
        // The listener runs applyInsets, which detaches it after one pass.
        rootLayout.setOnApplyWindowInsetsListener(new SplashInsetsListener(this));


        TextView versionText = findViewById(R.id.txt_version);
        Resources resources = getResources();
        versionText.setText(resources.getString(R.string.version_text, "1.0.20"));
        // open_time is overwritten with the current time on every launch, before it is read below.
        PreferenceUtility.setLongPreference(System.currentTimeMillis(), this, "open_time");
        Calendar calendar = Calendar.getInstance();
        // Stays 0 if the package lookup throws, which would put the alarm base at the epoch.
        long firstInstallTime = 0L;
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            firstInstallTime = packageManager.getPackageInfo(packageName, 16384)
                    .firstInstallTime;
            // When the stored open_time differs from the install time, the stored value becomes
            // the base for the reminder.
            if (PreferenceUtility.getLongPreference(firstInstallTime, this, "open_time") != firstInstallTime) {
                firstInstallTime = PreferenceUtility.getLongPreference(firstInstallTime, this, "open_time");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: a base anywhere on day D becomes D at 21:00:00.000, then 15 days are added, so
        // alarm 111 is set for D+15 at 21:00.
        calendar.setTimeInMillis(firstInstallTime);
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, 15);

        alarmReceiver.setAlarmForDay(this, calendar.getTimeInMillis(), 111);

        // First run only: alarm 777 is set for 21:00 tomorrow, and the flag is cleared so later
        // launches skip this.
        if (PreferenceUtility.getBooleanPreference(
                this,
                "is_first_time",
                Boolean.TRUE)) {
            Calendar instance3 = Calendar.getInstance();
            instance3.setTimeInMillis(System.currentTimeMillis());
            instance3.set(Calendar.HOUR_OF_DAY, 21);
            instance3.set(Calendar.MINUTE, 0);
            instance3.set(Calendar.SECOND, 0);
            instance3.set(Calendar.MILLISECOND, 0);
            instance3.add(Calendar.DATE, 1);
            alarmReceiver.setAlarmForDay(this, instance3.getTimeInMillis(), 777);
            PreferenceUtility.setBooleanPreference(this, "is_first_time", Boolean.FALSE);
        }
        // Counts launches. On the tenth launch, alarm 222 is set for 21:00 today and the counter
        // resets to 0, so this repeats every tenth open.
        PreferenceUtility.setIntPreference(
                this,
                "app_open_counts",
                PreferenceUtility.getIntPreference(0, this, "app_open_counts") + 1);
        if (PreferenceUtility.getIntPreference(0, this, "app_open_counts") == 10) {
            Calendar instance4 = Calendar.getInstance();
            instance4.set(Calendar.HOUR_OF_DAY, 21);
            instance4.set(Calendar.MINUTE, 0);
            instance4.set(Calendar.SECOND, 0);
            instance4.set(Calendar.MILLISECOND, 0);
            alarmReceiver.setAlarmForDay(this, instance4.getTimeInMillis(), 222);
            PreferenceUtility.setIntPreference(this, "app_open_counts", 0);
        }
        // Any exception from starting the service is printed and launch continues without it.
        try {
            Intent serviceIntent = new Intent(getBaseContext(), AppCheckService.class);
            startService(serviceIntent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Default target for every delayed navigation, and it carries any extras added below.
        cameraIntent = new Intent(this, CameraActivity.class);

        // Each known noti_code picks a pair of string resources to log; codes 2 and 3 share a
        // pair. Only code 4 also copies extras onto the camera intent. A missing extra skips the
        // block, and any other code returns before anything is logged.
        if (getIntent().hasExtra("noti_code")) {
            String eventName;
            String eventAction;
            if (getIntent().getIntExtra("noti_code", ZERO_VALUE) == 4) {
                cameraIntent.putExtra("message", "open_pro");
                cameraIntent.putExtra("noti_code", getIntent().getIntExtra("noti_code", ZERO_VALUE));
                eventName = getString(R.string.nclick_anid_50_photos);
                eventAction = getString(R.string.nclick_bnid_50_photos);
            } else if (getIntent().getIntExtra("noti_code", ZERO_VALUE) == 2 || getIntent().getIntExtra("noti_code", ZERO_VALUE) == 3) {
                eventName = getString(R.string.nclick_anid_10_times_or_45_photos);
                eventAction = getString(R.string.nclick_bnid_10_times_or_45_photos);
            } else if (getIntent().getIntExtra("noti_code", ZERO_VALUE) == 5) {
                eventName = getString(R.string.nclick_anid_100_photos);
                eventAction = getString(R.string.nclick_bnid_100_photos);
            } else if (getIntent().getIntExtra("noti_code", ZERO_VALUE) == 7) {
                eventName = getString(R.string.nclick_anid_2nd_day_open);
                eventAction = getString(R.string.nclick_bnid_2nd_day_open);
            } else if (getIntent().getIntExtra("noti_code", ZERO_VALUE) == 1) {
                eventName = getString(R.string.nclick_anid_15th_day_app_open);
                eventAction = getString(R.string.nclick_bnid_15th_day_app_open);
            } else {
                return;
            }
            EventLogger.logEvent(this, eventName, eventAction);
        }
    }

    /**
     * Runs on every resume, so a navigation that onPause cancelled is posted again here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
        // onPause leaves the handler null, so it must be recreated before anything is posted.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }

        if (NetworkUtils.isNetworkAvailable()) {
            findViewById(R.id.txtAds).setVisibility(View.VISIBLE);
            BackgroundTask backgroundTask = new BackgroundTask();
            backgroundTask.listener = this;
            backgroundTask.contextRef = new WeakReference<>(this);
            // The background task gets a thread pool sized to the CPU count and a main-thread
            // handler, and reports back to this activity as its listener.
            backgroundTask.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
            backgroundTask.handler = new Handler(Looper.getMainLooper());

            Runnable runnable = new TaskRunnable(0, backgroundTask);
            backgroundTask.executor.execute(runnable);

            // Free users get no timer here; moving on depends on the consent update's callbacks,
            // with the first object passed as the success listener and the second as the failure
            // listener.
            if (!PreferenceUtility.isPro(this)) {
                OneSignal.sendTag("user_type", "Free");
                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                builder.setTagForUnderAgeOfConsent(false);
                ConsentRequestParameters request = builder.build();

                consentInformation = UserMessagingPlatform.getConsentInformation(this);
                FoldersResultCallback foldersResultCallback = new FoldersResultCallback(this);
                LocationSettingsCallback locationSettingsCallback = new LocationSettingsCallback(this);
                consentInformation.requestConsentInfoUpdate(this, request, foldersResultCallback, locationSettingsCallback);
            } else {
                OneSignal.sendTag("user_type", "Paid");
                // Pro users wait 3 seconds, which the navigated guard keeps from firing twice.
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Log.i("TAG", "continuew......    2 ");
                        navigateToCamera(cameraIntent);
                    }
                }, 3000);
            }
        } else {
            // Offline runs hide the ads notice, are tagged Free and reach the camera after 3
            // seconds without any consent or ad step.
            findViewById(R.id.txtAds).setVisibility(View.GONE);
            OneSignal.sendTag("user_type", "Free");
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Log.i("TAG", "continuew......    3 ");
                    navigateToCamera(cameraIntent);
                }
            }, 3000);
        }
    }


    /**
     * A null intent is replaced by a plain CameraActivity intent with no extras. setFlags replaces
     * any existing flags before addFlags adds one more, and the splash then finishes so back does
     * not return to it.
     */
    public final void navigateToCamera(Intent intent) {
        if (!navigated) {
            navigated = true;
            LaunchTracker.onLaunchFinished();
            Log.i("TAG", "continuew......    INNNNNNNNNNN ");
            // The ad reference is dropped so the ad cannot be shown once the camera has started.
            this.interstitialAd = null;
            Intent cameraIntent = new Intent(this, CameraActivity.class);
            if (intent == null) {
                intent = cameraIntent;
            }
            intent.setFlags(67108864);
            intent.addFlags(131072);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Left empty so back does nothing while the splash is up, and leaving happens only through
     * navigateToCamera.
     */
    @Override
    public final void onBackPressed() {
    }

    /**
     * Detaches the ad's full-screen callback and drops the ad so nothing reaches the destroyed
     * activity.
     */
    @Override
    public final void onDestroy() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Removing callbacks with a null token clears every pending runnable and message, so no
     * navigation fires while paused; onResume schedules it again.
     */
    @Override
    public final void onPause() {
        paused = true;
        Handler handler1 = handler;
        if (handler1 != null) {
            handler1.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onPause();
    }


}
