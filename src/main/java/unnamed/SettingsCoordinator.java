/*
 * Plain holder of the ads client's settings dependencies: an executor each for direct, background
 * and scheduled work, a context held both strongly and weakly, and the stores, version info and
 * binding registry it is built with; it has no behavior of its own, and the constructor sets every
 * field once.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The ads client's settings coordinator; it holds what it is built from.
 */
public final class SettingsCoordinator {
    public final Executor executor;
    public final Context context;
    /**
     * A weak reference kept beside the strong context field; the constructor does not tie the two
     * together, so they may refer to different contexts.
     */
    public final WeakReference<Context> weakContext;
    /**
     * Tasks submitted here return ListenableFutures, unlike the plain executor field above.
     */
    public final ListeningExecutorService backgroundExecutor;
    public final EventStoreHandler eventStoreHandler;
    public final ScheduledExecutorService scheduledExecutor;
    public final AnalyticsStore analyticsStore;
    public final VersionInfo versionInfo;
    public final BindingRegistry bindingRegistry;

    /**
     * The parameters follow the field order, and because ListeningExecutorService and
     * ScheduledExecutorService are both Executors, swapping the executor arguments still compiles.
     */
    public SettingsCoordinator(Executor executor, Context context,
            WeakReference<Context> weakContext, ListeningExecutorService backgroundExecutor,
            EventStoreHandler eventStoreHandler, ScheduledExecutorService scheduledExecutor,
            AnalyticsStore analyticsStore, VersionInfo versionInfo, BindingRegistry bindingRegistry) {
        this.executor = executor;
        this.context = context;
        this.weakContext = weakContext;
        this.backgroundExecutor = backgroundExecutor;
        this.eventStoreHandler = eventStoreHandler;
        this.scheduledExecutor = scheduledExecutor;
        this.analyticsStore = analyticsStore;
        this.versionInfo = versionInfo;
        this.bindingRegistry = bindingRegistry;
    }
}
