package unnamed;

import android.graphics.RectF;

/**
 * Rectangle helpers of CropTransform. Corners are flat {x, y} pairs clockwise from top-left.
 */
public class RectUtils {

    public static float[] getCorners(RectF rect) {
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    /** Edges count as inside. */
    public static boolean contains(RectF rect, float x, float y) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    /** The side {x1, y1, x2, y2} of the four corners that lies nearest to the point. */
    public static float[] nearestSide(float[] point, float[] corners) {
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            float[] side = new float[]{corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8]};
            float[] offset = VectorMath.nearestPointOffset(point, side);
            if (offset == null) {
                offset = new float[]{side[0] - point[0], side[1] - point[1]};
            }
            float dist = VectorMath.length(offset);
            if (dist < best) {
                best = dist;
                nearest = side;
            }
        }
        return nearest;
    }

    /** Moves every point of the flat {x, y} array into the rectangle, in place. */
    public static void clampPoints(RectF rect, float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = VectorMath.clamp(points[i], rect.left, rect.right);
            points[i + 1] = VectorMath.clamp(points[i + 1], rect.top, rect.bottom);
        }
    }

    public static RectF boundingRect(float[] points) {
        RectF rect = new RectF(points[0], points[1], points[0], points[1]);
        for (int i = 2; i + 1 < points.length; i += 2) {
            rect.union(points[i], points[i + 1]);
        }
        return rect;
    }
}
