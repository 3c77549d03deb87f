package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's location provider; it holds the executor it is built from.
 */
public final class LocationProvider {
    public final ListeningExecutorService executor;

    public LocationProvider(ListeningExecutorService executor) {
        this.executor = executor;
    }
}
