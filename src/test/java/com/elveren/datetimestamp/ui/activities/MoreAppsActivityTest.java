/*
 * One Robolectric test adds an entry to the Remote Config app list. It then checks that
 * MoreAppsActivity lists the entry by name, opens a view intent built from the entry's URL and
 * package name when the row is clicked, and finishes from its back text.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.remote_config_fetch.RemoteConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list of other apps, opened with the intent the More screen's row uses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MoreAppsActivityTest {
    @Test
    public void remoteConfigAppsAreListedAndOneOpensItsStorePage() throws Exception {
        // The app's Remote Config fetch completes; the list it holds names another app.
        shadowOf(Looper.getMainLooper()).idle();
        RemoteConfigUtils.MoreAppsData.MoreAppsDetails other = new RemoteConfigUtils.MoreAppsData.MoreAppsDetails();
        other.setApp_name("Level Meter");
        other.setApp_package_name("org.example.level");
        other.setApp_short_url("https://play.google.com/store/apps/details?id=");
        // getMoreApps hands back the list the screen reads, so adding to it before the activity
        // starts puts the entry in the screen's list.
        RemoteConfigUtils.getMoreApps().add(other);

        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class, new Intent(Device.app(), MoreAppsActivity.class)).setup().get();
        Device.wait(1);
        RecyclerView list = screen.findViewById(R.id.rv_more_apps);
        // Exactly one row shows that the list held nothing besides the added entry.
        assertEquals(1, list.getChildCount());
        assertEquals("Level Meter", ((TextView) list.getChildAt(0).findViewById(R.id.app_title)).getText().toString());

        list.getChildAt(0).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The opened address is the short URL, which ends in id=, with the package name appended.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.level", store.getDataString());

        screen.findViewById(R.id.txt_more_apps_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
