/*
 * Connection callback that completes a future with the cache service once the client connects.
 */
package unnamed;

import android.os.Bundle;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Hands the connected cache service to the pending fetch.
 */
public final class ConnectionReadyListener implements BaseGmsClient.BaseConnectionCallbacks {
    public final RemoteCacheFetcher fetcher;
    public final ResultFuture<IHttpAssetsCacheService> connected;

    public ConnectionReadyListener(RemoteCacheFetcher fetcher, ResultFuture<IHttpAssetsCacheService> connected) {
        this.fetcher = fetcher;
        this.connected = connected;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        try {
            // Fetches the service through the fetcher's cache only after the connection exists.
            connected.set(RemoteCacheFetcher.getCache(fetcher).getService());
        } catch (Exception e) {
            // Any failure in getting the service fails the future instead of escaping, so whoever
            // waits on it still gets an outcome.
            connected.setException(e);
        }
    }

    /**
     * A suspension leaves the future as it is.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
