/*
 * Builds RequestHub objects from six providers, one per hub field, so the hub's parts are fetched
 * at each get instead of at construction. The providers are stored as given and are read only
 * inside get.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new RequestHub from the providers on every get.
 */
public final class RequestHubFactory implements Factory<RequestHub> {
    public final Provider2<ContextLogger> contextLoggerProvider;
    public final Provider2<CacheRegistry> cacheRegistryProvider;
    public final Provider2<PendingRequestQueue> pendingRequestQueueProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<VersionInfo> versionInfoProvider;
    public final Provider2<NetworkQueue> networkQueueProvider;

    public RequestHubFactory(Provider2<ContextLogger> contextLoggerProvider,
            Provider2<CacheRegistry> cacheRegistryProvider,
            Provider2<PendingRequestQueue> pendingRequestQueueProvider,
            Provider2<Context> contextProvider, Provider2<VersionInfo> versionInfoProvider,
            Provider2<NetworkQueue> networkQueueProvider) {
        this.contextLoggerProvider = contextLoggerProvider;
        this.cacheRegistryProvider = cacheRegistryProvider;
        this.pendingRequestQueueProvider = pendingRequestQueueProvider;
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.networkQueueProvider = networkQueueProvider;
    }

    @Override
    public final RequestHub get() {
        // Each call asks every provider once, in the constructor's order, and builds a fresh hub.
        // Whether two hubs share parts depends on what the providers return.
        return new RequestHub(this.contextLoggerProvider.get(), this.cacheRegistryProvider.get(),
                this.pendingRequestQueueProvider.get(), this.contextProvider.get(),
                this.versionInfoProvider.get(), this.networkQueueProvider.get());
    }
}
