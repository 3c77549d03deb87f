/*
 * Dependency factory whose get asks the held module for its hook registry on each call, with no
 * caching here.
 */
package unnamed;

/**
 * Provides the module's hook registry.
 */
public final class HookRegistryFactory implements Factory<HookRegistry> {
    public final SessionClientModule module;

    public HookRegistryFactory(SessionClientModule module) {
        this.module = module;
    }

    @Override
    public final HookRegistry get() {
        return this.module.hookRegistry();
    }
}
