package unnamed;

import java.io.File;
import java.util.Locale;

/**
 * Checks on the picker's media paths.
 */
public final class MediaFileUtils {
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "webp", "bmp", "gif", "heic", "heif"};

    /**
     * Whether the path names a photo, by its extension.
     */
    public static boolean isImageFile(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String image : IMAGE_EXTENSIONS) {
            if (image.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the path names a file that is still there and can be read.
     */
    public static boolean isValidFile(String path) {
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }
}
