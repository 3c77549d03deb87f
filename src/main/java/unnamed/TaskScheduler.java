package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Schedules one kind of job through the job controller, on the executor.
 */
public final class TaskScheduler<T> {
    public final JobController jobController;
    public final ListeningExecutorService executor;

    public TaskScheduler(JobController jobController, ListeningExecutorService executor) {
        this.jobController = jobController;
        this.executor = executor;
    }
}
