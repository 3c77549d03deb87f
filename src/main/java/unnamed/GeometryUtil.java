package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import com.rd.xpk.editor.modal.ImageObject;

/**
 * Rectangle helpers of the object builder.
 */
public class GeometryUtil {

    public static Rect toRect(RectF r) {
        Rect out = new Rect();
        if (r != null)
            r.round(out);
        return out;
    }

    /** The largest rectangle of the aspect ratio inside width x height, centred, into out. */
    public static void fitAspectRect(float width, float height, float aspectRatio, RectF out) {
        if (aspectRatio <= 0 || Float.isNaN(aspectRatio) || Float.isInfinite(aspectRatio)) {
            out.set(0, 0, width, height);
            return;
        }
        float w = width, h = height;
        if (w / h > aspectRatio)
            w = h * aspectRatio;
        else
            h = w / aspectRatio;
        out.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
    }

    /**
     * Makes object one segment of the clip's animation, from keyframe start to keyframe end: the
     * show rectangles (fractions of the editor area, or the whole area when a keyframe has none),
     * the source range and the fades the keyframes give.
     */
    public static void applyTimeSegment(ImageObject object, MediaClip clip, AnimationKeyframe start,
                                        AnimationKeyframe end, Rect editorSize) {
        RectF from = start.hasRect() ? scale(start.getRect(), editorSize) : new RectF(editorSize);
        RectF to = end.hasRect() ? scale(end.getRect(), editorSize) : new RectF(editorSize);
        object.setShowRectangle(from, to);
        object.setShowAngle((int) start.getAngle(), (int) end.getAngle());
        int startMs = TimeUtils.toMillis(clip.getStartTime() + start.getTime());
        int endMs = TimeUtils.toMillis(clip.getStartTime() + end.getTime());
        object.setTimeRange(startMs, endMs);
        object.setFadeInOutMax(-1, -1, (int) (100 - 100 * end.getFadeRatio()));
    }

    private static RectF scale(RectF r, Rect size) {
        return new RectF(size.left + r.left * size.width(), size.top + r.top * size.height(),
                size.left + r.right * size.width(), size.top + r.bottom * size.height());
    }
}
