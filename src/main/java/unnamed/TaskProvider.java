/*
 * Factory whose get builds a new TaskHandler on each call. It uses the client and config providers
 * and reads the task timeout from ConfigManager at that moment, so a changed timeout applies to
 * later handlers.
 */
package unnamed;

public final class TaskProvider implements Factory {

  public final Provider2<Client> clientProvider;

  public final Provider2<Config> configProvider;

  public TaskProvider (Provider2<Client> clientProvider, Provider2<Config> configProvider) {
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Client client = clientProvider.get();
    Config config = configProvider.get();
    return new TaskHandler<>(client, ConfigManager.getInstance().getValue(ConfigKeys.TASK_TIMEOUT).longValue(), config);
  }

}
