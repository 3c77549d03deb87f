package unnamed;

/**
 * How a picture fills a frame of another shape: kept whole (bars), stretched, or kept and cropped
 * to fill.
 */
public enum AspectMode {
    KEEP_ASPECTRATIO, IGNORE_ASPECTRATIO, KEEP_ASPECTRATIO_EXPANDING
}
