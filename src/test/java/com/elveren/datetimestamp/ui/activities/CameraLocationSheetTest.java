/*
 * Exercises the camera screen's location sheet. The sheet is opened with the location button; a
 * place is typed, picked or deleted, or a tab is switched; the search icon saves. Each test then
 * reads what the stamp on the preview shows. The helpers work through binding2, the sheet's
 * binding, and each open and save waits a second so the sheet and the stamp have settled before
 * the asserts. PlaceGeocoder is installed as a shadow, so the automatic location turns into
 * PlaceGeocoder.ADDRESS.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.services.PlaceGeocoder;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera screen's location sheet: custom places typed, picked and deleted, or the automatic
 * location, each saved to the stamp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = PlaceGeocoder.class)
public class CameraLocationSheetTest {

    static void openSheet(CameraActivity camera) throws Exception {
        CameraScreen.tap(camera, R.id.location);
        Device.wait(1);
    }

    static void save(CameraActivity camera) throws Exception {
        // The search icon is the sheet's save button: it stores the choice and closes the sheet.
        camera.binding2.searchIcon.performClick();
        Device.wait(1);
    }

    static void type(CameraActivity camera, String place) throws Exception {
        // Tab 0 is selected first so that the typed text is taken as a custom place.
        camera.binding2.tabs.getTabAt(0).select();
        camera.binding2.searchEdit.setText(place);
        save(camera);
    }

    static List<String> rows(CameraActivity camera) {
        RecyclerView list = camera.binding2.itemList;
        List<String> rows = new ArrayList<>();
        // Only attached rows are read; these tests' lists are short enough that every row is
        // attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_subject)).getText().toString());
        }
        return rows;
    }

    static String stampLocation(CameraActivity camera) {
        return CameraScreen.stampText(camera, R.id.txt_location_val).getText().toString();
    }

    @Test
    public void customPlacesAreAddedPickedAndDeleted() throws Exception {
        CameraActivity camera = CameraScreen.open();
        openSheet(camera);
        // An empty place is not saved: the field says so and the sheet stays open.
        type(camera, " ");
        assertNotNull(camera.binding2.searchEdit.getError());
        assertTrue(camera.binding2.root.isAttachedToWindow());
        // Saving closes the sheet, so it is opened again before the second place is typed.
        type(camera, "Harbour Gate");
        openSheet(camera);
        type(camera, "North Pier");

        // Location type 1 means a custom place, and the stamp shows the place saved last.
        assertEquals(1, PreferenceUtility.getLocationType(camera));
        assertEquals("North Pier", stampLocation(camera));

        openSheet(camera);
        // Places are listed in the order they were added.
        assertEquals(List.of("Harbour Gate", "North Pier"), rows(camera));
        // Tapping a row copies its text into the field; only the save puts it on the stamp and
        // closes the sheet.
        camera.binding2.itemList.getChildAt(0).performClick();
        assertEquals("Harbour Gate", camera.binding2.searchEdit.getText().toString());
        save(camera);
        assertEquals("Harbour Gate", stampLocation(camera));
        assertFalse(camera.binding2.root.isAttachedToWindow());

        openSheet(camera);
        // The close icon on the second row removes North Pier from the list at once, and the save
        // keeps Harbour Gate on the stamp.
        camera.binding2.itemList.getChildAt(1).findViewById(R.id.img_close_sub).performClick();
        Device.wait(1);
        assertEquals(List.of("Harbour Gate"), rows(camera));
        save(camera);

        openSheet(camera);
        assertEquals(List.of("Harbour Gate"), rows(camera));
        assertEquals("Harbour Gate", stampLocation(camera));
        // The last place is never deleted.
        camera.binding2.itemList.getChildAt(0).findViewById(R.id.img_close_sub).performClick();
        Device.wait(1);
        assertEquals(List.of("Harbour Gate"), rows(camera));
    }

    @Test
    public void theAutomaticTabPutsTheFoundAddressOnTheStamp() throws Exception {
        CameraActivity camera = CameraScreen.open();
        openSheet(camera);
        type(camera, "Harbour Gate");
        // The location service has found an address.
        PreferenceUtility.setStringPreference(camera, "auto_location", "Quai Branly, Paris");

        openSheet(camera);
        // Tab 1 shows the stored auto_location text, and saving from it sets location type 0.
        camera.binding2.tabs.getTabAt(1).select();
        assertEquals("Quai Branly, Paris", camera.binding2.emptyText.getText().toString());
        save(camera);

        assertEquals(0, PreferenceUtility.getLocationType(camera));
        assertEquals("Quai Branly, Paris", stampLocation(camera));
    }

    @Test
    public void withGpsOffTheScreenAsksOnceForTheLocationSettingsAndThenFindsThePlace() throws Exception {
        Device.grantAll();
        Device.bindableLocationService();
        shadowOf(Device.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The screen is built here instead of through CameraScreen.open, because open would turn
        // GPS on.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        Device.wait(2);
        // The settings screen is requested for a result. The null check that follows fails if a
        // second request was made.
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.getAction());
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
        // A dash stands on the stamp until a place has been found.
        assertEquals("-", stampLocation(camera));

        // The user turns GPS on in the settings and comes back.
        Device.gpsOn();
        // The result comes back with the same intent the screen sent. The device then moves to a
        // fix, and three seconds later the stamp shows the shadow geocoder's address.
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, null);
        Device.moveTo(Device.fix());
        Device.wait(3);
        assertEquals(PlaceGeocoder.ADDRESS, stampLocation(camera));
    }
}
