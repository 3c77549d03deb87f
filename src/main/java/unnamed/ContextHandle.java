package unnamed;

import android.content.Context;

/**
 * The ads client's handle on its context; it holds the context it is built from.
 */
public final class ContextHandle {
    public final Context context;

    public ContextHandle(Context context) {
        this.context = context;
    }
}
