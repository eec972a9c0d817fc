package background;

/**
 * The screen that started a BackgroundTask; it is told when the task is done, on the main thread.
 */
public interface BackgroundTaskListener {
    default void onBackgroundTaskFinished() {
    }
}
