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

    public static int cpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /** Hardware H.264 encoding through MediaCodec's surface input exists from API 18. */
    public static boolean isHwEncodeSupported() {
        return Build.VERSION.SDK_INT >= 18;
    }

    /** Four or more cores count as fast. */
    public static boolean isFastDevice() {
        return cpuCount() >= 4;
    }

    /** The camera previewer's ImageReader reads RGBA frames. */
    public static int getReaderImageFormat() {
        return android.graphics.PixelFormat.RGBA_8888;
    }
}
