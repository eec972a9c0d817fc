/*
 * Drives the GPS and location editor at position 2. Notes, date format, area mode and
 * position-derived rows are checked on the fragment's itemModels. After leaving, they are checked
 * on the WaterMark3 loaded by JsonHelper and on text rendered with watermark_field3. Leaving is
 * covered three ways: closing through AdCallbackListener, an ad that fails to show, and back with
 * no active network, which finishes without an ad. Only the last test starts the local
 * WeatherServer, and its finally block stops it even when an assert fails.
 */
package app.ui.listeners;

import static app.ui.listeners.EditorScreen.click;
import static app.ui.listeners.EditorScreen.shows;
import static app.ui.listeners.EditorScreen.stamp;
import static app.ui.listeners.EditorScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.helpers.watermark.JsonHelper;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.elveren.datetimestamp.utils.PreferenceUtility;
import com.google.android.gms.ads.AdError;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.net.BindException;

import app.watermark.view.WaterMarkView;
import local.server.WeatherServer;
import settings.AppSettings;

/** Template 3 (GPS / location) through its editor, temp_position 2. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WatermarkEditorFragment3Test {

    @Test
    public void aTypedNoteIsSavedOnLeavingWithTheAdShownAndTheStampShowsIt() throws Exception {
        EditorScreen screen = EditorScreen.open(2);
        WatermarkEditorFragment3 editor = screen.fragment();

        // Row 7 holds the note, and its sheet's save updates the row model at once.
        Dialog sheet = screen.tapRow(7);
        type(sheet, R.id.edt_note_value, "Pole 14 leaning");
        click(sheet, R.id.img_save_final);
        assertEquals("Pole 14 leaning", editor.itemModels.get(7).getValue());

        // close takes the fragment's interstitialAd and AdCallbackListener, the callback class
        // this editor uses.
        screen.close(() -> editor.interstitialAd, AdCallbackListener.class);

        assertEquals(Activity.RESULT_OK, screen.resultCode());
        // The note is stored twice: as preference text for position 2 and as the first note item
        // of the saved model.
        assertEquals("Pole 14 leaning", PreferenceUtility.getNoteText(Device.app(), 2));
        WaterMark3 saved = (WaterMark3) JsonHelper.loadWatermark(Device.app(), 2);
        assertEquals("Pole 14 leaning", saved.getNoteData().getNoteList().get(0).getNoteStr());
        assertTrue(shows(stamp(saved, R.layout.watermark_field3), "Pole 14 leaning"));
    }

    @Test
    public void aNoteOfOnlySpacesIsRefused() throws Exception {
        EditorScreen screen = EditorScreen.open(2);
        WatermarkEditorFragment3 editor = screen.fragment();
        String before = editor.itemModels.get(7).getValue();
        Dialog sheet = screen.tapRow(7);
        // Three spaces count as an empty note, so the sheet stays open and the row keeps its
        // earlier value.
        type(sheet, R.id.edt_note_value, "   ");
        click(sheet, R.id.img_save_final);

        assertTrue(sheet.isShowing());
        assertEquals(before, editor.itemModels.get(7).getValue());
    }

    @Test
    public void anInterstitialThatFailsToShowStillFinishesTheEditor() throws Exception {
        EditorScreen screen = EditorScreen.open(2);
        // The callback chain is built by hand: AdLoadCallback5 wraps the fragment and
        // AdCallbackListener wraps that. A show failure reported to it must still finish the
        // activity.
        new AdCallbackListener(new AdLoadCallback5(screen.fragment())).onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "test"));
        assertTrue(screen.activity.isFinishing());
    }

    @Test
    public void offlineLeavingSavesAndFinishesAtOnceWithoutAnAd() throws Exception {
        EditorScreen screen = EditorScreen.open(2);
        WatermarkEditorFragment3 editor = screen.fragment();
        Dialog sheet = screen.tapRow(7);
        type(sheet, R.id.edt_note_value, "No signal here");
        click(sheet, R.id.img_save_final);
        ConnectivityManager network = (ConnectivityManager) Device.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info on the Robolectric shadow makes the device report no
        // connection.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);

        // With no network, back saves and finishes in one step, and interstitialAd stays null
        // because no ad was loaded.
        screen.activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(screen.activity.isFinishing());
        assertEquals(null, editor.interstitialAd);
        assertEquals(Activity.RESULT_OK, screen.resultCode());
        assertEquals("No signal here", PreferenceUtility.getNoteText(Device.app(), 2));
    }

    @Test
    public void aPickedDateFormatShowsTodayInItAndIsStored() throws Exception {
        EditorScreen screen = EditorScreen.open(2);
        WatermarkEditorFragment3 editor = screen.fragment();

        Dialog sheet = screen.tapRow(3);
        RecyclerView formats = sheet.findViewById(R.id.rv_formats);
        // Row 3 is the date format, and entry 3 of rv_formats gives the row today's date as
        // yyyy-MM-dd.
        EditorScreen.item(formats, 3).performClick();
        click(sheet, R.id.img_save_final);

        assertEquals(WaterMarkView.formatCurrentTime("yyyy-MM-dd"), editor.itemModels.get(3).getValue());
        // The date position is stored only on leaving, so it is read after back.
        screen.back();
        assertEquals(3, PreferenceUtility.getDatePosition(Device.app()));
    }

    @Test
    public void theAreaIsACustomEntryOrTheAutomaticOne() throws Exception {
        EditorScreen screen = EditorScreen.open(2);
        WatermarkEditorFragment3 editor = screen.fragment();

        Dialog sheet = screen.tapRow(2);
        TabLayout tabs = sheet.findViewById(R.id.tabLayoutLocation);
        // Tab 0 is the custom entry with its ll_pager input, and the wait lets the tab switch take
        // effect before the visibility check.
        tabs.selectTab(tabs.getTabAt(0));
        Device.wait(1);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_pager).getVisibility());
        type(sheet, R.id.edt_location_title, "Sector 7");
        click(sheet, R.id.img_save_final);
        assertEquals("Sector 7", editor.itemModels.get(2).getValue());
        // Area mode 1 marks the custom entry and is mirrored in the static AppSettings.areaMode.
        assertEquals(1, editor.areaMode);
        assertEquals(1, AppSettings.areaMode);

        sheet = screen.tapRow(2);
        tabs = sheet.findViewById(R.id.tabLayoutLocation);
        // After a custom save the sheet reopens on tab 0. Picking tab 1 and saving selects the
        // automatic area, mode 0, and the row then shows getAutoArea.
        assertTrue(tabs.getTabAt(0).isSelected());
        tabs.selectTab(tabs.getTabAt(1));
        Device.wait(1);
        click(sheet, R.id.img_save_final);
        assertEquals(0, editor.areaMode);
        assertEquals(PreferenceUtility.getAutoArea(Device.app()), editor.itemModels.get(2).getValue());
        screen.back();
        assertEquals(0, PreferenceUtility.getAreaType(Device.app()));
        WaterMark3 saved = (WaterMark3) JsonHelper.loadWatermark(Device.app(), 2);
        // The custom entry stays in the saved model's custom items even though the stored area
        // type is automatic.
        assertEquals("Sector 7", saved.getAreaData().getCustomAreaItems().get(0).getAreaStr());
    }

    @Test
    public void theDevicePositionFillsAltitudeAndTheCameraAzimuthWhichAreSavedForTheStamp() throws Exception {
        try {
            // The server is started inside this test because it is the only one here that reads
            // position-derived rows.
            WeatherServer.start();
        } catch (BindException another) {
            // a server of the same kind already answers on its port
        }
        try {
            EditorScreen screen = EditorScreen.open(2);
            WatermarkEditorFragment3 editor = screen.fragment();
            // Four fixes, each followed by a one-second wait, let the altitude and azimuth values
            // reach their rows.
            for (int i = 0; i < 4; i++) {
                Device.moveTo(Device.fix());
                Device.wait(1);
            }
            String altitude = editor.itemModels.get(5).getValue();
            assertTrue(altitude.matches("-?[0-9.]+ mtr"));
            // Azimuth is checked exactly, while altitude is checked only by its shape and then
            // compared with the saved value.
            assertEquals("135° SE", editor.itemModels.get(6).getValue());

            screen.back();
            WaterMark3 saved = (WaterMark3) JsonHelper.loadWatermark(Device.app(), 2);
            assertEquals(altitude, saved.getAltitudeData().getAltitudeStr());
            assertEquals("135° SE", saved.getAzimuthData().getAzimuthStr());
            // The altitude string must appear in the stamp rendered from the saved model.
            assertTrue(shows(stamp(saved, R.layout.watermark_field3), altitude));
        } finally {
            WeatherServer.stop();
        }
    }
}
