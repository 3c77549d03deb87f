package unnamed;

import com.rd.xpk.editor.modal.AnimationEffects;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns project effects into the engine's filter animations.
 */
public class EffectAnimationHelper {

    /**
     * Moves every candidate whose span does not overlap one already taken into out; false when
     * there was nothing to take.
     */
    public static boolean collect(List<EffectItem> out, List<EffectItem> candidates) {
        int before = out.size();
        for (EffectItem c : candidates) {
            boolean overlaps = false;
            for (EffectItem o : out)
                overlaps |= c.getStart() < o.getEnd() && o.getStart() < c.getEnd();
            if (!overlaps)
                out.add(c);
        }
        return out.size() > before;
    }

    /** One filter animation over the effect's span. */
    public static List<AnimationEffects> createEffects(EffectItem effect) {
        List<AnimationEffects> effects = new ArrayList<>();
        effects.add(new AnimationEffects(effect.getFilterType(), TimeUtils.toMillis(effect.getStart()),
                TimeUtils.toMillis(effect.getEnd())));
        return effects;
    }
}
