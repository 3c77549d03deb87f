package unnamed;

/**
 * A pending request for a JavaScript engine: 0 while pending, 1 once resolved with an engine,
 * -1 once rejected.
 */
public final class AdRequest {
    public int status = 0;
    public AdCallback engine;

    public final synchronized int getStatus() {
        return status;
    }

    public final synchronized void resolve(AdCallback engine) {
        this.engine = engine;
        this.status = 1;
    }

    public final synchronized void reject() {
        this.status = -1;
    }
}
