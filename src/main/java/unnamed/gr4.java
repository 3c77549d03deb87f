/*
 * Holds four dependencies in final public fields, set once by the constructor exactly as passed,
 * with no checks, so a null argument stays null in its field.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The object that DependencyFactory builds from its four dependencies.
 */
public final class gr4 {
    public final ListeningExecutorService scheduler;
    public final f74 preferences;
    public final mb4 storage;
    public final ir4 network;

    public gr4(ListeningExecutorService scheduler, f74 preferences, mb4 storage, ir4 network) {
        this.scheduler = scheduler;
        this.preferences = preferences;
        this.storage = storage;
        this.network = network;
    }
}
