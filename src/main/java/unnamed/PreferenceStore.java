package unnamed;

import android.content.Context;

/**
 * The ads client's preference store; it holds the context it is built from.
 */
public final class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }
}
