package unnamed;

import android.content.Context;

/**
 * Builds a new ContextHandle from the providers on every get.
 */
public final class ContextHandleFactory implements Factory<ContextHandle> {
    public final Provider2<Context> contextProvider;

    public ContextHandleFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final ContextHandle get() {
        return new ContextHandle(this.contextProvider.get());
    }
}
