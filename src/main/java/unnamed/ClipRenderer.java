package unnamed;

import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * The clip's part in a built project: its time effects (slow or reverse play), its filter time
 * ranges and where it plays on the project timeline (seconds).
 */
public class ClipRenderer {

    private final MediaClip clip;
    private final List<EffectItem> effects = new ArrayList<>();
    private float playStart, playEnd;

    public ClipRenderer(MediaClip clip) {
        this.clip = clip;
    }

    public ClipRenderer addEffect(EffectItem effect) {
        effects.add(effect);
        return this;
    }

    public List<EffectItem> getEffects() {
        return effects;
    }

    public void setPlayRange(float start, float end) {
        playStart = start;
        playEnd = end;
    }

    public float getPlayStart() {
        return playStart;
    }

    /**
     * Copies the TimeRange entries of ranges into target and gives the clip's engine object (when
     * built) each range's filter over its span.
     */
    public void applyTimeRanges(List ranges, List<TimeRange> target, ImageObject media) {
        if (ranges == null)
            return;
        for (Object o : ranges) {
            if (!(o instanceof TimeRange))
                continue;
            TimeRange range = (TimeRange) o;
            target.add(range);
            if (media != null && range.getFilterId() != -1)
                media.addFilterType(range.getFilterId(), new VisualM.FilterParams().setTimelineRange(
                        TimeUtils.toTimelineTime(range.getStart()), TimeUtils.toTimelineTime(range.getEnd())), false);
        }
        if (media != null)
            media.addFilterTypeFinished();
    }
}
