/*
 * Holds the settings for one caption entrance and exit. A fixed animation type and the in and out
 * durations come from the constructor; optional scale, move and fade values are set by chained
 * setters. Nothing here checks that the values suit the type: setMove on a zoom spec, for example,
 * just stores the points.
 */
package unnamed;

import android.graphics.PointF;

/**
 * How a caption comes in and goes out: zoom (scale start to end), move (from a point to a point,
 * fractions of the output), expand or fade, with the in, out and fade durations in seconds.
 */
public class AnimationSpec {

    public enum AnimationType {
        MO_ANIMATION_TYPE_NONE, MO_ANIMATION_TYPE_ZOOM, MO_ANIMATION_TYPE_MOVE, MO_ANIMATION_TYPE_EXPAND,
        MO_ANIMATION_TYPE_FADE
    }

    private final AnimationType type;
    private float inDuration, outDuration, fadeInDuration, fadeOutDuration;
    /**
     * Both scales start at 1, so a spec with no setScale call keeps the caption at its own size.
     */
    private float scaleStart = 1f, scaleEnd = 1f;
    /**
     * Both points stay null until setMove is called.
     */
    private PointF moveFrom, moveTo;
    private boolean fadeEnabled;

    public AnimationSpec(AnimationType type, float inDuration, float outDuration) {
        this.type = type;
        this.inDuration = inDuration;
        this.outDuration = outDuration;
    }

    public AnimationType getType() {
        return type;
    }

    public float getInDuration() {
        return inDuration;
    }

    public float getOutDuration() {
        return outDuration;
    }

    public AnimationSpec setScale(float start, float end) {
        scaleStart = start;
        scaleEnd = end;
        return this;
    }

    public float getScaleStart() {
        return scaleStart;
    }

    public float getScaleEnd() {
        return scaleEnd;
    }

    public AnimationSpec setMove(PointF from, PointF to) {
        moveFrom = from;
        moveTo = to;
        return this;
    }

    public PointF getMoveFrom() {
        return moveFrom;
    }

    public PointF getMoveTo() {
        return moveTo;
    }

    public AnimationSpec setFade(float fadeIn, float fadeOut) {
        // setFade is the only place fading is turned on, and once on it stays on for this spec.
        fadeEnabled = true;
        fadeInDuration = fadeIn;
        fadeOutDuration = fadeOut;
        return this;
    }

    public boolean isFadeEnabled() {
        return fadeEnabled;
    }

    public float getFadeInDuration() {
        return fadeInDuration;
    }

    public float getFadeOutDuration() {
        return fadeOutDuration;
    }
}
