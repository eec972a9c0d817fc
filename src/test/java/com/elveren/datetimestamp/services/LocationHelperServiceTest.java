package com.elveren.datetimestamp.services;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import local.server.WeatherServer;

/**
 * The location service as the camera screen uses it: a position on the device, the address from
 * the geocoder, weather, air quality and elevation from the server, and what the stamp of
 * template 2 (which has a row for each) shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = PlaceGeocoder.class)
public class LocationHelperServiceTest {
    private CameraActivity camera;

    @Before
    public void setUp() throws Exception {
        Device.grantAll();
        Device.gpsOn();
        Device.bindableLocationService();
        Device.app().getSharedPreferences(PreferenceUtility.PREF_NAME, 0).edit().putInt("temp_pos", 1).commit();
    }

    @After
    public void tearDown() {
        WeatherServer.stop();
    }

    @Test
    public void explore() throws Exception {
        WeatherServer.start();
        long t0 = System.currentTimeMillis();
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        System.out.println("start ms " + (System.currentTimeMillis() - t0));
        Device.wait(2);
        Device.moveTo(Device.fix());
        Device.wait(2);
        Device.moveTo(Device.fix());
        Device.wait(2);
        for (int id : new int[]{R.id.txt_location_val, R.id.txt_area_val, R.id.txt_coordinates, R.id.txt_altitude_val,
                R.id.txt_temperature, R.id.txt_wind, R.id.txt_air_quality, R.id.txt_pm_2_5}) {
            TextView t = camera.locationViewOne.getTemplateView().findViewById(id);
            System.out.println(camera.getResources().getResourceEntryName(id) + " = " + (t == null ? null : t.getText()));
        }
        System.out.println("total ms " + (System.currentTimeMillis() - t0));
    }
}
