package unnamed;

import android.os.Build;

public final class AndroidVersion {
    /** True when running on Android rather than a plain JVM. */
    public static boolean isAndroid() {
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static int apiLevel() {
        return Build.VERSION.SDK_INT;
    }
}
