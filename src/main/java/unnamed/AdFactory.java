package unnamed;

public final class AdFactory<AdT> implements d26 {
  public final o26<e85> configProvider;
  public final o26<kj5> executorProvider;
  public final o26<fl2> cacheProvider;
  public final o26<do4> trackerProvider;

  public AdFactory(
      o26<e85> configProvider,
      o26<kj5> executorProvider,
      o26<fl2> cacheProvider,
      o26<do4> trackerProvider) {
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object a() {
    return new tn4<>(
        configProvider.a(),
        executorProvider.a(),
        ((xn4) cacheProvider).b(),
        ((eo4) trackerProvider).a(),
        null);
  }
}
