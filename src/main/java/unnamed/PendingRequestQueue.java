package unnamed;

import android.content.Context;

/**
 * The queue of the ads requests that wait to be sent from the context.
 */
public final class PendingRequestQueue {
    public final Context context;

    public PendingRequestQueue(Context context) {
        this.context = context;
    }
}
