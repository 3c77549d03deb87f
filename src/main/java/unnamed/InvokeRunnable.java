/*
 * Wraps an AdCallback as a Runnable, so its invoke can be posted or executed later.
 */
package unnamed;

public final class InvokeRunnable implements Runnable {
    public final AdCallback target;

    public InvokeRunnable(AdCallback adCallback) {
        this.target = adCallback;
    }

    public static Runnable create(AdCallback adCallback) {
        return new InvokeRunnable(adCallback);
    }

    @Override
    public final void run() {
        this.target.invoke();
    }
}
