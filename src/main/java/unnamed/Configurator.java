package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The ads client's configurator; it holds the context and executor it is built from.
 */
public final class Configurator {
    public final Context context;
    public final ListeningExecutorService executor;

    public Configurator(Context context, ListeningExecutorService executor) {
        this.context = context;
        this.executor = executor;
    }
}
