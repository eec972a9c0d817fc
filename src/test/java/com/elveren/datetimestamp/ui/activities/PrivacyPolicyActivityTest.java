/*
 * One Robolectric test opens the privacy screen and checks that an https page was loaded while the
 * progress bar shows. It then plays the page finishing through the WebView's client and closes the
 * screen with the toolbar's back button, found by its content description.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.elveren.datetimestamp.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The privacy policy, opened with the intent the More screen's privacy row uses. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {
    @Test
    public void policyLoadsAndTheToolbarBackCloses() {
        PrivacyPolicyActivity screen = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                new Intent(Device.app(), PrivacyPolicyActivity.class)).setup().get();
        String url = shadowOf(screen.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());

        // The page arrives.
        WebViewClient client = shadowOf(screen.webView).getWebViewClient();
        // The shadow WebView loads nothing, so onPageFinished is called by hand; that swaps the
        // progress bar for the scroll view.
        client.onPageFinished(screen.webView, url);
        assertEquals(View.VISIBLE, screen.scrollView.getVisibility());
        assertEquals(View.GONE, screen.progressBar.getVisibility());

        ArrayList<View> back = new ArrayList<>();
        // The back button is found through its "Back" content description; back.get(0) throws if
        // no view matches.
        screen.toolbar.findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
