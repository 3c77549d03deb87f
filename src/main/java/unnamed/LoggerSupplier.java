package unnamed;

/**
 * Provides the module's version information.
 */
public final class LoggerSupplier implements Factory<Logger3> {
    public final AppModuleParams module;

    public LoggerSupplier(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final Logger3 get() {
        return this.module.versionInfo();
    }
}
