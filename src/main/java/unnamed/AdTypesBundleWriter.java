/*
 * Keeps a list and, when modify is handed an Android Bundle, stores it there under the "ad_types"
 * key.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class AdTypesBundleWriter implements BundleModifier {
    public final ArrayList adTypes;

    @Override
    public final void modify(Object bundle) {
        // The argument must be a Bundle; any other object makes the cast below throw
        // ClassCastException.
        ArrayList arrayList = adTypes;
        ((Bundle) bundle).putStringArrayList("ad_types", arrayList);
    }

    public AdTypesBundleWriter(ArrayList arrayList) {
        this.adTypes = arrayList;
    }
}
