package unnamed;

import android.content.Context;

/**
 * Builds a new ContextService from the providers on every get.
 */
public final class ContextServiceFactory implements Factory<ContextService> {
    public final Provider2<Context> contextProvider;

    public ContextServiceFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContextService get() {
        return new ContextService(this.contextProvider.get());
    }
}
