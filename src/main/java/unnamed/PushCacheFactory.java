/*
 * Builds a fresh PushCache on every get, asking the executor provider first and then the context
 * provider each time; whether those values are shared depends on the providers passed in.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new PushCache from the providers on every get.
 */
public final class PushCacheFactory implements Factory<PushCache> {
    public final Provider2<ListeningExecutorService> executorProvider;
    public final Provider2<Context> contextProvider;

    public PushCacheFactory(Provider2<ListeningExecutorService> executorProvider,
            Provider2<Context> contextProvider) {
        this.executorProvider = executorProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final PushCache get() {
        return new PushCache(this.executorProvider.get(), this.contextProvider.get());
    }
}
