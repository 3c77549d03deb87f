package unnamed;

import android.os.Build;

/**
 * Facts about the device the engine runs on.
 */
public class DeviceUtils {

    /** Encoders accept a key-frame interval of 0 (all key frames) from Android 7.0 on. */
    public static boolean supportsZeroKeyFrameInterval() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
