/*
 * Binder interface that receives a primary bundle, a secondary bundle, or both together.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onPrimaryBundle(Bundle primary);
    void onSecondaryBundle(Bundle secondary);
    void onBundlePair(Bundle primary, Bundle secondary);
}
