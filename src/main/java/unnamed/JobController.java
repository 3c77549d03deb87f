/*
 * Holds ten collaborators of the job controller as public final fields, set once in the
 * constructor and never changed; it has no behaviour of its own, so users read the fields
 * directly.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * The ads client's job controller; it holds what it is built from.
 */
public final class JobController {
    public final Context context;
    public final Executor executor;
    public final EventTracker eventTracker;
    public final VersionInfo versionInfo;
    public final ShutdownHook shutdownHook;
    public final JobSettings jobSettings;
    public final Configurator configurator;
    public final PermissionChecker permissionChecker;
    public final SessionCache sessionCache;
    public final ClientStore clientStore;

    /**
     * Stores every argument as given, without null checks; JobControllerFactory calls it with its
     * providers' values in this same order.
     */
    public JobController(Context context, Executor executor, EventTracker eventTracker,
            VersionInfo versionInfo, ShutdownHook shutdownHook, JobSettings jobSettings,
            Configurator configurator, PermissionChecker permissionChecker,
            SessionCache sessionCache, ClientStore clientStore) {
        this.context = context;
        this.executor = executor;
        this.eventTracker = eventTracker;
        this.versionInfo = versionInfo;
        this.shutdownHook = shutdownHook;
        this.jobSettings = jobSettings;
        this.configurator = configurator;
        this.permissionChecker = permissionChecker;
        this.sessionCache = sessionCache;
        this.clientStore = clientStore;
    }
}
