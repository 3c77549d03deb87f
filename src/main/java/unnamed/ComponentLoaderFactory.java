/*
 * Builds a new ComponentLoader on each get from nine providers held since construction. Every get
 * calls each provider once, in the order of the ComponentLoader constructor's parameters, and
 * keeps nothing, so sharing of the parts is decided by the providers.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new ComponentLoader from the providers on every get.
 */
public final class ComponentLoaderFactory implements Factory<ComponentLoader> {
    public final Provider2<Context> contextProvider;
    public final Provider2<VersionInfo> versionInfoProvider;
    public final Provider2<EventStoreHandler> eventStoreHandlerProvider;
    public final Provider2<Coordinator<AdSession, SessionEvent>> sessionCoordinatorProvider;
    /**
     * This is the provider of a LocationProvider, not a LocationProvider itself; get calls it to
     * obtain one.
     */
    public final Provider2<LocationProvider> locationProvider;
    public final Provider2<SettingsCoordinator> settingsCoordinatorProvider;
    public final Provider2<RateLimiter> rateLimiterProvider;
    public final Provider2<StateFactory> stateFactoryProvider;
    public final Provider2<RequestHub> requestHubProvider;

    /**
     * Only stores the providers. None is called until get, so building the factory does not need
     * the values they give to be ready yet.
     */
    public ComponentLoaderFactory(Provider2<Context> contextProvider,
            Provider2<VersionInfo> versionInfoProvider,
            Provider2<EventStoreHandler> eventStoreHandlerProvider,
            Provider2<Coordinator<AdSession, SessionEvent>> sessionCoordinatorProvider,
            Provider2<LocationProvider> locationProvider,
            Provider2<SettingsCoordinator> settingsCoordinatorProvider,
            Provider2<RateLimiter> rateLimiterProvider,
            Provider2<StateFactory> stateFactoryProvider,
            Provider2<RequestHub> requestHubProvider) {
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.eventStoreHandlerProvider = eventStoreHandlerProvider;
        this.sessionCoordinatorProvider = sessionCoordinatorProvider;
        this.locationProvider = locationProvider;
        this.settingsCoordinatorProvider = settingsCoordinatorProvider;
        this.rateLimiterProvider = rateLimiterProvider;
        this.stateFactoryProvider = stateFactoryProvider;
        this.requestHubProvider = requestHubProvider;
    }

    @Override
    public final ComponentLoader get() {
        // The arguments must stay in step with the ComponentLoader constructor, context first and
        // request hub last. A provider that throws stops the build, and no loader is made.
        return new ComponentLoader(this.contextProvider.get(), this.versionInfoProvider.get(),
                this.eventStoreHandlerProvider.get(), this.sessionCoordinatorProvider.get(),
                this.locationProvider.get(), this.settingsCoordinatorProvider.get(),
                this.rateLimiterProvider.get(), this.stateFactoryProvider.get(),
                this.requestHubProvider.get());
    }
}
