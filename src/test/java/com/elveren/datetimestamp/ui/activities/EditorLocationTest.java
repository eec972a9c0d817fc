package com.elveren.datetimestamp.ui.activities;

import android.content.Intent;
import android.widget.TextView;

import app.ui.listeners.WatermarkEditorFragment3;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.PlaceGeocoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import local.server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = PlaceGeocoder.class)
public class EditorLocationTest {
    @Test
    public void explore() throws Exception {
        WeatherServer.start();
        try {
            Device.grantAll();
            Device.gpsOn();
            Device.bindableLocationService();
            Robolectric.buildActivity(CameraActivity.class).setup();
            Device.wait(1);
            Intent intent = new Intent(Device.app(), EditTemplateFieldActivityData.class).putExtra("temp_position", 2);
            EditTemplateFieldActivityData editor = Robolectric.buildActivity(EditTemplateFieldActivityData.class, intent).setup().get();
            Device.wait(1);
            Device.moveTo(Device.fix());
            Device.wait(2);
            WatermarkEditorFragment3 f = (WatermarkEditorFragment3) editor.getSupportFragmentManager().findFragmentByTag("Temp3");
            for (int i = 0; i < f.itemModels.size(); i++) System.out.println("row " + i + " = " + f.itemModels.get(i).getValue());
            for (int id : new int[]{R.id.txt_location_val, R.id.txt_location_code, R.id.txt_coordinates, R.id.txt_altitude_val}) {
                TextView t = f.previewView.getTemplateView().findViewById(id);
                System.out.println(editor.getResources().getResourceEntryName(id) + " = " + (t == null ? null : t.getText()));
            }
            System.out.println("editor " + editor.address + " | " + editor.locationCode + " | " + editor.altitude + " | " + editor.temperature + " | " + editor.airQuality);
        } finally {
            WeatherServer.stop();
        }
    }
}
