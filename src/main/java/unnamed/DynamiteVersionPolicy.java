/*
 * Declares two calls that each return an int version for a module and context.
 */
package unnamed;

import android.content.Context;

public interface DynamiteVersionPolicy {
    int selectModuleVersion(Context context, String moduleName, boolean remote);

    int getRemoteVersion(Context context, String str);
}
