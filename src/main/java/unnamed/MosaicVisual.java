package unnamed;

import com.rd.xpk.editor.modal.BlendVisualM;
import com.rd.xpk.editor.modal.MGroup;
import com.rd.xpk.editor.modal.SEO;
import com.rd.xpk.editor.modal.VisualM;

/**
 * A mosaic over part of the picture: the area (an SEO) from start to end (ms), shown pixelated by
 * a blend visual.
 */
public class MosaicVisual {

    private final BlendVisualM visual;

    public MosaicVisual(SEO area, int startMs, int endMs) {
        area.setTimelineRange(startMs, endMs);
        MGroup group = new MGroup(area);
        group.setTimelineRange(startMs, endMs);
        visual = new BlendVisualM(4, group);
        visual.setBlendSourceFilterType(VisualM.FILTER_TYPE_PIXELATION, null);
        visual.setTimelineRange(startMs, endMs);
    }

    public BlendVisualM getVisual() {
        return visual;
    }
}
