/*
 * Float helpers for 2D geometry. Vectors are float[2] and lines or segments are float[4] laid out
 * as x1, y1, x2, y2; only those entries are read.
 */
package unnamed;

public class VectorMath
{
    public static float dot(final float[] $this$dot, final float[] other) {
        return $this$dot[0] * other[0] + $this$dot[1] * other[1];
    }
    
    /**
     * Intersects the infinite lines through both segments and returns null when they are parallel
     * or coincident. For example, (0,0)-(2,2) with (0,2)-(2,0) gives denominator 8, ua 0.5 and
     * point (1,1).
     */
    public static float[] lineIntersection(final float[] l1, final float[] l2) {
        final float x0 = l1[0];
        final float y0 = l1[1];
        final float x2 = l1[2];
        final float y2 = l1[3];
        final float x3 = l2[0];
        final float y3 = l2[1];
        final float x4 = l2[2];
        final float y4 = l2[3];
        final float x5 = x0 - x2;
        final float y5 = y0 - y2;
        final float x6 = x2 - x4;
        final float y6 = y4 - y2;
        final float x7 = x3 - x4;
        final float y7 = y3 - y4;
        final float lDetA = y5 * x7 - x5 * y7;
        if (lDetA == 0.0f) {
            return null;
        }
        final float ua = (x7 * y6 + y7 * x6) / lDetA;
        // ua measures from l1's second endpoint toward its first.
        return new float[] { x2 + ua * x5, y2 + ua * y5 };
    }
    
    public static float[] normalize(final float[] v) {
        // A zero vector gives NaN components.
        final float len = (float)Math.sqrt(v[0] * v[0] + v[1] * v[1]);
        return new float[] { v[0] / len, v[1] / len };
    }
    
    public static float scalarProjection(final float[] a, final float[] b) {
        final float len = (float)Math.sqrt(b[0] * b[0] + b[1] * b[1]);
        // Projects a onto b's direction; a zero b gives NaN.
        return dot(a, b) / len;
    }
    
    public static float clamp(final float v, final float min, final float max) {
        // If min exceeds max, min is returned; for example, clamp(5, 0, 3) gives 3.
        return Math.max(Math.min(v, max), min);
    }
    
    /**
     * Returns the offset from p to the nearest point on the infinite line through the segment,
     * since u is not clamped. For example, segment (0,0)-(4,0) and p (1,3) give u 0.25, foot (1,0)
     * and offset (0,-3). A zero-length segment returns null.
     */
    public static float[] nearestPointOffset(final float[] p, final float[] segmentVertices) {
        final float x1 = segmentVertices[0];
        final float x2 = segmentVertices[2];
        final float y1 = segmentVertices[1];
        final float y2 = segmentVertices[3];
        final float xDelta = x2 - x1;
        final float yDelta = y2 - y1;
        if (xDelta == 0.0f && yDelta == 0.0f) {
            return null;
        }
        final float u = ((p[0] - x1) * xDelta + (p[1] - y1) * yDelta) / (xDelta * xDelta + yDelta * yDelta);
        final float[] rtn = { x1 + u * xDelta, y1 + u * yDelta };
        rtn[0] -= p[0];
        final float[] array = rtn;
        final int n = 1;
        array[n] -= p[n];
        return rtn;
    }
    
    public static float length(final float[] vector) {
        return (float)Math.sqrt(vector[0] * vector[0] + vector[1] * vector[1]);
    }
}
