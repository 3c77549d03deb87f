package unnamed;

import android.content.pm.PackageInfo;

public final class AppContextFactory implements DependencyFactory {
  public final DependencyProvider<TaskExecutor> executorProvider;
  public final DependencyProvider<Preferences> preferencesProvider;
  public final DependencyProvider<PackageInfo> packageInfoProvider;
  public final DependencyProvider<Environment> environmentProvider;

  public AppContextFactory(DependencyProvider<TaskExecutor> executorProvider,
      DependencyProvider<Preferences> preferencesProvider,
      DependencyProvider<PackageInfo> packageInfoProvider,
      DependencyProvider<Environment> environmentProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public final Object get() {
    // The executor comes from ExecutorHolder.INSTANCE, and the null check fails early if it is
    // unset.
    TaskExecutor executor = ExecutorHolder.INSTANCE;
    ProviderChecks.checkNotNull(executor);
    // These providers must be the concrete provider types cast here, or a ClassCastException is
    // thrown. Each get builds a new AppContext.
    Preferences preferences = ((PreferencesProvider) preferencesProvider).providePreferences();
    PackageInfo packageInfo = packageInfoProvider.get();
    Environment environment = ((EnvironmentProvider) this.environmentProvider).get();
    return new AppContext(executor,
        preferences,
        packageInfo,
        environment);
  }

}
