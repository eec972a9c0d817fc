/*
 * Stand-in for androidx.viewbinding (the view-binding runtime is not served by the registry):
 * the interface that the app's generated-style bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
