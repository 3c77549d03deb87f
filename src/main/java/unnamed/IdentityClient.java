package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's advertising identity client; it holds the executor and context it is built from.
 */
public final class IdentityClient implements Client {
    public final ListeningExecutorService executor;
    public final Context context;

    public IdentityClient(ListeningExecutorService executor, Context context) {
        this.executor = executor;
        this.context = context;
    }
}
