/*
 * Exposes the module's sessionClient as a factory so the ads component can inject it; whether
 * callers share one client depends on the module.
 */
package unnamed;

/**
 * Provides the module's session client.
 */
public final class SessionClientFactory implements Factory<SessionClient> {
    public final SessionClientModule module;

    public SessionClientFactory(SessionClientModule module) {
        this.module = module;
    }

    @Override
    public final SessionClient get() {
        return this.module.sessionClient();
    }
}
