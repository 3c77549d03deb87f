/*
 * Factory that returns the module's context.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the module's context.
 */
public final class ContextSupplier implements Factory<Context> {
    public final AppModuleParams module;

    public ContextSupplier(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final Context get() {
        // Calls module.context() on every get.
        return this.module.context();
    }
}
