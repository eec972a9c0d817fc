package app.concurrent;

/**
 * The owner that drains a SerialExecutor; each queued SerialTask is handed to it.
 */
public interface TaskExecutor {
}
