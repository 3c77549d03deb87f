/*
 * Runnable base tied to a ScreenHost that records the owner clock's currentTimeMillis and
 * elapsedRealtime values at construction. When the host is stopped, run skips execute and calls
 * onFallback. Otherwise an Exception from execute is reported to the host with retryOnError, and
 * then onFallback runs.
 */
package unnamed;

public abstract class TimedTask implements Runnable {
    public final boolean retryOnError;
    public final long startRealtime;
    public final long startUptime;
    public final ScreenHost owner;

    public TimedTask(ScreenHost owner, boolean retryOnError) {
        this.owner = owner;
        this.startUptime = owner.clock.currentTimeMillis();
        this.startRealtime = owner.clock.elapsedRealtime();
        this.retryOnError = retryOnError;
    }

    public abstract void execute();

    public void onFallback() {
    }

    @Override
    public final void run() {
        if (ScreenHost.isStopped(this.owner)) {
            onFallback();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            ScreenHost.reportError(this.owner, e, false, this.retryOnError);
            onFallback();
        }
    }
}
