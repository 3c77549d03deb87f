package unnamed;

import android.content.Context;

/**
 * Builds a new PendingRequestQueue from the providers on every get.
 */
public final class PendingRequestQueueFactory implements Factory<PendingRequestQueue> {
    public final Provider2<Context> contextProvider;

    public PendingRequestQueueFactory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final PendingRequestQueue get() {
        return new PendingRequestQueue(this.contextProvider.get());
    }
}
