package unnamed;

import android.graphics.RectF;

import com.rd.xpk.editor.modal.AudioObject;
import com.rd.xpk.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures drawn over the project from start to end (seconds) at an alpha: each picture file in a
 * rectangle of the output (fractions), laid out on the canvas before drawing.
 */
public class OverlayGroup implements Cloneable {

    final List<String> paths = new ArrayList<>();
    final List<RectF> rects = new ArrayList<>();
    final List<RectF> laidOut = new ArrayList<>();
    private final float start, end;
    private float alpha = 1f;

    public OverlayGroup(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public OverlayGroup add(String path, RectF rect) {
        paths.add(path);
        rects.add(new RectF(rect));
        return this;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public OverlayGroup setAlpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public float getAlpha() {
        return alpha;
    }

    /** Places each picture on a canvas of the given size. */
    public void layout(VirtualVideoComposer.CanvasSize canvas) {
        laidOut.clear();
        for (RectF r : rects)
            laidOut.add(new RectF(r.left * canvas.width, r.top * canvas.height, r.right * canvas.width,
                    r.bottom * canvas.height));
    }

    /** The group is drawn by the project's custom draw: it adds no engine visuals of its own. */
    public List<VisualM> getVisuals() {
        return new ArrayList<>();
    }

    public List<AudioObject> getAudios() {
        return new ArrayList<>();
    }

    @Override
    public OverlayGroup clone() {
        OverlayGroup copy = new OverlayGroup(start, end);
        copy.paths.addAll(paths);
        copy.rects.addAll(rects);
        copy.alpha = alpha;
        return copy;
    }
}
