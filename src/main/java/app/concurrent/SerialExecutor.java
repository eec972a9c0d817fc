/*
 * Runs queued SerialTask objects one at a time. enqueue only adds to the queue, and nothing runs
 * until someone calls drain, which lets a single caller poll and run tasks until the queue is
 * empty. Tasks run outside the lock, so others can enqueue meanwhile and the active drain picks up
 * their work.
 */
package app.concurrent;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class SerialExecutor {
    public final Object lock = new Object();
    
    @GuardedBy("mLock")
    public ArrayDeque tasks;
    
    @GuardedBy("mLock")
    public boolean running;

    public final void enqueue(SerialTask task) {
      synchronized (lock) {
          if (tasks == null) {
              tasks = new ArrayDeque();
          }
          tasks.add(task);
      }
    }

    public final void drain(TaskExecutor executor) {
      // Only one caller drains the queue at a time.
      synchronized (lock) {
          // A caller that arrives while running is true returns at once, leaving the active drain
          // to reach anything it added. A drain before the first enqueue also returns, since tasks
          // is still null.
          if (tasks != null && !running) {
              running = true;
          } else {
              return;
          }
      }

      while(true) {
         SerialTask task;
         synchronized(lock) {
            task = (SerialTask)tasks.poll();
            if (task == null) {
               running = false;
               return;
            }
         }
         // If a task throws, running is cleared before the rethrow so a later drain can continue.
         // The failed task has already been polled off and is not retried.
         try {
            task.run(executor);
         } catch (Throwable t) {
            synchronized (lock) {
               running = false;
            }
            throw t;
         }
      }
   }
}
