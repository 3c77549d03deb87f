/*
 * Asks the module for its version info on every get, with no caching, so each call sees whatever
 * the module returns at that moment.
 */
package unnamed;

/**
 * Provides the module's version information.
 */
public final class LoggerSupplier implements Factory<VersionInfo> {
    public final AppModuleParams module;

    public LoggerSupplier(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final VersionInfo get() {
        return this.module.versionInfo();
    }
}
