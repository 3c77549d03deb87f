package unnamed;

/**
 * The kind of a clip's media.
 */
public enum MediaType {
    MEDIA_VIDEO_TYPE, MEDIA_IMAGE_TYPE
}
