package unnamed;

/**
 * Builds a new PreferenceStore on the module's context.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
    public final AppModuleParams module;

    public PreferenceStoreFactory(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final PreferenceStore get() {
        return new PreferenceStore(this.module.context());
    }
}
