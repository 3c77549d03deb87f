package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's scheduler of one kind of job; it holds the job controller and executor it is built from.
 */
public final class TaskScheduler<T> {
    public final JobController jobController;
    public final ListeningExecutorService executor;

    public TaskScheduler(JobController jobController, ListeningExecutorService executor) {
        this.jobController = jobController;
        this.executor = executor;
    }
}
