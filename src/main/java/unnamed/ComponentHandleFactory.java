/*
 * Each get builds a new ComponentHandle from the module's context() and one component taken from
 * the provider. The module itself is fixed at construction.
 */
package unnamed;

/**
 * Builds a new ComponentHandle on the module's context.
 */
public final class ComponentHandleFactory implements Factory<ComponentHandle> {
    public final AppModuleParams module;
    public final Provider2<AbstractAppComponent> componentProvider;

    public ComponentHandleFactory(AppModuleParams module, Provider2<AbstractAppComponent> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    @Override
    public final ComponentHandle get() {
        return new ComponentHandle(this.module.context(), this.componentProvider.get());
    }
}
