package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Schedules delayed work on the scheduled executor under the timing configuration.
 */
public final class DelayedScheduler {
    public final ScheduledExecutorService scheduledExecutor;
    public final TimeSource timeSource;

    public DelayedScheduler(ScheduledExecutorService scheduledExecutor, TimeSource timeSource) {
        this.scheduledExecutor = scheduledExecutor;
        this.timeSource = timeSource;
    }
}
