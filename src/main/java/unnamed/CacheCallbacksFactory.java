/*
 * A factory whose get asks both providers afresh and pairs the context logger with the listening
 * executor it is to be called on.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Pairs the context logger, as the cache callback, with the executor it is called on.
 */
public final class CacheCallbacksFactory implements Factory<ListenerPair<ContextLogger>> {
    public final Provider2<ContextLogger> contextLoggerProvider;
    public final Provider2<ListeningExecutorService> executorProvider;

    public CacheCallbacksFactory(Provider2<ContextLogger> contextLoggerProvider,
            Provider2<ListeningExecutorService> executorProvider) {
        this.contextLoggerProvider = contextLoggerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final ListenerPair<ContextLogger> get() {
        // A new pair is built on every call; any caching is left to the providers.
        return new ListenerPair<>(this.contextLoggerProvider.get(), this.executorProvider.get());
    }
}
