/*
 * Factory that supplies the shared background executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Provides the ads client's background executor.
 */
public final class DefaultValueFactory implements Factory<ListeningExecutorService> {
    /**
     * A single instance, which create returns every time.
     */
    private static final DefaultValueFactory INSTANCE = new DefaultValueFactory();

    public static DefaultValueFactory create() {
        return INSTANCE;
    }

    @Override
    public final ListeningExecutorService get() {
        // Returns the same shared executor on every call and never builds a new one.
        return AdExecutors.taskExecutor;
    }
}
