package unnamed;

import com.rd.xpk.editor.modal.VisualM;

/**
 * An effect over a span of the project (seconds): a kind (slow or reverse play, tremble, spotlight)
 * or a custom filter id (-1 for none), with a strength factor.
 */
public class EffectItem {

    private final EffectType type;
    private final int customId;
    private final float start, end, factor;

    public EffectItem(EffectType type, int customId, float start, float end, float factor) {
        this.type = type;
        this.customId = customId;
        this.start = start;
        this.end = end;
        this.factor = factor;
    }

    public EffectType getType() {
        return type;
    }

    public int getCustomId() {
        return customId;
    }

    /** A custom filter runs only on software-decoded frames; the built-in kinds run on any. */
    public boolean isHardwareSupported() {
        return customId < 0;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public float getFactor() {
        return factor;
    }

    /** The engine's filter that draws this effect. */
    public int getFilterType() {
        if (customId != -1)
            return customId;
        return type == EffectType.SPOTLIGHT ? VisualM.FILTER_TYPE_SPOT_LIGHTS : VisualM.FILTER_TYPE_ECHO;
    }

    public EffectItem copy() {
        return new EffectItem(type, customId, start, end, factor);
    }
}
