/*
 * Factory that gives the Resources of a provided context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Provides the resources of the context.
 */
public final class ContextResourceFactory implements Factory<Resources> {
    public final Provider2<Context> contextProvider;

    public ContextResourceFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Resources get() {
        // Asks the provider for the context on each call and returns that context's Resources.
        return this.contextProvider.get().getResources();
    }
}
