/*
 * Holds, as public final fields, the seven values a notification sink is built from. It has no
 * behaviour of its own, and NotificationSinkFactory fills it from providers.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The ads client's notification sink; it holds what it is built from.
 */
public final class NotificationSink {
    public final AbstractAppComponent component;
    public final Context context;
    public final EventTracker eventTracker;
    public final VersionInfo versionInfo;
    public final TaskScheduler<ScheduledJob> taskScheduler;
    /**
     * Two executors are kept: a Guava listening one whose submits return ListenableFutures, and a
     * scheduled one for delayed or periodic tasks.
     */
    public final ListeningExecutorService executor;
    public final ScheduledExecutorService scheduledExecutor;

    public NotificationSink(AbstractAppComponent component, Context context,
            EventTracker eventTracker, VersionInfo versionInfo,
            TaskScheduler<ScheduledJob> taskScheduler, ListeningExecutorService executor,
            ScheduledExecutorService scheduledExecutor) {
        // Each argument is stored as given, with no null checks.
        this.component = component;
        this.context = context;
        this.eventTracker = eventTracker;
        this.versionInfo = versionInfo;
        this.taskScheduler = taskScheduler;
        this.executor = executor;
        this.scheduledExecutor = scheduledExecutor;
    }
}
