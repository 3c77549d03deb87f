package com.rd.xpk.editor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.util.Locale;

/**
 * Small helpers of the engine: mime types from file names, sampling, paths and build facts.
 */
public class EditorUtils {

    /**
     * Paths the engine needs, provided by the app (EditorHelper.getPathProvider()).
     */
    public interface PathProvider {
        String getAssetsPath();

        String getFileLogPath();

        String getTempFileNameForSdcard(String name, String extName);

        String getTempPath();
    }

    private static PathProvider pathProvider;
    private static boolean debuggable;

    public static void setPathProvider(PathProvider provider) {
        pathProvider = provider;
    }

    public static void setDebuggable(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean getDebuggable() {
        return debuggable;
    }

    public static String getFileLogPath() {
        return pathProvider == null ? null : pathProvider.getFileLogPath();
    }

    /** "package/versionName/sdk", told to the engine at start-up. */
    public static String getFormatPackageSizeInfo(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        return context.getPackageName() + "/" + version + "/" + Build.VERSION.SDK_INT;
    }

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The mime type told by the file's extension; "" when unknown. */
    public static String getMimeType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String ext = dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.US);
        switch (ext) {
            case "mp4": case "m4v": case "3gp": case "mov": case "mkv": case "webm":
                return "video/" + ext;
            case "jpg": case "jpeg":
                return "image/jpeg";
            case "png": case "gif": case "webp": case "bmp":
                return "image/" + ext;
            case "mp3": case "m4a": case "aac": case "wav": case "ogg": case "flac":
                return "audio/" + ext;
            default:
                return "";
        }
    }

    /** The largest power of two that keeps the decoded size at least width x height. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0)
            return sample;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height)
            sample *= 2;
        return sample;
    }
}
