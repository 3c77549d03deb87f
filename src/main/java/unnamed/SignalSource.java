package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * An asynchronous signal source: each get starts the work and returns its future.
 */
public interface SignalSource<T> {
    ListenableFuture<T> get();
}
