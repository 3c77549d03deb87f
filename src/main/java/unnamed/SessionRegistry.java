package unnamed;

/**
 * The ads client's session registry; it holds the session id and network state monitor it is built from.
 */
public final class SessionRegistry {
    public final String sessionId;
    public final NetworkStateMonitor networkStateMonitor;

    public SessionRegistry(String sessionId, NetworkStateMonitor networkStateMonitor) {
        this.sessionId = sessionId;
        this.networkStateMonitor = networkStateMonitor;
    }
}
