package unnamed;

import android.content.Context;

/**
 * The ads client's context service; it holds the context it is built from.
 */
public final class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}
