package background;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;

/**
 * Work that a screen starts off the main thread: its TaskRunnable runs on the executor, then
 * reports back through the main-thread handler to the listener while the screen still exists.
 */
public class BackgroundTask {
    public BackgroundTaskListener listener;
    public WeakReference<Context> contextRef;
    public ExecutorService executor;
    public Handler handler;
}
