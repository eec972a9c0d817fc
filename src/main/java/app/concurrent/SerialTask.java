package app.concurrent;

/**
 * A unit of work queued on a SerialExecutor; it runs with the executor that drains the queue.
 */
public interface SerialTask {
    void run(TaskExecutor executor);
}
