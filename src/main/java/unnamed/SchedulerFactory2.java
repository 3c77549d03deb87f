/*
 * Factory that reads one value from each of its two providers on every get call and wraps them in
 * a new ListenerPair.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SchedulerFactory2 implements Factory {
  public final Provider2<ot3> configProvider;
  public final Provider2<Executor> executorProvider;

  public SchedulerFactory2(Provider2<ot3> configProvider, Provider2<Executor> executorProvider) {
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read again on each call.
    return new ListenerPair<>(configProvider.get(), executorProvider.get());
  }
}
