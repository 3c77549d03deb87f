package unnamed;

/**
 * The provider that wraps another provider with the ConfigHolder that also wraps ConfigSource.
 */
public final class WrappingProvider implements Provider4 {
  public final Provider4<ConfigSource> delegate;

  public WrappingProvider(Provider4<ConfigSource> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    return new ConfigHolder(delegate.get());
  }
}
