package unnamed;

import java.io.File;

/**
 * Where the engine's files of the app go.
 */
public class PathUtils {

    /** A file name + "." + extension in the engine's temp directory. */
    public static String getFilePath(String name, String extension) {
        File dir = new File(ImageFiles.getTempPath());
        dir.mkdirs();
        return new File(dir, name + "." + extension).getAbsolutePath();
    }
}
