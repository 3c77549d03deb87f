/*
 * Adds a fixed extras string to a Bundle under the key "inspector_extras". An empty string leaves
 * the Bundle unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class InspectorExtrasBundler implements BundleModifier {
  public final String extras;

  public InspectorExtrasBundler(String extras) {
    this.extras = extras;
  }

  @Override
  public final void modify(Object obj) {
    // The argument must be a Bundle, or a ClassCastException is thrown.
    Bundle bundle = (Bundle) obj;
    if (!extras.isEmpty()) {
      bundle.putString("inspector_extras", extras);
    }
  }
}
