package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Reads the advertising identity in the context, on the executor.
 */
public final class IdentityClient implements Client {
    public final ListeningExecutorService executor;
    public final Context context;

    public IdentityClient(ListeningExecutorService executor, Context context) {
        this.executor = executor;
        this.context = context;
    }
}
