package unnamed;

import android.content.Context;

/**
 * The ads client's cache registry; it holds the context it is built from.
 */
public final class CacheRegistry {
    public final Context context;

    public CacheRegistry(Context context) {
        this.context = context;
    }
}
