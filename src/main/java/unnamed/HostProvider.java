package unnamed;

/**
 * The ads client's host provider; it holds the settings, session id and network state monitor.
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
