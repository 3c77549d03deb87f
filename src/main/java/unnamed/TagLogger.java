package unnamed;

import android.util.Log;
import java.util.Locale;

/** Logs under "PlayCore" with the component's tag in front of each message. */
public final class TagLogger {
    private final String tag;

    public TagLogger(String tag) {
        this.tag = tag;
    }

    public final void log(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
    }

    public final void warn(String message) {
        Log.w("PlayCore", tag + " : " + message);
    }
}
