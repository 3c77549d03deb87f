/*
 * Copies the held extras into a target Bundle under the key installed_adapter_data when modify
 * runs, and leaves the target untouched if the extras are empty.
 */
package unnamed;

import android.os.Bundle;

public final class AdapterDataBundler implements BundleModifier {
    public final Bundle extras;

    public AdapterDataBundler(Bundle extras, AdapterDataSource installedAdapter) {
        this.extras = extras;
    }

    @Override
    public final void modify(Object obj) {
        Bundle bundle = (Bundle) obj;
        if (!this.extras.isEmpty()) {
            bundle.putBundle("installed_adapter_data", this.extras);
        }
    }
}
