/*
 * Holder of a width, a height, and X and Y scale factors.
 */
package unnamed;

public class RatioSize {

    public int width;
    public int height;
    public float scaleX;
    public float scaleY;

    @Override
    public int hashCode() {
        throw null;
    }
}
