package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's push cache; it holds the executor and context it is built from.
 */
public final class PushCache {
    public final ListeningExecutorService executor;
    public final Context context;

    public PushCache(ListeningExecutorService executor, Context context) {
        this.executor = executor;
        this.context = context;
    }
}
