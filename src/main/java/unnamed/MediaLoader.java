package unnamed;

import android.os.Handler;

/**
 * What a load task reports its progress through: the number of bytes between two reports, and the
 * handler and task that carry a report to the loader's thread.
 */
public class MediaLoader {
    public final long progressInterval;
    public final Handler handler;
    public final Runnable progressTask;

    public MediaLoader(long progressInterval, Handler handler, Runnable progressTask) {
        this.progressInterval = progressInterval;
        this.handler = handler;
        this.progressTask = progressTask;
    }

    public static long getProgressInterval(MediaLoader loader) {
        return loader.progressInterval;
    }

    public static Handler getHandler(MediaLoader loader) {
        return loader.handler;
    }

    public static Runnable getProgressTask(MediaLoader loader) {
        return loader.progressTask;
    }
}
