/*
 * Factory that builds a DelayedScheduler from a scheduled-executor provider and a time source
 * provider.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new DelayedScheduler from the providers on every get.
 */
public final class DelayedSchedulerFactory implements Factory<DelayedScheduler> {
    public final Provider2<ScheduledExecutorService> scheduledExecutorProvider;
    public final Provider2<TimeSource> timeSourceProvider;

    public DelayedSchedulerFactory(Provider2<ScheduledExecutorService> scheduledExecutorProvider,
            Provider2<TimeSource> timeSourceProvider) {
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public final DelayedScheduler get() {
        // Builds a new DelayedScheduler on each call, asking the executor provider first and the
        // time source provider second.
        return new DelayedScheduler(this.scheduledExecutorProvider.get(), this.timeSourceProvider.get());
    }
}
