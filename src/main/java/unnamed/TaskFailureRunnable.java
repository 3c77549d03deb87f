/*
 * Delivers a task's failure to the listener that a TaskCompletion holds, while holding that
 * completion's lock. If the listener has already been cleared, nothing is delivered.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskFailureRunnable implements Runnable {
  public final Task result;

  public TaskFailureRunnable(TaskCompletion taskCompletion, Task result) {
    this.result = result;
    this.task = taskCompletion;
  }

  public final TaskCompletion task;

  @Override
  public final void run() {
    // Holding the lock keeps the listener from being cleared between the null check and the call.
    synchronized (TaskCompletion.getLock(task)) {
      if (TaskCompletion.getListener(task) == null) {
        return;
      }
      TaskCompletion.getListener(task).onFailure(result.getException());
    }
  }
}
