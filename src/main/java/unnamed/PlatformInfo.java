package unnamed;

import android.content.Context;

/**
 * The platform the ads client runs on, read from a context.
 */
public final class PlatformInfo {
    public final Context context;

    public PlatformInfo(Context context) {
        this.context = context;
    }

    public static PlatformInfo from(Context context) {
        return new PlatformInfo(context);
    }
}
