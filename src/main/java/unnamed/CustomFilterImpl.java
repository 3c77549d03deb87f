/*
 * A shader effect whose state the engine receives as one byte array. Setters fill fields and maps
 * and return this, so calls can be chained. marshall writes every field in one fixed order into a
 * pooled ParcelBuffer and returns its bytes, so the order of writes there is the format itself.
 * The getters return the stored values, with 0 for a missing int uniform and false for an unset
 * repeat flag.
 */
package unnamed;

import android.renderscript.Matrix4f;

import com.rd.xpk.editor.modal.ShaderEffect;
import com.rd.xpk.editor.utils.ParcelBuffer;

import java.util.HashMap;
import java.util.Map;

/**
 * A custom shader filter: shaders (or a filter file given as a source), textures, uniforms and
 * attributes, marshalled into the bytes the engine's customFilter takes.
 */
public class CustomFilterImpl implements ShaderEffect {

    /**
     * Stays -1 until setId gives an id.
     */
    private int id = -1;
    private String name;
    private String vertexShader, fragmentShader;
    private float duration;
    private String[] textureNames;
    private TextureResource[] textureResources;
    /**
     * Keyed by type, so each type holds at most one source and a second setSource with the same
     * type replaces the first.
     */
    private final HashMap<Integer, String> sources = new HashMap<>();
    private final HashMap<String, float[]> attributes = new HashMap<>();
    private final HashMap<String, float[]> floatUniforms = new HashMap<>();
    private final HashMap<String, Integer> intUniforms = new HashMap<>();
    private final HashMap<String, Matrix4f> matUniforms = new HashMap<>();
    private final HashMap<String, UniformValue[]> valueUniforms = new HashMap<>();
    /**
     * Kept apart from valueUniforms, so a name with values but no flag here counts as not
     * repeating.
     */
    private final HashMap<String, Boolean> valueRepeats = new HashMap<>();

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    /** type 1: a filter file at path; type 0: shader source text. */
    public void setSource(int type, String source) {
        sources.put(type, source);
    }

    /**
     * Each group is written as a count followed by its entries, so the reader can walk the groups
     * in this order. Each map entry keeps its key beside its value even though HashMap order is
     * not fixed. Example: sources with types 0 and 1 give 2, then the pairs (0, text) and (1,
     * path) in map order.
     */
    @Override
    public byte[] marshall() {
        ParcelBuffer buffer = ParcelBuffer.obtain();
        // The buffer is recycled in finally, so it goes back even when a write throws.
        try {
            buffer.writeInt(id);
            buffer.writeString(name);
            buffer.writeString(vertexShader);
            buffer.writeString(fragmentShader);
            buffer.writeFloat(duration);
            buffer.writeInt(sources.size());
            for (Map.Entry<Integer, String> e : sources.entrySet()) {
                buffer.writeInt(e.getKey());
                buffer.writeString(e.getValue());
            }
            // A null array is written as count 0, so null and empty look the same in the bytes.
            buffer.writeInt(textureNames == null ? 0 : textureNames.length);
            if (textureNames != null)
                for (String t : textureNames)
                    buffer.writeString(t);
            buffer.writeInt(textureResources == null ? 0 : textureResources.length);
            if (textureResources != null)
                for (TextureResource t : textureResources) {
                    // Each texture resource is written as its path followed by its wrap mode.
                    buffer.writeString(t.getPath());
                    buffer.writeInt(t.getWrapMode());
                }
            // Attributes come before float uniforms, and both use the same layout: count, then
            // name and float array pairs.
            writeFloatArrays(buffer, attributes);
            writeFloatArrays(buffer, floatUniforms);
            buffer.writeInt(intUniforms.size());
            for (Map.Entry<String, Integer> e : intUniforms.entrySet()) {
                buffer.writeString(e.getKey());
                buffer.writeInt(e.getValue());
            }
            buffer.writeInt(matUniforms.size());
            for (Map.Entry<String, Matrix4f> e : matUniforms.entrySet()) {
                buffer.writeString(e.getKey());
                // A Matrix4f is written as its 16-float backing array.
                buffer.writeFloatArray(e.getValue().getArray());
            }
            buffer.writeInt(valueUniforms.size());
            for (Map.Entry<String, UniformValue[]> e : valueUniforms.entrySet()) {
                buffer.writeString(e.getKey());
                // Each value uniform is written as name, repeat flag as 1 or 0, entry count, then
                // each entry's time and float values.
                buffer.writeInt(getUniformValuesRepeat(e.getKey()) ? 1 : 0);
                buffer.writeInt(e.getValue().length);
                for (UniformValue v : e.getValue()) {
                    buffer.writeFloat(v.getTime());
                    buffer.writeFloatArray(v.getValues());
                }
            }
            return buffer.marshall();
        } finally {
            buffer.recycle();
        }
    }

