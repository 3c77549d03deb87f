/*
 * Runnable base whose run calls execute and hands any Exception to the optional ResultFuture
 * through setException. With no callback the exception is dropped; Errors are not caught.
 */
package unnamed;

public abstract class CallbackRunnable implements Runnable {
    public final ResultFuture<?> callback;

    public CallbackRunnable() {
        this.callback = null;
    }

    public abstract void execute();

    public final ResultFuture<?> getCallback() {
        return this.callback;
    }

    public CallbackRunnable(ResultFuture<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            ResultFuture<?> callback = this.callback;
            if (callback != null) {
                callback.setException(e);
            }
        }
    }
}
