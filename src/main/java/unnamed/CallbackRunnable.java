package unnamed;

public abstract class CallbackRunnable implements Runnable {
    public final ResultSink<?> callback;

    public CallbackRunnable() {
        this.callback = null;
    }

    public abstract void execute();

    public final ResultSink<?> getCallback() {
        return this.callback;
    }

    public CallbackRunnable(ResultSink<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            ResultSink<?> callback = this.callback;
            if (callback != null) {
                callback.setException(e);
            }
        }
    }
}
