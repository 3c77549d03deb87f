package unnamed;

import android.content.Context;

/**
 * The module that provides the app's context to the dependency graph.
 */
public final class AppContextModule {
    public final Context provideContext(Context context) {
        return context;
    }
}
