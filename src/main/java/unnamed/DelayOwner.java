package unnamed;

/**
 * Owns the JavaScript engine being loaded: a lock, the load state and the last request served.
 */
public final class DelayOwner {
    public final Object lock = new Object();
    public int state = 1;
    public AdRequest request;

    public static Object getLock(DelayOwner owner) {
        return owner.lock;
    }

    public static void setState(DelayOwner owner, int state) {
        owner.state = state;
    }

    public static void setRequest(DelayOwner owner, AdRequest request) {
        owner.request = request;
    }

    /**
     * Called when the load time is over: a request still pending is rejected.
     */
    public final void handleRequest(AdRequest request, AdCallback callback) {
        synchronized (lock) {
            if (request.getStatus() == -1 || request.getStatus() == 1) {
                return;
            }
            request.reject();
            AfmaLogger.debug("Could not receive loaded message in a timely manner. Rejecting.");
        }
    }
}
