/*
 * get passes straight through to module.shutdownHook(), caching nothing, so each call returns
 * whatever the module gives then.
 */
package unnamed;

/**
 * Provides the module's shutdown hook.
 */
public final class ShutdownHookFactory implements Factory<ShutdownHook> {
    public final SessionClientModule module;

    public ShutdownHookFactory(SessionClientModule module) {
        this.module = module;
    }

    @Override
    public final ShutdownHook get() {
        return this.module.shutdownHook();
    }
}
