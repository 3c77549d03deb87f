package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's state factory; it holds the executor it is built from.
 */
public final class StateFactory {
    public final ListeningExecutorService executor;

    public StateFactory(ListeningExecutorService executor) {
        this.executor = executor;
    }
}
