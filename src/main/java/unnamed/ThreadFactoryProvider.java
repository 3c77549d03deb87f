/*
 * A single shared factory whose get returns the platform's default thread factory from Executors.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Provides the default thread factory.
 */
public final class ThreadFactoryProvider implements Factory<ThreadFactory> {
    private static final ThreadFactoryProvider INSTANCE = new ThreadFactoryProvider();

    public static ThreadFactoryProvider create() {
        return INSTANCE;
    }

    @Override
    public final ThreadFactory get() {
        // Each call asks Executors again; nothing is cached here.
        return Executors.defaultThreadFactory();
    }
}
