package com.elveren.datetimestamp.remote_config_fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elveren.datetimestamp.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Remote Config as the app reads it at start: with nothing from the server, the bundled defaults. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigUtilsTest {
    @Test
    public void startServesTheDefaults() {
        // What an earlier app in this process parsed is forgotten; the fetch runs as at start.
        for (String field : new String[] {"updateData", "transferData", "moreAppsData"}) {
            ReflectionHelpers.setStaticField(RemoteConfigUtils.class, field, null);
        }
        RemoteConfigUtils.fetchDataFromRemoteConfig(Device.app());
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(RemoteConfigUtils.isUpdateAvailable());
        assertEquals(0, RemoteConfigUtils.getUpdateType());
        assertFalse(RemoteConfigUtils.isTransferAvailable());
        assertTrue(RemoteConfigUtils.getMoreApps().isEmpty());
    }
}
