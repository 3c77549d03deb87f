/*
 * Wires SessionRegistry into the ads component. When the id provider is SessionIdFactory, every
 * get draws a new random UUID, so registries from separate gets carry different ids.
 */
package unnamed;

/**
 * Builds a new SessionRegistry from the providers on every get.
 */
public final class SessionRegistryFactory implements Factory<SessionRegistry> {
    public final Provider2<String> sessionIdProvider;
    public final Provider2<NetworkStateMonitor> networkStateMonitorProvider;

    public SessionRegistryFactory(Provider2<String> sessionIdProvider,
            Provider2<NetworkStateMonitor> networkStateMonitorProvider) {
        this.sessionIdProvider = sessionIdProvider;
        this.networkStateMonitorProvider = networkStateMonitorProvider;
    }

    @Override
    public final SessionRegistry get() {
        // The id and the monitor are read on each call; nothing is kept between calls.
        return new SessionRegistry(this.sessionIdProvider.get(), this.networkStateMonitorProvider.get());
    }
}
