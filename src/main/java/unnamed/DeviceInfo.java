package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen the engine SDK runs on, read at start-up.
 */
public class DeviceInfo {

    public static int screenWidth, screenHeight;
    public static float density;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
