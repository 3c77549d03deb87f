/*
 * Bundles four values the ads code reads from the app so they travel as one object: a listening
 * executor, the shared preferences, the app's PackageInfo and the Environment. The fields are
 * public and final and are set only by the constructor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * The app facts the ads client reads: its executor, preferences, package and environment.
 */
public final class AppContext {
    public final ListeningExecutorService executor;
    public final SharedPreferences preferences;
    public final PackageInfo packageInfo;
    public final Environment environment;

    public AppContext(ListeningExecutorService executor, SharedPreferences preferences, PackageInfo packageInfo, Environment environment) {
        this.executor = executor;
        this.preferences = preferences;
        this.packageInfo = packageInfo;
        this.environment = environment;
    }
}
