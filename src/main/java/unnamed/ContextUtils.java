package unnamed;

import android.content.Context;

public final class ContextUtils {
    /** The application's context, or the given one where it has none. */
    public static Context getApplicationContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
