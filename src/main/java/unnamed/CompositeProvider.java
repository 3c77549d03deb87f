/*
 * Provider that assembles a new ConfigBundle on each get(). The config source and the extras store
 * are fetched immediately, while the screen service is passed as a lazy wrapper from
 * Providers.lazy instead of being fetched here.
 */
package unnamed;

public final class CompositeProvider implements Provider2 {
  public final Provider2<ConfigSource> configProvider;
  public final Provider2<ScreenService> sessionProvider;
  public final Provider2<ExtrasStore> bundleProvider;

  public CompositeProvider(Provider2<ConfigSource> configProvider, Provider2<ScreenService> sessionProvider, Provider2<ExtrasStore> bundleProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public final Object get() {
    ConfigSource configSource = this.configProvider.get();
    Lazy2 lazySession = Providers.lazy(this.sessionProvider);
    ExtrasStore extras = this.bundleProvider.get();
    return new ConfigBundle(configSource, lazySession, extras);
  }
}
