/*
 * Exposes the module's sessionManager as a factory for injection; whether callers get one shared
 * manager depends on the module.
 */
package unnamed;

/**
 * Provides the module's session manager.
 */
public final class SessionManagerFactory implements Factory<SessionManager> {
    public final SessionClientModule module;

    public SessionManagerFactory(SessionClientModule module) {
        this.module = module;
    }

    @Override
    public final SessionManager get() {
        return this.module.sessionManager();
    }
}
