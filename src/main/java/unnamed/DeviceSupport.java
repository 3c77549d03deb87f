package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The screen's metrics, and what the device offers the recorder (GL ES 2, API levels, network).
 */
public class DeviceSupport {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** OpenGL ES 2.0 or later, as the device configuration reports it; false before init. */
    public static boolean isGlSupported() {
        if (appContext == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am == null ? null : am.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= 0x20000;
    }

    /** 1280x720 output needs GL and at least 1 GB of memory. */
    public static boolean isHdSupported() {
        if (!isGlSupported()) {
            return false;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi.totalMem >= 1024L * 1024 * 1024;
    }

    public static boolean isHdPreviewSupported() {
        return isHdSupported();
    }

    /** The output size of the camera previewer needs GL to scale the preview. */
    public static boolean isOutputSizeSupported() {
        return isGlSupported();
    }

    /** Camera.open(int) and camera counts exist from API 9. */
    public static boolean isApiLevelSupported() {
        return Build.VERSION.SDK_INT >= 9;
    }

    public static boolean isApi18OrAbove() {
        return Build.VERSION.SDK_INT >= 18;
    }

    /** EGLContext.getNativeHandle exists from API 21. */
    public static boolean hasNativeHandle() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** SurfaceTexture.setOnFrameAvailableListener(listener, handler) exists from API 21. */
    public static boolean isFrameHandlerSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static int getSdkInt(Context context) {
        return Build.VERSION.SDK_INT;
    }

    /** Runtime permissions are checked from API 23. */
    public static boolean needsPermissionCheck() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /** The native libraries are loaded on devices that can run them (GL ES 2). */
    public static boolean shouldLoadLibraries() {
        return isGlSupported();
    }

    /** 0: not connected, 1: wifi, 2: mobile, 3: other. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
