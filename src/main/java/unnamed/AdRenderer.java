/*
 * Holds the five parts a renderer is built from, all fixed at construction.
 */
package unnamed;

import android.content.Context;

/**
 * The ads client's ad renderer; it holds what it is built from.
 */
public final class AdRenderer {
    public final Context context;
    public final Configurator configurator;
    public final LoadedAdConfig config;
    public final SessionCache sessionCache;
    public final ClientStore clientStore;

    /**
     * Stores its arguments as given; it does no checks and no work of its own.
     */
    public AdRenderer(Context context, Configurator configurator, LoadedAdConfig config,
            SessionCache sessionCache, ClientStore clientStore) {
        this.context = context;
        this.configurator = configurator;
        this.config = config;
        this.sessionCache = sessionCache;
        this.clientStore = clientStore;
    }
}
