package unnamed;

import com.rd.xpk.editor.modal.AnimationEffects;
import com.rd.xpk.editor.modal.VisualM;

/**
 * An effect over an area of the picture for a time (seconds): a mosaic over a caption's area, or
 * a de-watermark filter. The engine object made for it is kept to be released.
 */
public class BlendEffect implements Cloneable {

    public enum Type {
        mosaic, watermark
    }

    private final Type type;
    private final CaptionResult caption;
    private final float start, end;
    private MosaicVisual mosaic;
    private AnimationEffects effect;

    public BlendEffect(Type type, CaptionResult caption, float start, float end) {
        this.type = type;
        this.caption = caption;
        this.start = start;
        this.end = end;
    }

    public Type getType() {
        return type;
    }

    public CaptionResult getCaption() {
        return caption;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public AnimationEffects createWatermarkEffects() {
        return new AnimationEffects(VisualM.FILTER_TYPE_DEWATERMARK, TimeUtils.toMillis(start), TimeUtils.toMillis(end));
    }

    public void bind(MosaicVisual mosaic) {
        this.mosaic = mosaic;
    }

    public void bind(AnimationEffects effect) {
        this.effect = effect;
    }

    public void release() {
        if (mosaic != null)
            mosaic.getVisual().recycle();
        if (effect != null)
            effect.recycle();
        mosaic = null;
        effect = null;
    }

    @Override
    public BlendEffect clone() {
        return new BlendEffect(type, caption == null ? null : caption.clone(), start, end);
    }
}
