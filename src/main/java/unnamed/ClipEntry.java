package unnamed;


import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.VideoObject;
import com.rd.xpk.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip source placed on the project timeline at timelineStart (seconds), played from "from"
 * seconds of the source to its end. Its engine objects are made when asked for.
 */
public class ClipEntry extends OverlayItem {

    public final ClipSource source;
    private final float timelineStart;
    private final float from;
    private final boolean beat;
    private M media;

    public ClipEntry(ClipSource source, float timelineStart, float from, boolean beat) {
        this.source = source;
        this.timelineStart = timelineStart;
        this.from = from;
        this.beat = beat;
    }

    public ClipSource getSource() {
        return source;
    }

    public float From() {
        return from;
    }

    private M media() {
        if (media == null)
            media = EnhanceVideoEditor.createMediaObject(null, source.getPath(), false);
        return media;
    }

    private float sourceLength() {
        M m = media();
        return m == null ? 0 : m.getIntrinsicDuration() / 1000f;
    }

    @Override
    public float getTimelineStart() {
        return timelineStart;
    }

    /** Where the played part ends on the timeline. */
    @Override
    public float getTimelineEnd() {
        return timelineStart + Math.max(0, sourceLength() - from);
    }

    /** Where the whole source would end on the timeline. */
    public float getTotalEnd() {
        return timelineStart + sourceLength();
    }

    public List<VisualM> getVisuals() {
        List<VisualM> visuals = new ArrayList<>();
        M m = media();
        if (m instanceof ImageObject) {
            ImageObject visual = (ImageObject) m;
            visual.setTimeRange(TimeUtils.toMillis(from), visual.getIntrinsicDuration());
            visual.setTimelineRange(TimeUtils.toMillis(timelineStart), TimeUtils.toMillis(getTimelineEnd()));
            visuals.add(visual);
        }
        return visuals;
    }

    /** The source's own sound, when it is a video with sound. */
    public List<AudioObject> getAudios() {
        List<AudioObject> audios = new ArrayList<>();
        M m = media();
        if (m instanceof VideoObject && ((VideoObject) m).isHasAudio()) {
            AudioObject audio = new AudioObject(source.getPath(), m.getIntrinsicDuration());
            audio.setTimeRange(TimeUtils.toMillis(from), m.getIntrinsicDuration());
            audio.setTimelineRange(TimeUtils.toMillis(timelineStart), TimeUtils.toMillis(getTimelineEnd()));
            audios.add(audio);
        }
        return audios;
    }

    public void release() {
        if (media != null)
            media.recycle();
        media = null;
    }
}
