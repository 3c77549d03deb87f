package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The engine's directories under the root VideoCore.init was given: temp files, logs and assets.
 */
public class ImageFiles {

    private static String root = System.getProperty("java.io.tmpdir") + "/studio";

    public static void setRoot(String path) {
        root = path;
    }

    public static String getDefaultPath() {
        return root;
    }

    public static String getTempPath() {
        return root + "/temp";
    }

    public static String getAssetsPath() {
        return root + "/assets";
    }

    public static String getFileLogPath() {
        return root + "/log";
    }

    public static String getTempFileNameForSdcard(String name, String extName) {
        new File(getTempPath()).mkdirs();
        return new File(getTempPath(), name + "_" + System.nanoTime() + "." + extName).getAbsolutePath();
    }

    /** Deletes the temp files whose names start with prefix. */
    public static void deleteTempFilesByPrefix(String prefix) {
        File[] files = new File(getTempPath()).listFiles();
        if (files == null)
            return;
        for (File f : files)
            if (f.isFile() && f.getName().startsWith(prefix))
                f.delete();
    }

    /** Deletes everything under dir (the directory itself stays). */
    public static void clearCache(Context context, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                clearCache(context, f);
            f.delete();
        }
    }
}
