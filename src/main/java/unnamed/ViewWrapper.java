/*
 * Holds a single View; the two-argument constructor delegates to the three-argument one with a
 * null package name.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view, int interactionRouteType) {
        this(view, interactionRouteType, null);
    }

    public ViewWrapper(View view, int interactionRouteType, String packageName) {
        this.view = view;
    }
}
