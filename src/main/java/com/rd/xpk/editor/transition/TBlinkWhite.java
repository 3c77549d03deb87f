/*
 * Builds a flash transition in which each of the two overlays shows one 1x1 pixel of a single
 * colour, stretched over the whole frame. The in overlay passes its full duration as its first
 * fade value, and the out overlay as its second. The four-argument constructor creates the
 * overlays, sizes them through setTransitionTime and fills them with the colour. onApply then
 * fixes their rectangles, fades, clips and angle. clone here always rebuilds with white, so
 * subclasses such as TBlinkBlack pass another colour and override clone.
 */
package com.rd.xpk.editor.transition;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.ImageObject;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TBlinkWhite extends T {

    /**
     * 闪白
     *
     * @param in  转场开始前的第一个视频或者图片
     * @param out 转场开始的第二个个视频或者图片
     */
    public TBlinkWhite(VisualM in, VisualM out) {
        this(in, out, 0);
    }

    /**
     * 闪白
     *
     * @param in             转场开始前的第一个视频或者图片
     * @param out            转场开始的第二个个视频或者图片
     * @param transitionTime 转场持续时间
     */
    public TBlinkWhite(VisualM in, VisualM out, int transitionTime) {
        this(in, out, transitionTime, Color.WHITE);
    }

    /**
     * 闪白
     *
     * @param in             转场开始前的第一个视频或者图片
     * @param out            转场开始的第二个个视频或者图片
     * @param transitionTime 转场持续时间
     */
    public TBlinkWhite(VisualM in, VisualM out, int transitionTime, int color) {
        super(in, out);
        // The overlays must exist before setTransitionTime runs, because that method sizes only
        // overlays that are ImageObject instances. Swapping these two lines would skip setting
        // their durations.
        createOverlapObjects(in, out, true);
        setTransitionTime(transitionTime);
        ByteBuffer pix = ByteBuffer.allocate(4);
        pix.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) pix).rewind();
        // Little-endian order puts the colour's low byte first, so an ARGB int 0xAARRGGBB becomes
        // the bytes BB, GG, RR, AA. Color.WHITE gives four 0xFF bytes.
        pix.putInt(color);
        byte[] rawData = pix.array();

        // The same four bytes feed both overlays as a 1 by 1 image; an overlay that is not an
        // ImageObject gets no pixel data.
        if (getOverlapIn() instanceof ImageObject) {
            ((ImageObject) getOverlapIn()).setMediaSourceBytes(rawData, 1, 1);
        }

        if (getOverlapOut() instanceof ImageObject) {
            ((ImageObject) getOverlapOut()).setMediaSourceBytes(rawData, 1, 1);
        }

        setOverlapObjectsSameId();
        setTransitionInputObjectsStatus(in, out);
    }

    /**
     * Public no-arg constructor used by CREATOR and, implicitly, by subclasses' no-arg
     * constructors; it creates no overlays.
     */
    public TBlinkWhite() {
    }


    @Override
    public T clone(VisualM in, VisualM out) {
        return new TBlinkWhite(in, out, m_nTransitionTime);
    }

    @Override
    public boolean onApply(EnhanceVideoEditor editor) {
        // Both overlays cover the whole frame, for example 0,0 to 1280,720, so the single pixel is
        // stretched across it. Clips and angle are cleared so that no earlier crop or rotation
        // shows.
        Rect rc = new Rect(0, 0, getWidth(), getHeight());
        getOverlapIn().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
        getOverlapIn().setFadeInOut(getOverlapIn().getDuration(), 0);
        getOverlapIn().setShowRectangle(rc, (Rect) null);
        getOverlapIn().setClipRectangle(null, null);
        getOverlapIn().setAngle(0);

        getOverlapOut().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);

        getOverlapOut().setShowRectangle(rc, (Rect) null);
        getOverlapOut().setFadeInOut(0, getOverlapOut().getDuration());

        getOverlapOut().setAngle(0);
        getOverlapOut().setClipRectangle(null, null);
        return true;
    }

    @Override
    public void setTransitionTime(int transitionTime) {
        // The stored time is at least 15, and each overlay gets half of the stored time. For
        // example, 600 gives 300 each.
        this.m_nTransitionTime = Math.max(transitionTime, 0x0F);
        if (getOverlapIn() instanceof ImageObject)
            ((ImageObject) getOverlapIn()).setIntrinsicDuration(m_nTransitionTime / 2);
        if (getOverlapOut() instanceof ImageObject)
            ((ImageObject) getOverlapOut()).setIntrinsicDuration(m_nTransitionTime / 2);
    }

    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<TBlinkWhite> CREATOR = new Parcelable.Creator<TBlinkWhite>() {

        public TBlinkWhite createFromParcel(Parcel in) {
            TBlinkWhite info = new TBlinkWhite();
            info.readFromParcel(in);
            return info;
        }

        public TBlinkWhite[] newArray(int size) {
            return new TBlinkWhite[size];
        }
    };


}
