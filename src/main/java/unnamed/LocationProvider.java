package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Supplies the device location to the ads client, read on the executor.
 */
public final class LocationProvider {
    public final ListeningExecutorService executor;

    public LocationProvider(ListeningExecutorService executor) {
        this.executor = executor;
    }
}
