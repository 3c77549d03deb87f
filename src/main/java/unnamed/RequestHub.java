package unnamed;

import android.content.Context;

/**
 * Sends the ads client's requests through the caches, the pending queue and the network queue.
 */
public final class RequestHub {
    public final ContextLogger contextLogger;
    public final CacheRegistry cacheRegistry;
    public final PendingRequestQueue pendingRequestQueue;
    public final Context context;
    public final Logger3 versionInfo;
    public final NetworkQueue networkQueue;

    public RequestHub(ContextLogger contextLogger, CacheRegistry cacheRegistry, PendingRequestQueue pendingRequestQueue, Context context, Logger3 versionInfo, NetworkQueue networkQueue) {
        this.contextLogger = contextLogger;
        this.cacheRegistry = cacheRegistry;
        this.pendingRequestQueue = pendingRequestQueue;
        this.context = context;
        this.versionInfo = versionInfo;
        this.networkQueue = networkQueue;
    }
}
