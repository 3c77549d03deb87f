package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs the callbacks chained to it on its executor.
 */
public final class ChainableFuture {
    public final Executor executor;

    public ChainableFuture(Executor executor) {
        this.executor = executor;
    }

    public static void chain(ChainableFuture owner, CallbackRunnable next) {
        owner.executor.execute(next);
    }
}
