/*
 * Bundles the six collaborators passed to its constructor into one holder. The constructor only
 * stores them in public final fields; it checks and starts nothing.
 */
package unnamed;

import android.content.Context;

/**
 * The ads client's request hub; it holds what it is built from.
 */
public final class RequestHub {
    public final ContextLogger contextLogger;
    public final CacheRegistry cacheRegistry;
    public final PendingRequestQueue pendingRequestQueue;
    public final Context context;
    public final VersionInfo versionInfo;
    public final NetworkQueue networkQueue;

    /**
     * Null arguments are stored as given.
     */
    public RequestHub(ContextLogger contextLogger, CacheRegistry cacheRegistry,
            PendingRequestQueue pendingRequestQueue, Context context, VersionInfo versionInfo,
            NetworkQueue networkQueue) {
        this.contextLogger = contextLogger;
        this.cacheRegistry = cacheRegistry;
        this.pendingRequestQueue = pendingRequestQueue;
        this.context = context;
        this.versionInfo = versionInfo;
        this.networkQueue = networkQueue;
    }
}
