package unnamed;

/**
 * Provides the package name of the module's context.
 */
public final class PackageIdFactory implements Factory<String> {
    public final AppModuleParams module;

    public PackageIdFactory(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final String get() {
        return this.module.context().getPackageName();
    }
}
