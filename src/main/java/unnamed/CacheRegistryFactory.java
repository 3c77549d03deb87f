package unnamed;

import android.content.Context;

/**
 * Builds a new CacheRegistry from the providers on every get.
 */
public final class CacheRegistryFactory implements Factory<CacheRegistry> {
    public final Provider2<Context> contextProvider;

    public CacheRegistryFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final CacheRegistry get() {
        return new CacheRegistry(this.contextProvider.get());
    }
}
