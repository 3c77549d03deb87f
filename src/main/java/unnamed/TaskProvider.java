package unnamed;

public final class TaskProvider implements ValueFactory {

  public final Provider2<Client> clientProvider;

  public final Provider2<Config> configProvider;

  public TaskProvider (Provider2<Client> clientProvider, Provider2<Config> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Client client = ((ClientProviderImpl) clientProvider).get();
    Config config = configProvider.get();
    return new TaskHandler<>(client, TimeFlags.INSTANCE.getTimeout().longValue(), config);
  }

}
