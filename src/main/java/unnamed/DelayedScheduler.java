package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The ads client's scheduler of delayed work; it holds the scheduled executor and time source.
 */
public final class DelayedScheduler {
    public final ScheduledExecutorService scheduledExecutor;
    public final TimeSource timeSource;

    public DelayedScheduler(ScheduledExecutorService scheduledExecutor, TimeSource timeSource) {
        this.scheduledExecutor = scheduledExecutor;
        this.timeSource = timeSource;
    }
}
