package unnamed;

/** Supplies a SignalClient built from the clock and the provided config. */
public final class SignalProviderFactory implements Provider3<SignalClient> {
  public final ConfigProvider configProvider;
  public final Clock clock;

  @Override
  public final TaskFuture<SignalClient> get() {
    return aj5.a(new SignalClient(clock, configProvider.getConfig()));
  }

    public SignalProviderFactory(ConfigProvider configProvider, Clock clock) {
        this.configProvider = configProvider;
    this.clock = clock;
  }
}
