package unnamed;

import java.io.File;

/**
 * The engine's temporary files.
 */
public class TempFiles {

    /** Deletes everything in the temp directory. */
    public static void clear() {
        ImageFiles.clearCache(null, new File(ImageFiles.getTempPath()));
    }
}
