/*
 * Dependency factory that builds a HostProvider on every get. The settings, session id and network
 * monitor are each drawn from its own provider.
 */
package unnamed;

/**
 * Builds a new HostProvider from the providers on every get.
 */
public final class HostProviderFactory implements Factory<HostProvider> {
    public final Provider2<ClientSettings> settingsProvider;
    public final Provider2<String> sessionIdProvider;
    public final Provider2<NetworkStateMonitor> networkStateMonitorProvider;

    public HostProviderFactory(Provider2<ClientSettings> settingsProvider,
            Provider2<String> sessionIdProvider,
            Provider2<NetworkStateMonitor> networkStateMonitorProvider) {
        this.settingsProvider = settingsProvider;
        this.sessionIdProvider = sessionIdProvider;
        this.networkStateMonitorProvider = networkStateMonitorProvider;
    }

    @Override
    public final HostProvider get() {
        // The three providers are called in argument order. If one returns a new value per call,
        // two HostProviders from this factory differ.
        return new HostProvider(this.settingsProvider.get(), this.sessionIdProvider.get(),
                this.networkStateMonitorProvider.get());
    }
}
