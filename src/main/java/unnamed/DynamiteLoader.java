/*
 * Loads the ads dynamite module, preferring the copy Google Play services provides, instantiates
 * the named class as a binder and converts it with the given converter; loading failures and
 * runtime errors both become a DynamiteLoadException.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Instantiates classes of the ads dynamite module that Google Play services provides.
 */
public final class DynamiteLoader {
    public static <T> T load(Context context, String className, BinderConverter<T> converter) throws DynamiteLoadException {
        try {
            return converter.asInterface(DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite").instantiate(className));
        } catch (DynamiteModule.LoadingException | RuntimeException e) {
            throw new DynamiteLoadException(e);
        }
    }
}
