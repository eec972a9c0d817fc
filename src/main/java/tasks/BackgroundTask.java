package tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work of a screen or service that must not run on the main thread (geocoding, reading the
 * location service): doInBackground runs on a background thread, then onPostExecute gets its
 * result on the main thread.
 */
public abstract class BackgroundTask<Params, Result> {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ExecutorService SERIAL = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Context context;

    public BackgroundTask(Context context) {
        this.context = context;
    }

    public abstract Result doInBackground(Params params);

    public void onPostExecute(Result result) {
    }

    /** Serial tasks run one after another; the others run side by side. */
    public final void execute(Params params, boolean serial) {
        (serial ? SERIAL : POOL).execute(() -> {
            Result result = doInBackground(params);
            MAIN.post(() -> onPostExecute(result));
        });
    }
}
