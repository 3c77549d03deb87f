package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a callback's work on a background thread, then its result step on the main thread.
 */
public final class BackgroundTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class Callback {
        /** On the main thread, before the work starts. */
        public void onPreExecute() {
        }

        public abstract void doInBackground();

        /** On the main thread, after the work, also when it threw. */
        public void onResult() {
        }
    }

    public static void execute(final Callback callback) {
        callback.onPreExecute();
        EXECUTOR.execute(() -> {
            try {
                callback.doInBackground();
            } finally {
                MAIN.post(callback::onResult);
            }
        });
    }
}
