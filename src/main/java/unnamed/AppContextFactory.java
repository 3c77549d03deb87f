/*
 * Builds a new AppContext on each get call from a task executor, shared preferences, package info
 * and an environment. The preferences, package info and environment come from the injected
 * providers. The executor is read from the static AdExecutors.taskExecutor, so that field must be
 * set before get runs.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningExecutorService;

public final class AppContextFactory implements Factory {
  /**
   * Providers are stored as given and queried only inside get, so each call sees whatever they
   * return at that moment.
   */
  public final Provider2<ListeningExecutorService> executorProvider;
  public final Provider2<SharedPreferences> preferencesProvider;
  public final Provider2<PackageInfo> packageInfoProvider;
  public final Provider2<Environment> environmentProvider;

  public AppContextFactory(Provider2<ListeningExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<PackageInfo> packageInfoProvider,
      Provider2<Environment> environmentProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final Object get() {
    // The executor comes from AdExecutors.taskExecutor, and the null check fails early if it is
    // unset.
    ListeningExecutorService executor = AdExecutors.taskExecutor;
    Preconditions.checkNotNull(executor);
    // Each get builds a new AppContext.
    SharedPreferences preferences = preferencesProvider.get();
    PackageInfo packageInfo = packageInfoProvider.get();
    Environment environment = this.environmentProvider.get();
    // The constructor arguments go in the order executor, preferences, package info, environment;
    // keep this order if AppContext's constructor changes.
    return new AppContext(executor,
        preferences,
        packageInfo,
        environment);
  }

}
