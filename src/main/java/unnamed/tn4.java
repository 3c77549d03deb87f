/*
 * Keeps four of its five constructor arguments in final public fields, set once; the type
 * parameter AdT appears in no member, so it only tags the type.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ad loader that AdFactory builds.
 */
public final class tn4<AdT> {
    public final e85 config;
    public final ListeningExecutorService executor;
    public final fl2 cache;
    public final do4 tracker;

    public tn4(e85 config, ListeningExecutorService executor, fl2 cache, do4 tracker, Object unused) {
        this.config = config;
        this.executor = executor;
        this.cache = cache;
        this.tracker = tracker;
    }
}
