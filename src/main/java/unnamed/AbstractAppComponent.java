/*
 * Declares, without implementing, the accessors a concrete subclass must supply. These are factory
 * methods for a set of subcomponents and getters for shared services such as executors,
 * schedulers, stores, a request hub and an ad renderer. The class holds no state, so the subclass
 * alone decides whether a getter returns one shared instance or a new one on each call.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The ads component: its subcomponent factories and the instances it hands out.
 */
public abstract class AbstractAppComponent {
    public abstract JobComponent jobComponent();

    public abstract DownloadComponent downloadComponent();

    /**
     * This is the only factory here that takes an argument, a ScopeModule supplied by the caller.
     */
    public abstract ScopedComponent scopedComponent(ScopeModule scopeModule);

    public abstract GatewayComponent gatewayComponent();

    public abstract MediaComponent mediaComponent();

    public abstract InterstitialComponent interstitialComponent();

    public abstract DisplayComponent displayComponent();

    public abstract QueryComponent queryComponent();

    public abstract LoaderComponent loaderComponent();

    public abstract LayoutComponent layoutComponent();

    public abstract PresenterComponent presenterComponent();

    public abstract ScheduleComponent scheduleComponent();

    public abstract NotificationComponent notificationComponent();

    public abstract TaskScheduler<ScheduledJob> taskScheduler();

    public abstract RequestHub requestHub();

    public abstract ClientStore clientStore();

    public abstract ScheduledExecutorService scheduledExecutor();

    public abstract DelayedScheduler delayedScheduler();

    public abstract NotificationSink notificationSink();

    public abstract AdRenderer adRenderer();

    /**
     * Two executor types are exposed: a Guava ListeningExecutorService here, whose submit returns
     * ListenableFutures, and a plain Executor further down.
     */
    public abstract ListeningExecutorService dispatcher();

    public abstract EventStoreHandler eventStoreHandler();

    public abstract Executor executor();

    public abstract ComponentLoader componentLoader();
}
