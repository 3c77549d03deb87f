/*
 * Decides whether an image is large enough for a requested resize, after scaling each side by
 * about 4/3.
 */
package unnamed;

import com.facebook.imagepipeline.common.ResizeOptions;

public final class ImageSizeUtils {
    public static boolean meetsSizeRequirement(int width, int height, ResizeOptions size) {
        if (size == null) {
            int w = expandDimension(width);
            int h = expandDimension(height);
            // With no resize options, both scaled sides must reach 2048. For example, 1536 scales
            // to 2048 and passes.
            return w >= 2048 && h >= 2048;
        }
        int w = expandDimension(width);
        if (w < size.width) {
            return false;
        }
        int h = expandDimension(height);
        return h >= size.height;
    }

    public static boolean meetsSizeRequirement(EncodedImage data, ResizeOptions size) {
        if (data == null) {
            return false;
        }
        int rotationAngle = data.getRotationAngle();
        // For 90 or 270 degree rotation, width and height are swapped so the check uses the image
        // as it is displayed.
        if (rotationAngle == 90 || rotationAngle == 270) {
            return meetsSizeRequirement(data.getHeight(), data.getWidth(), size);
        }
        return meetsSizeRequirement(data.getWidth(), data.getHeight(), size);
    }

    public static int expandDimension(int size) {
        // The result is truncated. For example, 300 becomes 400.
        return (int) (size * 1.3333334f);
    }
}
