package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Makes the ads client's states on the executor.
 */
public final class StateFactory {
    public final ListeningExecutorService executor;

    public StateFactory(ListeningExecutorService executor) {
        this.executor = executor;
    }
}
