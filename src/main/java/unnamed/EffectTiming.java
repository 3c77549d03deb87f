package unnamed;

import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;

import java.util.List;

/**
 * Applies a time effect to the visuals it covers: slow play divides the speed of the videos that
 * overlap the effect's span by its factor, reverse play is not drawn by this engine.
 */
public class EffectTiming {

    public static void apply(EffectItem effect, List<VisualM> visuals, float factor) {
        if (effect.getType() != EffectType.SLOW || factor <= 0)
            return;
        int from = TimeUtils.toMillis(effect.getStart()), to = TimeUtils.toMillis(effect.getEnd());
        for (VisualM v : visuals) {
            if (v instanceof VideoObject && v.getTimelineFrom() < to && from < v.getTimelineTo()) {
                VideoObject video = (VideoObject) v;
                video.setSpeed(video.getSpeed() / factor);
            }
        }
    }
}
