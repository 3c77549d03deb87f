package unnamed;

import android.os.StrictMode;
import java.util.concurrent.Callable;

/**
 * Runs a task with a thread policy that permits disk access, as creating a web view reads disk,
 * and restores the caller's policy after.
 */
public final class ThreadPolicyRunner {
    public static <T> T run(Callable<T> task) throws Exception {
        StrictMode.ThreadPolicy policy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(policy).permitDiskReads().permitDiskWrites().build());
            return task.call();
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
