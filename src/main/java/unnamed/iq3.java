package unnamed;

import android.content.Context;

/**
 * A listener that is given a Context.
 */
public interface iq3 {
    void y(Context context);
}
