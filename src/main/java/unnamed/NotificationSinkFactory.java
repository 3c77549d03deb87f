/*
 * Builds a NotificationSink from seven providers, one for each constructor argument of the sink.
 * The providers are stored at construction and are not asked for anything until get. Each call to
 * get then makes a new sink from freshly fetched values, so any sharing between sinks depends on
 * the providers.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Builds a new NotificationSink from the providers on every get.
 */
public final class NotificationSinkFactory implements Factory<NotificationSink> {
    /**
     * Each provider's field matches the NotificationSink field of the same type.
     */
    public final Provider2<AbstractAppComponent> componentProvider;
    public final Provider2<Context> contextProvider;
    public final Provider2<EventTracker> eventTrackerProvider;
    public final Provider2<VersionInfo> versionInfoProvider;
    public final Provider2<TaskScheduler<ScheduledJob>> taskSchedulerProvider;
    public final Provider2<ListeningExecutorService> executorProvider;
    public final Provider2<ScheduledExecutorService> scheduledExecutorProvider;

    /**
     * Only stores the providers; none is called here, so building the factory has no side effects.
     */
    public NotificationSinkFactory(Provider2<AbstractAppComponent> componentProvider,
            Provider2<Context> contextProvider, Provider2<EventTracker> eventTrackerProvider,
            Provider2<VersionInfo> versionInfoProvider,
            Provider2<TaskScheduler<ScheduledJob>> taskSchedulerProvider,
            Provider2<ListeningExecutorService> executorProvider,
            Provider2<ScheduledExecutorService> scheduledExecutorProvider) {
        this.componentProvider = componentProvider;
        this.contextProvider = contextProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.versionInfoProvider = versionInfoProvider;
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.executorProvider = executorProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
    }

    @Override
    public final NotificationSink get() {
        // Each provider is asked once per call, in constructor order, and its value goes into the
        // same position of the NotificationSink constructor. Adding a dependency means a new
        // field, parameter and argument here, all kept in that order.
        return new NotificationSink(this.componentProvider.get(), this.contextProvider.get(),
                this.eventTrackerProvider.get(), this.versionInfoProvider.get(),
                this.taskSchedulerProvider.get(), this.executorProvider.get(),
                this.scheduledExecutorProvider.get());
    }
}
