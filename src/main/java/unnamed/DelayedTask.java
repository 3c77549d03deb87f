/*
 * Defers a request: run posts a job to mainHandler that, ten seconds later, calls handleRequest on
 * the owner with the stored request and callback.
 */
package unnamed;

public final class DelayedTask implements Task {
    public final DelayOwner owner;
    public final AdRequest request;
    public final AdCallback callback;

    @Override
    public final void run() {
        DelayOwner owner = this.owner;
        AdRequest request = this.request;
        AdCallback callback = this.callback;
        // run returns at once, and the 10000 ms delay is the only wait. The fields are read into
        // locals first so the posted lambda captures plain values.
        AdExecutors.mainHandler.postDelayed(() -> {
            owner.handleRequest(request, callback);
        }, 10000);
    }

    public DelayedTask(DelayOwner delayOwner, AdRequest adRequest, AdCallback adCallback) {
        this.owner = delayOwner;
        this.request = adRequest;
        this.callback = adCallback;
    }
}
