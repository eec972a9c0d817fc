/*
 * One Robolectric test opens the premium screen and checks that the loading text was replaced by a
 * price containing a digit. It then taps buy, finds the user still not pro with no dialog and no
 * error snackbar, and closes the screen.
 */
package com.elveren.datetimestamp.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.elveren.datetimestamp.Device;
import com.elveren.datetimestamp.R;
import com.elveren.datetimestamp.utils.PreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The premium screen, opened with the intent the More screen's premium row uses. */
@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {
    private final Context app = Device.app();

    @Test
    public void priceIsShownAndBuyingLeavesTheUserUnpaid() throws Exception {
        PremiumActivity screen = Robolectric.buildActivity(PremiumActivity.class, new Intent(app, PremiumActivity.class)).setup().get();
        Device.wait(1);
        String price = screen.priceText.getText().toString();
        assertFalse(price.equals(app.getString(R.string.loading_price)));
        // The price is passed as the failure message, so a mismatch shows what was displayed.
        assertTrue(price, price.matches(".*\\d.*"));

        screen.buyPremiumLayout.performClick();
        Device.wait(1);
        // Starting the purchase flow does not by itself make the user pro.
        assertFalse(PreferenceUtility.isPro(app));
        assertNull(ShadowDialog.getLatestDialog());
        // The flow was started: no purchase-failed message.
        assertNull(screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text));

        screen.closeImage.performClick();
        assertTrue(screen.isFinishing());
    }
}
