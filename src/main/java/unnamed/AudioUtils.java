package unnamed;

/**
 * Audio file helpers of the music trim dialog.
 */
public final class AudioUtils {

    /**
     * The file's duration in ms as the media probe reads it; 0 or less when it cannot be read.
     */
    public static int getDurationMs(String path) {
        return TimeUtils.toMillis(VirtualVideoComposer.getMediaDuration(path, null));
    }
}
