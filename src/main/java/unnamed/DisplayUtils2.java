package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's metrics.
 */
public class DisplayUtils2 {

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
