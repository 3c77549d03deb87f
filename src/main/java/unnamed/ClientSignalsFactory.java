package unnamed;

/** Creates ClientSignals from the shared executor, the clock and the logger. */
public final class ClientSignalsFactory implements Factory {
  public final Provider2<TaskExecutor> pkgInfoProvider;
  public final Provider2<Clock> clockProvider;
  public final Provider2<Logger3> sessionProvider;

  @Override
  public final Object create() {
    TaskExecutor taskExecutor = t63.a;
    j26.b(taskExecutor);
    Clock clock = ((ClockSource) clockProvider).getClock();
    Logger3 session = ((LoggerSource) sessionProvider).getLogger();
    return new ClientSignals(taskExecutor, clock, session);
  }

    public ClientSignalsFactory(Provider2<TaskExecutor> pkgInfoProvider, Provider2<Clock> clockProvider, Provider2<Logger3> sessionProvider) {
        this.pkgInfoProvider = pkgInfoProvider;
        this.clockProvider = clockProvider;
        this.sessionProvider = sessionProvider;
    }
}
