package unnamed;

/**
 * Supplies the ads hosts from the client settings, per session and network state.
 */
public final class HostProvider {
    public final ClientSettings settings;
    public final String sessionId;
    public final NetworkStateMonitor networkStateMonitor;

    public HostProvider(ClientSettings settings, String sessionId, NetworkStateMonitor networkStateMonitor) {
        this.settings = settings;
        this.sessionId = sessionId;
        this.networkStateMonitor = networkStateMonitor;
    }
}
