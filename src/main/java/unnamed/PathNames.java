package unnamed;

/**
 * Parts of a file path.
 */
public final class PathNames {
    /** The last segment of a path, e.g. "song.mp3" for "/sdcard/Music/song.mp3". */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
