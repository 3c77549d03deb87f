package unnamed;

/**
 * The transition at the end of a scene: its kind and length (seconds), or a custom shader (id and
 * its float arguments; id -1 means none).
 */
public class TransitionConfig {

    private final TransitionType type;
    private final float duration;
    private int shaderId = -1;
    private float[] shaderArgs;

    public TransitionConfig(TransitionType type, float duration) {
        this.type = type;
        this.duration = duration;
    }

    public TransitionConfig setShader(int shaderId, float... shaderArgs) {
        this.shaderId = shaderId;
        this.shaderArgs = shaderArgs;
        return this;
    }

    public TransitionType getType() {
        return type;
    }

    public float getDuration() {
        return duration;
    }

    public int getShaderId() {
        return shaderId;
    }

    public float[] getShaderArgs() {
        return shaderArgs;
    }
}
