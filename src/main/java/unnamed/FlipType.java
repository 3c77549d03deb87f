package unnamed;

/**
 * How a clip is mirrored.
 */
public enum FlipType {
    FLIP_TYPE_NONE, FLIP_TYPE_HORIZONTAL, FLIP_TYPE_VERTICAL
}
