package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * The background tasks not finished yet, so a release can cancel them.
 */
public class PendingTasks {

    private static final List<Future<?>> TASKS = new ArrayList<>();

    static synchronized void add(Future<?> task) {
        TASKS.add(task);
    }

    public static synchronized void cancelAll() {
        for (Future<?> task : TASKS)
            task.cancel(true);
        TASKS.clear();
    }
}
