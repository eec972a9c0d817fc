/*
 * Runs each task immediately on the calling thread, so execute returns only after the task
 * finishes and any exception reaches the caller.
 */
package app.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    @Override
    public void execute(@NonNull Runnable task) {
        task.run();
    }
}
