package unnamed;

/**
 * The provider that wraps another provider with the ConfigHolder that also wraps ConfigSource.
 */
public final class WrappingProvider implements Provider2 {
  public final Provider2<ConfigSource> delegate;

  public WrappingProvider(Provider2<ConfigSource> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    return new ConfigHolder(delegate.get());
  }
}
