package unnamed;

import java.util.concurrent.Executor;

public final class SchedulerFactory2 implements d26 {
  public final o26<ot3> configProvider;
  public final o26<Executor> executorProvider;

  public SchedulerFactory2(o26<ot3> configProvider, o26<Executor> executorProvider) {
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public final Object a() {
    return new lw3<>(configProvider.a(), executorProvider.a());
  }
}
