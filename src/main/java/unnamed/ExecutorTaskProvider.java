package unnamed;

public final class ExecutorTaskProvider
    implements FutureSource<PayloadSignal> {
  public final TaskExecutor executor;

  @Override
  public final TaskFuture<PayloadSignal> get() {
    // Each get submits a new task, and results are not cached between calls.
    return executor
        .submit(TaskCallables.PAYLOAD);
  }

  public ExecutorTaskProvider(TaskExecutor taskExecutor) {
    executor = taskExecutor;
  }
}
