package unnamed;

import android.content.Context;

/**
 * The ads client's preferences in the context.
 */
public final class PreferenceStore {
    public final Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }
}
