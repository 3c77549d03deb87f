package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.ListeningExecutorService;
import java.util.concurrent.Executor;

/**
 * Provides the store bound to the default executor.
 */
public final class SchedulerFactory implements Factory {
    public final Provider2<Store> storeProvider;
    public final Provider2<Executor> executorProvider;

    public SchedulerFactory(final Provider2<Store> storeProvider,
                            final Provider2<Executor> executorProvider) {
        this.storeProvider = storeProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        final Store store = storeProvider.get();
        // The executor comes from AdExecutors.taskExecutor. Each get() builds a new binding
        // around a store from the provider.
        final ListeningExecutorService executor = AdExecutors.taskExecutor;
        Preconditions.checkNotNull(executor);
        return new ListenerPair<>(store, executor);
    }
}
