/*
 * Supplies a Context by taking the provider's Context and passing it through the module's
 * provideContext on every get.
 */
package unnamed;

import android.content.Context;
import com.google.common.base.Preconditions;

public final class ContextModule implements Factory {
    public final Provider2<Context> provider;
    public final AppContextModule contextModule;

    @Override
    public final Object get() {
        AppContextModule contextModule = this.contextModule;
        Provider2<Context> context = this.provider;
        Context provides = contextModule.provideContext(context.get());
        // A null result from provideContext throws NullPointerException here, so callers of get
        // never receive null.
        Preconditions.checkNotNull(provides);
        return provides;
    }

    public ContextModule(AppContextModule contextModule, Provider2<Context> provider) {
        this.contextModule = contextModule;
        this.provider = provider;
    }
}
