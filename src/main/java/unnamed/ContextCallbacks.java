/*
 * Three lifecycle hooks, each given a Context: attach, hide and show.
 */
package unnamed;

import android.content.Context;

public interface ContextCallbacks {
    void onAttach(final Context context);

    void onHide(final Context context);

    void onShow(final Context context);
}
