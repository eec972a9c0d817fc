package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;
import android.widget.TextView;

import app.ui.listeners.WatermarkEditorFragment3;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.PlaceGeocoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import local.server.WeatherServer;

/**
 * The template editor's own location path: each position reaches LastLocationCallback, whose
 * fetchLocationDetails looks up the address, postal code, area and elevation and broadcasts them
 * with the weather to the open template's screen (here template 3's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = PlaceGeocoder.class)
public class EditorLocationTest {
    @After
    public void tearDown() {
        WeatherServer.stop();
        PlaceGeocoder.postalCode = PlaceGeocoder.POSTAL_CODE;
    }

    @Test
    public void aPositionFillsTheLocationRowsOfTheTemplateBeingEdited() throws Exception {
        WeatherServer.start();
        Device.grantAll();
        Device.gpsOn();
        Device.bindableLocationService();
        // The camera screen starts first and writes the templates; then template 3's editor opens.
        Robolectric.buildActivity(CameraActivity.class).setup();
        Device.wait(1);
        Intent edit = new Intent(Device.app(), EditTemplateFieldActivityData.class).putExtra("temp_position", 2);
        EditTemplateFieldActivityData editor = Robolectric.buildActivity(EditTemplateFieldActivityData.class, edit).setup().get();
        WatermarkEditorFragment3 template = (WatermarkEditorFragment3) editor.getSupportFragmentManager().findFragmentByTag("Temp3");
        Device.moveTo(Device.fix());
        Device.wait(2);

        String coordinates = "N 48°51'30.24\" E 2°17'40.2\"";
        assertEquals(PlaceGeocoder.ADDRESS, template.itemModels.get(0).getValue());
        assertEquals(PlaceGeocoder.POSTAL_CODE, template.itemModels.get(1).getValue());
        assertEquals(coordinates, template.itemModels.get(4).getValue());
        String altitude = template.itemModels.get(5).getValue();
        assertEquals(true, altitude.matches("\\d+\\.\\d+ mtr"));
        assertEquals(PlaceGeocoder.POSTAL_CODE, preview(template, R.id.txt_location_code));
        assertEquals(coordinates, preview(template, R.id.txt_coordinates));
        assertEquals(altitude, preview(template, R.id.txt_altitude_val));

        // A place without a postal code leaves the row empty (the next update, 10 s on).
        PlaceGeocoder.postalCode = null;
        Device.wait(10);
        Location later = Device.fix();
        later.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Device.moveTo(later);
        Device.wait(2);
        assertEquals("", template.itemModels.get(1).getValue());
        assertEquals("", preview(template, R.id.txt_location_code));
    }

    private static String preview(WatermarkEditorFragment3 template, int id) {
        return ((TextView) template.previewView.getTemplateView().findViewById(id)).getText().toString();
    }
}
