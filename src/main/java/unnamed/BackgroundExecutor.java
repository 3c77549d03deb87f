package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the engine SDK's work off the main thread, one task after another.
 */
public class BackgroundExecutor {

    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        PendingTasks.add(EXECUTOR.submit(task));
    }
}
