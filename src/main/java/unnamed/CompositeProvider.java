package unnamed;

public final class CompositeProvider implements Provider4 {
  public final Provider4<ConfigSource> configProvider;
  public final Provider4<ScreenService> sessionProvider;
  public final Provider4<ExtrasStore> bundleProvider;

  public CompositeProvider(Provider4<ConfigSource> configProvider, Provider4<ScreenService> sessionProvider, Provider4<ExtrasStore> bundleProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public final Object get() {
    ConfigSource configSource = this.configProvider.get();
    // Only the session is wrapped in a Lazy2; config and extras are fetched on every get(), and
    // each call builds a new bundle.
    Lazy2 lazySession = Providers.lazy(this.sessionProvider);
    ExtrasStore extras = this.bundleProvider.get();
    ConfigBundle bundle = new ConfigBundle(configSource, lazySession, extras);
    return bundle;
  }
}
