package unnamed;

import android.util.Log;

/** Reports errors the SDK caught and went on after. */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public final void report(Throwable error, String where) {
        Log.w("ErrorReporter", where, error);
    }
}
