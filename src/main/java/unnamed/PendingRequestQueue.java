package unnamed;

import android.content.Context;

/**
 * The ads client's queue of pending requests; it holds the context it is built from.
 */
public final class PendingRequestQueue {
    public final Context context;

    public PendingRequestQueue(Context context) {
        this.context = context;
    }
}
