/*
 * Supplies the dependency graph with the ad configuration loader returned by the module object,
 * asking the module again on every get.
 */
package unnamed;

/**
 * Provides the module's ad configuration loader.
 */
public final class ApplicationIdFactory implements Factory<AdConfigLoader> {
    public final AppModuleParams module;

    public ApplicationIdFactory(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final AdConfigLoader get() {
        return this.module.configLoader();
    }
}
