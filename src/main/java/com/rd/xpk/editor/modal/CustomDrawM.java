package com.rd.xpk.editor.modal;

import com.rd.vecore.graphics.Canvas;

/**
 * An image whose pixels the app draws itself: the engine calls onDraw with the time on the
 * object's own timeline, and draw receives it as a fraction of the object's length.
 */
public abstract class CustomDrawM extends ImageObject {

    public CustomDrawM(int duration) {
        setIntrinsicDuration(duration);
        setLayoutMode(0);
    }

    /** time: 0 at the start of the object, 1 at its end. */
    public abstract void draw(Canvas canvas, float time);

    /** timeMs: the engine's position inside the object, in milliseconds. */
    public void onDraw(Canvas canvas, int timeMs) {
        int duration = getDuration();
        draw(canvas, duration > 0 ? Math.min(1f, Math.max(0f, timeMs / (float) duration)) : 0f);
    }

    @Override
    public int getMediaObjectType() {
        setId(hashCode());
        return 6;
    }
}
