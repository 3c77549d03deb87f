package unnamed;

/**
 * Registers the ads sessions of one session id and network state.
 */
public final class SessionRegistry {
    public final String sessionId;
    public final NetworkStateMonitor networkStateMonitor;

    public SessionRegistry(String sessionId, NetworkStateMonitor networkStateMonitor) {
        this.sessionId = sessionId;
        this.networkStateMonitor = networkStateMonitor;
    }
}
