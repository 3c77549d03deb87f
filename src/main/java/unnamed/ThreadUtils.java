package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread, one task at a time.
 */
public class ThreadUtils {

    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static void post(Runnable task) {
        worker.execute(task);
    }
}
