package com.elveren.datetimestamp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;

import local.server.WeatherServer;

/**
 * The README's start command: runs the app as a device would. Robolectric makes the Application
 * that the manifest names, the launcher activity starts, time passes, each activity that is
 * started is followed, and a PNG of each screen is saved under target/screens/.
 * Not a test of its own (the name keeps it out of `mvn test`); run it with
 * `mvn -B test -Dtest=AppRun`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppRun {
    private static final int SECONDS = 12;

    @Test
    public void run() throws Exception {
        boolean ownServer = startServer();
        try {
            Application app = Device.app();
            System.out.println("START application " + app.getClass().getName());
            // The user allows what the app asks for, the device has a position fix, and a bound
            // service answers bindService.
            Device.grantAll();
            Device.gpsOn();
            Device.bindableLocationService();

            startProviders(app);

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File screens = new File("target/screens");
            screens.mkdirs();
            int step = 0;
            ActivityController<? extends Activity> previous = null;
            while (launch != null && step < 6) {
                ActivityController<? extends Activity> controller = start(launch);
                if (controller == null) {
                    System.out.println("START leaves the app: " + launch);
                    break;
                }
                if (previous != null) {
                    // The screen left behind stops, and goes if it has finished.
                    previous.stop();
                    if (previous.get().isFinishing()) {
                        previous.destroy();
                    }
                }
                Activity activity = controller.get();
                System.out.println("START screen " + activity.getClass().getSimpleName());
                Intent next = null;
                for (int second = 0; second < SECONDS && next == null; second++) {
                    Device.wait(1);
                    Device.moveTo(Device.fix());
                    next = shadowOf(app).getNextStartedActivity();
                }
                File png = new File(screens, String.format("%02d-%s.png", ++step, activity.getClass().getSimpleName()));
                save(activity, png);
                System.out.println("START saved " + png.getPath());
                if (next != null) {
                    controller.pause();
                }
                previous = controller;
                launch = next;
            }
        } finally {
            if (ownServer) {
                WeatherServer.stop();
            }
        }
    }

    /**
     * Starts the replacement weather server; when its port is taken (one started on its own, or
     * another run's), the app uses the server that listens there.
     */
    private static boolean startServer() throws IOException {
        try {
            WeatherServer.start();
            return true;
        } catch (BindException e) {
            System.out.println("START port " + WeatherServer.PORT + " is taken: using the weather server that listens there");
            return false;
        }
    }

    /**
     * A phone makes the content providers of the manifest before the app's onCreate; Robolectric
     * makes them only when asked. Among them is androidx.startup's, which starts
     * ProcessLifecycleOwner, through which the app hears that it has come to the foreground.
     */
    @SuppressWarnings("unchecked")
    private static void startProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** The activity of this app that the intent starts, set up; null for another app's screen. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        String name;
        if (intent.getComponent() != null) {
            name = intent.getComponent().getClassName();
        } else {
            ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (resolved == null || !RuntimeEnvironment.getApplication().getPackageName().equals(resolved.activityInfo.packageName)) {
                return null;
            }
            name = resolved.activityInfo.name;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
