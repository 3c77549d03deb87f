/*
 * Returns a new zero-length View array on every call and ignores the provider.
 */
package unnamed;

import android.view.View;

public final class ViewArrayUtils {
    @Deprecated
    public static View[] createEmptyViewArray(OverlayViewProvider provider) {
        return new View[0];
    }
}
