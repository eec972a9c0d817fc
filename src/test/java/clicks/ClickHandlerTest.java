/*
 * Checks that the editor's subject row ignores a second tap made within ClickHandler.INTERVAL_MS
 * of the first, yet opens its sheet again once the interval has gone by. Robolectric's main-looper
 * clock stands in for real time, and shown dialogs are counted against the number already shown
 * when the screen opened.
 */
package clicks;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import com.elveren.datetimestamp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.listeners.EditorScreen;

/** A double tap on an editor row (AttrClickListener, a ClickHandler) opens its sheet once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ClickHandlerTest {

    @Test
    public void aSecondTapWithinTheIntervalDoesNothingAndOneAfterItCounts() throws Exception {
        EditorScreen screen = EditorScreen.open(0);
        View subjectRow = screen.row(1);
        // The shown-dialog list only grows, so the counts below are measured from this starting
        // size.
        int before = ShadowDialog.getShownDialogs().size();

        subjectRow.performClick();
        // The second tap comes 100 ms before the interval ends.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickHandler.INTERVAL_MS - 100));
        subjectRow.performClick();
        assertEquals(before + 1, ShadowDialog.getShownDialogs().size());

        ShadowDialog.getLatestDialog().findViewById(R.id.img_close_sheet).performClick();
        // The clock now stands at INTERVAL_MS - 100 + 200 = INTERVAL_MS + 100 ms after the first
        // tap, which is past the interval.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        subjectRow.performClick();
        assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
    }
}
