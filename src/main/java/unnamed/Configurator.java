package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * Configures the ads client in the context, on the executor.
 */
public final class Configurator {
    public final Context context;
    public final ListeningExecutorService executor;

    public Configurator(Context context, ListeningExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }
}
