/*
 * Static helpers: the trimmed text of an edit field, an unmodifiable snapshot of a map, and two
 * lookups from a task code to a key and a name.
 */
package app.camera.ui;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ModelUtils {
    public static String getTrimmedText(AppCompatEditText text) {
        return text.getText().toString().trim();
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied first, so later changes to the source map do not show through the
        // returned view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Code 1 gives the first string and code 2 the second. Code 0 throws NullPointerException
     * through throw null, and any other code throws NoWhenBranchMatchedException; taskName uses
     * the same mapping.
     */
    public static final String taskKey(int n) {
        // values start at 1; 0 has no mapping
        if (n == 0) {
            throw null;
        }
        int index = n - 1;
        String s;
        if (index != 0) {
            if (index != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            s = "app_event_pred";
        } else {
            s = "integrity_detect";
        }
        return s;
    }

    public static final String taskName(int n) {
        // values start at 1; 0 has no mapping
        if (n == 0) {
            throw null;
        }
        int index = n - 1;
        String s;
        if (index != 0) {
            if (index != 1) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            s = "MTML_APP_EVENT_PRED";
        } else {
            s = "MTML_INTEGRITY_DETECT";
        }
        return s;
    }
}
