/*
 * create returns one shared factory, and get reads AdExecutors.callbackExecutor on each call
 * instead of holding its own copy.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Provides the ads client's main-thread executor for callbacks.
 */
public final class ExecutorFactory implements Factory<Executor> {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public static ExecutorFactory create() {
        return INSTANCE;
    }

    @Override
    public final Executor get() {
        return AdExecutors.callbackExecutor;
    }
}
