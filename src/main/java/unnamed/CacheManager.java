/*
 * A single shared instance whose init creates the temp and file-log directories.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Makes the engine SDK's cache directories at start-up.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The results of mkdirs are ignored, so a directory that already exists or cannot be made
        // passes silently.
        new File(ImageFiles.getTempPath()).mkdirs();
        new File(ImageFiles.getFileLogPath()).mkdirs();
    }
}
