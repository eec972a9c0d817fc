package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the work that builds an editor's sheets and previews on the main thread, after the code
 * that asks for it has returned.
 */
public class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void run(Runnable task) {
        MAIN.post(task);
    }
}
