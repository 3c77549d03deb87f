/*
 * Builds a fresh PermissionChecker on every get, asking the executor provider first and then the
 * config provider each time; whether those values are shared or new depends on the providers
 * passed in.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new PermissionChecker from the providers on every get.
 */
public final class PermissionCheckerFactory implements Factory<PermissionChecker> {
    public final Provider2<ListeningExecutorService> executorProvider;
    public final Provider2<LoadedAdConfig> configProvider;

    public PermissionCheckerFactory(Provider2<ListeningExecutorService> executorProvider,
            Provider2<LoadedAdConfig> configProvider) {
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final PermissionChecker get() {
        return new PermissionChecker(this.executorProvider.get(), this.configProvider.get());
    }
}
