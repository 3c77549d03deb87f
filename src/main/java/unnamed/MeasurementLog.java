/*
 * Offers only the error level. Each Level writes its message to the Android log under the tag FA,
 * at the priority it was built with.
 */
package unnamed;

import android.util.Log;

/** The measurement logs, one level at a time. */
public final class MeasurementLog {
    private final Level error = new Level(Log.ERROR);

    public final Level error() {
        return error;
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public final void log(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
