package unnamed;

import android.content.Context;

/**
 * The registry of the ads client's caches in the context.
 */
public final class CacheRegistry {
    public final Context context;

    public CacheRegistry(Context context) {
        this.context = context;
    }
}
