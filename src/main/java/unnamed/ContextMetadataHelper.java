package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Holds a context and reads entries from the application's meta-data.
 */
public final class ContextMetadataHelper {

    public final Context mContext;

    public ContextMetadataHelper(Context context) {
        mContext = context;
    }

    /**
     * Reads the "local_testing_dir" entry from the application's meta-data.
     *
     * @param context the Context of the host APK
     * @return the configured directory, or null if it is not set or the package cannot be found
     */
    public static String readLocalTestingDir(Context context) {
        Bundle bundle;
        try {
            bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        if (bundle == null) return null;
        return bundle.getString("local_testing_dir");
    }

    /**
     * Returns the held context.
     */
    public final Context getContext() {
        return mContext;
    }
}
