/*
 * Builds a NetworkStateMonitor from two providers. Each get asks both providers again, so sharing
 * depends on them.
 */
package unnamed;

import android.content.Context;

/**
 * Builds a new NetworkStateMonitor from the providers on every get.
 */
public final class NetworkStateMonitorFactory implements Factory<NetworkStateMonitor> {
    public final Provider2<Context> contextProvider;
    public final Provider2<VersionInfo> versionInfoProvider;

    public NetworkStateMonitorFactory(Provider2<Context> contextProvider,
            Provider2<VersionInfo> versionInfoProvider) {
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public final NetworkStateMonitor get() {
        // The context is fetched before the version info, and every call makes a new monitor.
        return new NetworkStateMonitor(this.contextProvider.get(), this.versionInfoProvider.get());
    }
}
