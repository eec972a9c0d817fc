package com.elveren.datetimestamp.services;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.ui.activities.CameraActivity;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import local.server.WeatherServer;

/**
 * The location service as the camera screen joins it: a position on the device, its address from
 * the geocoder, weather, air quality and elevation from the server, and what the stamp of
 * template 2 (a row for each) shows.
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
        // Template 2 on the camera screen, as its picker saves it.
        Device.app().getSharedPreferences(PreferenceUtility.PREF_NAME, 0).edit().putInt("temp_pos", 1).commit();
    }

    @After
    public void tearDown() {
        WeatherServer.stop();
    }

    @Test
    public void aPositionGivesItsAddressOnTheStampAndWithoutTheServerTheReadingsKeepTheirDash() throws Exception {
        startCameraAt(1);

        assertEquals(PlaceGeocoder.ADDRESS, shown(R.id.txt_location_val));
        assertEquals(PlaceGeocoder.FEATURE, shown(R.id.txt_area_val));
        assertEquals("N 48°51'30.24\" E 2°17'40.2\"", shown(R.id.txt_coordinates));
        // The templates and editors read the automatic location and area the service stored.
        assertEquals(PlaceGeocoder.ADDRESS, PreferenceUtility.getAutoLocation(Device.app()));
        assertEquals(PlaceGeocoder.FEATURE, PreferenceUtility.getAutoArea(Device.app()));
        // The server cannot be reached: the readings keep the service's "-", the altitude " -".
        assertEquals("-", shown(R.id.txt_temperature));
        assertEquals("-", shown(R.id.txt_wind));
        assertEquals("-", shown(R.id.txt_air_quality));
        assertEquals("-", shown(R.id.txt_pm_2_5));
        assertEquals(" -", shown(R.id.txt_altitude_val));
    }

    @Test
    public void weatherAndAirQualityComeFromTheServer() throws Exception {
        WeatherServer.start();
        startCameraAt(1);

        String place = "lat=" + Device.LATITUDE + "&lon=" + Device.LONGITUDE + "&appid=" + WeatherServer.KEY;
        JSONObject weather = get("data/2.5/weather?units=imperial&" + place);
        JSONObject air = get("data/2.5/air_pollution?" + place).getJSONArray("list").getJSONObject(0);
        assertEquals(String.valueOf(weather.getJSONObject("main").getDouble("temp")), shown(R.id.txt_temperature));
        assertEquals(weather.getJSONObject("wind").getDouble("speed") + " mph", shown(R.id.txt_wind));
        String[] labels = {"Good", "Fair", "Moderate", "Poor", "Very Poor"};
        assertEquals(labels[air.getJSONObject("main").getInt("aqi") - 1], shown(R.id.txt_air_quality));
        assertEquals(String.valueOf((float) air.getJSONObject("components").getDouble("pm2_5")), shown(R.id.txt_pm_2_5));
    }

    @Test
    public void theElevationFromTheServerShows() throws Exception {
        WeatherServer.start();
        // The service shows the answer to the request an earlier update made, from the second on.
        startCameraAt(2);
        double metres = get("v1/elevation?latitude=" + Device.LATITUDE + "&longitude=" + Device.LONGITUDE)
                .getJSONArray("elevation").getDouble(0);
        assertEquals(metres + " mtr", shown(R.id.txt_altitude_val));
    }

    @Test
    public void aRefusedKeyLeavesTheWeatherRowsAtTheirDash() throws Exception {
        WeatherServer.start("another-key");
        startCameraAt(2);

        assertEquals(PlaceGeocoder.ADDRESS, shown(R.id.txt_location_val));
        assertEquals("-", shown(R.id.txt_temperature));
        assertEquals("-", shown(R.id.txt_wind));
        assertEquals("-", shown(R.id.txt_air_quality));
        assertEquals("-", shown(R.id.txt_pm_2_5));
        // The elevation service takes no key.
        assertEquals(get("v1/elevation?latitude=" + Device.LATITUDE + "&longitude=" + Device.LONGITUDE)
                .getJSONArray("elevation").getDouble(0) + " mtr", shown(R.id.txt_altitude_val));
    }

    /** The camera screen starts, then the device reports its position the given number of times. */
    private void startCameraAt(int fixes) throws InterruptedException {
        camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Device.wait(1);
        for (int i = 0; i < fixes; i++) {
            Device.moveTo(Device.fix());
            Device.wait(2);
        }
    }

    private String shown(int id) {
        return ((TextView) camera.locationViewOne.getTemplateView().findViewById(id)).getText().toString();
    }

    private static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + WeatherServer.PORT + "/" + path).openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
