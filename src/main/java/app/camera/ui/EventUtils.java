/*
 * Static helpers: a one-entry map keyed by a class, a payload redraw of one row for any adapter,
 * and the event name for code 1 or 2. Any other code throws NullPointerException through throw
 * null.
 */
package app.camera.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public final class EventUtils {
    public static HashMap singleEntryMap(Class key, Object value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static void refreshItem(RecyclerView.Adapter<?> adapter, int position) {
        adapter.notifyItemChanged(position, new Object());
    }

    public static String getEventName(int n) {
        if (n == 1) {
            return "MOBILE_APP_INSTALL";
        }
        // only 1 and 2 have a name
        if (n != 2) {
            throw null;
        }
        return "CUSTOM_APP_EVENTS";
    }
}
