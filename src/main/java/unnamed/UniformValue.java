package unnamed;

/**
 * One value of a shader uniform array at a point of the effect's time.
 */
public class UniformValue {

    private final float time;
    private final float[] values;

    public UniformValue(float time, float... values) {
        this.time = time;
        this.values = values;
    }

    public float getTime() {
        return time;
    }

    public float[] getValues() {
        return values;
    }
}
