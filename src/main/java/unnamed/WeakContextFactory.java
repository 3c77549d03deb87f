/*
 * A Factory whose each get call wraps the module's context in a new WeakReference, so holders of
 * the result do not keep that context alive.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Provides a new weak reference to the module's context.
 */
public final class WeakContextFactory implements Factory<WeakReference<Context>> {
    public final AppModuleParams module;

    public WeakContextFactory(AppModuleParams module) {
        this.module = module;
    }

    @Override
    public final WeakReference<Context> get() {
        // Nothing is cached: each call reads module.context() afresh and returns a distinct
        // reference.
        return new WeakReference<>(this.module.context());
    }
}
