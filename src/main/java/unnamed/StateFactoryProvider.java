/*
 * get asks executorProvider each time and wraps its result, so whether factories share one
 * executor depends on that provider; nothing is kept here.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new StateFactory from the providers on every get.
 */
public final class StateFactoryProvider implements Factory<StateFactory> {
    public final Provider2<ListeningExecutorService> executorProvider;

    public StateFactoryProvider(Provider2<ListeningExecutorService> executorProvider) {
        this.executorProvider = executorProvider;
    }

    @Override
    public final StateFactory get() {
        return new StateFactory(this.executorProvider.get());
    }
}
