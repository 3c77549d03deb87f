/*
 * Holds, as final fields, the nine collaborators the ads client's component loader is built with.
 * It has no behavior of its own, and ComponentLoaderFactory is what fills it.
 */
package unnamed;

import android.content.Context;

/**
 * The ads client's component loader; it holds what it is built from.
 */
public final class ComponentLoader {
    public final Context context;
    public final VersionInfo versionInfo;
    public final EventStoreHandler eventStoreHandler;
    public final Coordinator<AdSession, SessionEvent> sessionCoordinator;
    public final LocationProvider locationProvider;
    public final SettingsCoordinator settingsCoordinator;
    public final RateLimiter rateLimiter;
    public final StateFactory stateFactory;
    public final RequestHub requestHub;

    /**
     * Stores each argument as given, without null checks or copies. The parameter order is the one
     * ComponentLoaderFactory.get passes its providers' results in, so reordering here means
     * reordering there.
     */
    public ComponentLoader(Context context, VersionInfo versionInfo,
            EventStoreHandler eventStoreHandler,
            Coordinator<AdSession, SessionEvent> sessionCoordinator,
            LocationProvider locationProvider, SettingsCoordinator settingsCoordinator,
            RateLimiter rateLimiter, StateFactory stateFactory, RequestHub requestHub) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.eventStoreHandler = eventStoreHandler;
        this.sessionCoordinator = sessionCoordinator;
        this.locationProvider = locationProvider;
        this.settingsCoordinator = settingsCoordinator;
        this.rateLimiter = rateLimiter;
        this.stateFactory = stateFactory;
        this.requestHub = requestHub;
    }
}
