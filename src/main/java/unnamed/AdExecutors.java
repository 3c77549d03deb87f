/*
 * Process-wide executors, created when the class is first loaded. They are a cached thread pool
 * wrapped so that submitted tasks return ListenableFutures, a callback executor, a single-thread
 * scheduler and a Handler on the main looper. Nothing here shuts them down.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import com.google.common.util.concurrent.ListeningExecutorService;
import android.os.Handler;
import android.os.Looper;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The ads client's executors: background tasks, and listener callbacks on the main thread.
 */
public final class AdExecutors {
    public static final ListeningExecutorService taskExecutor = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    public static final Executor callbackExecutor = new MainThreadExecutor();
    /**
     * One thread, so scheduled tasks never overlap and each runs after the previous one ends.
     */
    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
