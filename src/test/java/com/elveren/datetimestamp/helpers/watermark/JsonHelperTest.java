/*
 * Tests JsonHelper's watermark storage on a Robolectric application context. Slot 2 loads as null
 * while nothing is saved. Once its directory is made and the defaults are written, it loads as a
 * WaterMark3. The second test edits the custom locations of that default, saves, and reloads.
 */
package com.elveren.datetimestamp.helpers.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.elveren.datetimestamp.models.watermark.LocationData;
import com.elveren.datetimestamp.models.watermark.WaterMark3;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Template persistence as the app does it: defaults when nothing is saved, then save and load. */
@RunWith(RobolectricTestRunner.class)
public class JsonHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The default date-format list must hold one entry for each string in datetime_format_array.
     */
    @Test
    public void noSavedConfigLoadsNullThenTheDefaultsAreWritten() {
        assertNull(JsonHelper.loadWatermark(context, 2));

        JsonHelper.createWatermarkDataDir(context, 2);
        JsonHelper.writeDefaultWatermark(context, 2);

        WaterMark3 defaults = (WaterMark3) JsonHelper.loadWatermark(context, 2);
        assertTrue(defaults.getLocationData().isEnabled());
        assertEquals(context.getResources().getStringArray(com.elveren.datetimestamp.R.array.datetime_format_array).length,
                defaults.getDateFormatData().getDateFormatsList().size());
    }

    @Test
    public void templateThreeWithTwoCustomLocationsLoadsBackTheSame() {
        // The defaults are written and loaded first, so the saved config differs from them only in
        // its custom locations.
        JsonHelper.createWatermarkDataDir(context, 2);
        JsonHelper.writeDefaultWatermark(context, 2);
        WaterMark3 config = (WaterMark3) JsonHelper.loadWatermark(context, 2);

        ArrayList<LocationData.CustomLocationItem> places = new ArrayList<>();
        // One unselected place and one selected place, so the order and the flag of each are both
        // checked on reload.
        places.add(customLocation("Harbour Gate", false));
        places.add(customLocation("North Yard", true));
        config.getLocationData().setCustomLocationItems(places);
        JsonHelper.saveWatermark(context, 2, config);

        WaterMark3 loaded = (WaterMark3) JsonHelper.loadWatermark(context, 2);
        ArrayList<LocationData.CustomLocationItem> back = loaded.getLocationData().getCustomLocationItems();
        assertEquals(2, back.size());
        assertEquals("Harbour Gate", back.get(0).getLocationStr());
        assertFalse(back.get(0).isSelected());
        assertEquals("North Yard", back.get(1).getLocationStr());
        assertTrue(back.get(1).isSelected());
        // Comparing the whole config through Gson catches any field the save and load lose, not
        // just the custom locations.
        assertEquals(new Gson().toJson(config), new Gson().toJson(loaded));
    }

    private static LocationData.CustomLocationItem customLocation(String name, boolean selected) {
        LocationData.CustomLocationItem item = new LocationData.CustomLocationItem();
        item.setLocationStr(name);
        item.setSelected(selected);
        return item;
    }
}
