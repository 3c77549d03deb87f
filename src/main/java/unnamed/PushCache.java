package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Caches the ads client's pushed data in the context, on the executor.
 */
public final class PushCache {
    public final ListeningExecutorService executor;
    public final Context context;

    public PushCache(ListeningExecutorService executor, Context context) {
        this.executor = executor;
        this.context = context;
    }
}
