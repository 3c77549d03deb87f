/*
 * Reacts to a handler event by checking the request's status under the owner's lock. Unless the
 * status is -1 or 1, it sets the owner's state to 0, registers the /log and /result handlers on
 * the callback, resolves the request with that callback and records the request on the owner.
 */
package unnamed;

import java.util.Map;

/**
 * Hands the loaded JS engine to the pending request once loading has finished.
 */
public final class JsEngineLoadListener implements GmsgHandler {
    
    public final DelayOwner owner;
    public final AdRequest request;
    public final AdCallback callback;

    public JsEngineLoadListener(DelayOwner owner, AdRequest request, AdCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void handle(Object source, Map params) {
        AdCallback sender = (AdCallback) source;
        // The status check and the updates share one lock, so they cannot interleave with other
        // code that holds it.
        synchronized (DelayOwner.getLock(this.owner)) {
            if (this.request.getStatus() == -1 || this.request.getStatus() == 1) {
                return;
            }
            DelayOwner.setState(this.owner, 0);
            this.callback.registerHandler("/log", MessageHandlers.logHandler);
            this.callback.registerHandler("/result", MessageHandlers.resultHandler);
            this.request.resolve(this.callback);
            DelayOwner.setRequest(this.owner, this.request);
            AfmaLogger.debug("Successfully loaded JS Engine.");
        }
    }
}
