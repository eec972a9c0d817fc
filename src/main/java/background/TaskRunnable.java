package background;

/**
 * The two steps of a BackgroundTask: kind 0 runs on the task's executor and hands over to the
 * main thread; any other kind runs there, releases the executor and tells the listener, unless
 * the screen that started the task is gone.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final BackgroundTask task;

    public TaskRunnable(int kind, BackgroundTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void run() {
        if (kind == 0) {
            task.handler.post(new TaskRunnable(1, task));
            return;
        }
        task.executor.shutdown();
        if (task.contextRef.get() != null && task.listener != null) {
            task.listener.onBackgroundTaskFinished();
        }
    }
}
