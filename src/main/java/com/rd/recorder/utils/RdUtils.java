package com.rd.recorder.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the recorder writes the files it names itself (shots without a path): the temp folder
 * given to RecorderCore2.init.
 */
public class RdUtils {

    private static String tempDir;

    public static void setTempDir(String dir) {
        tempDir = dir;
        if (dir != null) {
            new File(dir).mkdirs();
        }
    }

    /** A new file name in the temp folder, such as .../20240101_120000_123.jpg. */
    public static String newFilePath(String ext) {
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + "." + ext;
        return tempDir == null ? name : new File(tempDir, name).getAbsolutePath();
    }
}
