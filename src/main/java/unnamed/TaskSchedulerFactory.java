/*
 * Each get asks the job controller provider and then the executor provider and wraps both in a new
 * scheduler for ScheduledJob work; nothing is cached, so sharing depends on those providers.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Builds a new TaskScheduler from the providers on every get.
 */
public final class TaskSchedulerFactory implements Factory<TaskScheduler<ScheduledJob>> {
    public final Provider2<JobController> jobControllerProvider;
    public final Provider2<ListeningExecutorService> executorProvider;

    public TaskSchedulerFactory(Provider2<JobController> jobControllerProvider,
            Provider2<ListeningExecutorService> executorProvider) {
        this.jobControllerProvider = jobControllerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final TaskScheduler<ScheduledJob> get() {
        // If the job controller provider throws, the executor provider is not asked.
        return new TaskScheduler<>(this.jobControllerProvider.get(), this.executorProvider.get());
    }
}
