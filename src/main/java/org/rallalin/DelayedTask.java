/*
 * Runs a subclass's execute at most once per task, recording its cacheKey in TaskQueue.currentKey
 * while it runs. Afterwards it removes itself from TaskQueue.tasks and re-adds the task that
 * TaskQueue.find returns for the same cacheKey, passing on what is left of its own deadline. Empty
 * tag or key strings are kept as null.
 */
package org.rallalin;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DelayedTask implements Runnable {
  Future<?> future;
  int timeoutMs;
  String tag;
  String cacheKey;
  private AtomicBoolean started = new AtomicBoolean();
  boolean finished;
  private long expiresAt;


  public DelayedTask(String tag, int timeoutMs, String cacheKey) {
    // Empty strings stay null, so release treats an empty tag or key exactly like a missing one.
    if(!"".equals(tag)){
    	this.tag = tag;
    }
    // A timeout of zero or less leaves both timeoutMs and expiresAt at 0; a positive one fixes the
    // deadline at construction time.
    if (timeoutMs > 0) {
      this.timeoutMs = timeoutMs;
      expiresAt = System.currentTimeMillis() + timeoutMs;
    }
    if(!"".equals(cacheKey)){
    	this.cacheKey = cacheKey;
    }
  }


  // Removes this task from the queue and schedules the next task waiting on the same key
  private void release() {
    // A task with neither a tag nor a cacheKey never touches the queue.
    if (tag != null || cacheKey != null) {
      TaskQueue.currentKey.set(null);
      synchronized (TaskQueue.class) {
        TaskQueue.tasks.remove(this);
        if (cacheKey != null) {
          DelayedTask delayedTask = TaskQueue.find(cacheKey);
          if (delayedTask != null) {
            // A waiting task with timeoutMs 0 keeps it; otherwise it gets the time remaining on
            // this task's deadline, clamped at 0. For example, 3000 ms left gives 3000. If this
            // task had no timeout, its expiresAt is 0, so the result is 0.
            if (delayedTask.timeoutMs != 0)
              delayedTask.timeoutMs = Math.max(0, (int) (this.expiresAt - System.currentTimeMillis()));
            TaskQueue.add(delayedTask);
          }
        }
      }
    }
  }

  public abstract void execute();

  @Override
  public void run() {
    // getAndSet makes any second call, from any thread, return at once.
    if (started.getAndSet(true))return;
    try {
      TaskQueue.currentKey.set(cacheKey);
      execute();
    } finally {
      release();
    }
  }

}
