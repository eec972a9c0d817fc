package com.elveren.datetimestamp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
        WeatherServer.start();
        try {
            Application app = Device.app();
            System.out.println("START application " + app.getClass().getName());
            // The user allows what the app asks for, the device has a position fix, and a bound
            // service answers bindService.
            Device.grantAll();
            Device.gpsOn();
            Device.bindableLocationService();

            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File screens = new File("target/screens");
            screens.mkdirs();
            int step = 0;
            while (launch != null && step < 6) {
                ActivityController<? extends Activity> controller = start(launch);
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
                launch = next;
            }
        } finally {
            WeatherServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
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
