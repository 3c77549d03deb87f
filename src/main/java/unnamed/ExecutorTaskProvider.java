/*
 * Supplies a PayloadSignal by submitting TaskCallables.PAYLOAD to the given executor. Each get
 * call submits a new task and returns its future.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class ExecutorTaskProvider
    implements SignalSource<PayloadSignal> {
  public final ListeningExecutorService executor;

  @Override
  public final ListenableFuture<PayloadSignal> get() {
    return executor
        .submit(TaskCallables.PAYLOAD);
  }

  public ExecutorTaskProvider(ListeningExecutorService taskExecutor) {
    executor = taskExecutor;
  }
}
