/*
 * Runs commands, and exposes separate executors for I/O work and main work.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor2 {
  void execute(Runnable command);
  Executor getIoExecutor();
  Executor getMainExecutor();
}
