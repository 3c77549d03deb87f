/*
 * Keeps one provider per JobController constructor argument and, on each get, asks every provider
 * for a value and builds a fresh controller from them. It caches nothing, so two gets yield two
 * controllers, and whether they share parts depends on each provider: one made by
 * InstanceProvider.of hands back the same object every time.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds a new JobController from the providers on every get.
 */
public final class JobControllerFactory implements Factory<JobController> {
    public final Provider2<Context> contextProvider;
    public final Provider2<Executor> executorProvider;
    public final Provider2<EventTracker> eventTrackerProvider;
    public final Provider2<VersionInfo> versionInfoProvider;
    public final Provider2<ShutdownHook> shutdownHookProvider;
    public final Provider2<JobSettings> jobSettingsProvider;
    public final Provider2<Configurator> configuratorProvider;
    public final Provider2<PermissionChecker> permissionCheckerProvider;
    public final Provider2<SessionCache> sessionCacheProvider;
    public final Provider2<ClientStore> clientStoreProvider;

    /**
     * Stores the ten providers without calling them; nothing is fetched until get, so providers
     * can be wired before their values can be built.
     */
    public JobControllerFactory(Provider2<Context> contextProvider,
            Provider2<Executor> executorProvider, Provider2<EventTracker> eventTrackerProvider,
            Provider2<VersionInfo> versionInfoProvider, Provider2<ShutdownHook> shutdownHookProvider,
            Provider2<JobSettings> jobSettingsProvider,
            Provider2<Configurator> configuratorProvider,
            Provider2<PermissionChecker> permissionCheckerProvider,
            Provider2<SessionCache> sessionCacheProvider,
            Provider2<ClientStore> clientStoreProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.shutdownHookProvider = shutdownHookProvider;
        this.jobSettingsProvider = jobSettingsProvider;
        this.configuratorProvider = configuratorProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.sessionCacheProvider = sessionCacheProvider;
        this.clientStoreProvider = clientStoreProvider;
    }

    @Override
    public final JobController get() {
        // Providers are called left to right in constructor order, context first and client store
        // last; if one throws, the ones after it are not called and no controller is made.
        return new JobController(this.contextProvider.get(), this.executorProvider.get(),
                this.eventTrackerProvider.get(), this.versionInfoProvider.get(),
                this.shutdownHookProvider.get(), this.jobSettingsProvider.get(),
                this.configuratorProvider.get(), this.permissionCheckerProvider.get(),
                this.sessionCacheProvider.get(), this.clientStoreProvider.get());
    }
}
