/*
 * Supplies scheduled executors to the ads component's dependency graph; get asks the
 * thread-factory provider at call time and wraps its answer in a new executor.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Makes a new single-thread scheduled executor whose thread comes from the thread factory.
 */
public final class ScheduledExecutorFactory implements Factory<ScheduledExecutorService> {
    public final Provider2<ThreadFactory> threadFactoryProvider;

    public ScheduledExecutorFactory(Provider2<ThreadFactory> threadFactoryProvider) {
        this.threadFactoryProvider = threadFactoryProvider;
    }

    @Override
    public final ScheduledExecutorService get() {
        // No caching here: two gets make two executors, each with its own thread, so a caller
        // needing one shared executor must keep the result.
        return Executors.newSingleThreadScheduledExecutor(this.threadFactoryProvider.get());
    }
}