    /**
     * Writes the map size and then each name with its float array.
     */
    private static void writeFloatArrays(ParcelBuffer buffer, Map<String, float[]> arrays) {
        buffer.writeInt(arrays.size());
        for (Map.Entry<String, float[]> e : arrays.entrySet()) {
            buffer.writeString(e.getKey());
            buffer.writeFloatArray(e.getValue());
        }
    }

    @Override
    public float[] getAttribute(String name) {
        return attributes.get(name);
    }

    @Override
    public float getDuration() {
        return duration;
    }

    @Override
    public float[] getFloatArrayUniform(String name) {
        return floatUniforms.get(name);
    }

    @Override
    public String getFragmentShader() {
        return fragmentShader;
    }

    @Override
    public int getIntegerUniform(String name) {
        Integer v = intUniforms.get(name);
        // A name that was never set reads as 0.
        return v == null ? 0 : v;
    }

    @Override
    public Matrix4f getMat4Uniform(String name) {
        return matUniforms.get(name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String[] getTextureNames() {
        return textureNames;
    }

    @Override
    public TextureResource[] getTextureResources() {
        return textureResources;
    }

    @Override
    public UniformValue[] getUniformValues(String name) {
        return valueUniforms.get(name);
    }

    @Override
    public boolean getUniformValuesRepeat(String name) {
        // A missing flag counts as false.
        return Boolean.TRUE.equals(valueRepeats.get(name));
    }

    @Override
    public String getVertexShader() {
        return vertexShader;
    }

    @Override
    public ShaderEffect setAttribute(String name, float[] values) {
        attributes.put(name, values);
        return this;
    }

    @Override
    public ShaderEffect setDuration(float timeInUs) {
        duration = timeInUs;
        return this;
    }

    @Override
    public ShaderEffect setFragmentShader(String fragment) {
        fragmentShader = fragment;
        return this;
    }

    @Override
    public ShaderEffect setName(String effectName) {
        name = effectName;
        return this;
    }

    @Override
    public ShaderEffect setTextureNames(String[] names) {
        textureNames = names;
        return this;
    }

    @Override
    public ShaderEffect setTextureResources(TextureResource[] resources) {
        textureResources = resources;
        return this;
    }

    @Override
    public ShaderEffect setUniform(String name, int value) {
        intUniforms.put(name, value);
        return this;
    }

    @Override
    public ShaderEffect setUniform(String name, Matrix4f value) {
        matUniforms.put(name, value);
        return this;
    }

    @Override
    public ShaderEffect setUniform(String array, float[] values) {
        floatUniforms.put(array, values);
        return this;
    }

    @Override
    public ShaderEffect setUniform(String array, UniformValue[] values) {
        // Stores the values without repeat, the same as passing false.
        return setUniform(array, values, false);
    }

    @Override
    public ShaderEffect setUniform(String array, UniformValue[] values, boolean repeat) {
        // Values and repeat flag are stored under the same name, so a later call replaces both.
        valueUniforms.put(array, values);
        valueRepeats.put(array, repeat);
        return this;
    }

    @Override
    public ShaderEffect setVertexShader(String vertex) {
        vertexShader = vertex;
        return this;
    }
}
