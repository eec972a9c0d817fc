package clicks;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming within one interval of the last one it passed on,
 * so a double tap runs a job once. Subclasses do their work in handleClick.
 */
public abstract class ClickHandler implements View.OnClickListener {
    public static final long INTERVAL_MS = 1000L;
    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        handleClick(view);
    }

    public abstract void handleClick(View view);
}
