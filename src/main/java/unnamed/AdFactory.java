/*
 * Holds four providers and, on each get call, reads one value from every provider and passes them,
 * plus a trailing null, to a new tn4.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

public final class AdFactory<AdT> implements Factory {
  public final Provider2<e85> configProvider;
  public final Provider2<ListeningExecutorService> executorProvider;
  public final Provider2<fl2> cacheProvider;
  public final Provider2<do4> trackerProvider;

  public AdFactory(
      Provider2<e85> configProvider,
      Provider2<ListeningExecutorService> executorProvider,
      Provider2<fl2> cacheProvider,
      Provider2<do4> trackerProvider) {
    this.configProvider = configProvider;
    this.executorProvider = executorProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final Object get() {
    // A fresh tn4 is built on every call; the providers are read at call time, not when the
    // factory is created.
    return new tn4<>(
        configProvider.get(),
        executorProvider.get(),
        cacheProvider.get(),
        trackerProvider.get(),
        null);
  }
}
