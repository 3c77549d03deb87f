/*
 * Builds a transition that slides both overlays left: the in overlay moves off the left edge while
 * the out overlay enters from the right. An input is first clipped to the frame when it has layout
 * mode 2, no start clip and a rectangle covering the whole frame. For the in overlay, the left
 * overhang of the clipped result becomes an offset that is also added to the out overlay's start.
 */
package com.rd.xpk.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;

public class TLeft extends T {

    /**
     * 左拉转场效果
     *
     * @param in  转场开始前的第一个视频或者图片
     * @param out 转场开始的第二个个视频或者图片
     */
    public TLeft(VisualM in, VisualM out) {
        this(in, out, 0);
    }

    /**
     * 左拉转场效果
     *
     * @param in             转场开始前的第一个视频或者图片
     * @param out            转场开始的第二个个视频或者图片
     * @param transitionTime 转场持续时间
     */
    public TLeft(VisualM in, VisualM out, int transitionTime) {
        super(in, out);
        setTransitionTime(transitionTime);
        createOverlapObjects(in, out);
        setTransitionInputObjectsStatus(in, out);
    }

    private TLeft() {
    }

    @Override
    public T clone(VisualM in, VisualM out) {
        return new TLeft(in, out, m_nTransitionTime);
    }

    @Override
    public boolean onApply(EnhanceVideoEditor editor) {
        // 第一个MV
        int offset = 0;
        VisualM in = getOverlapIn(true);


        Rect srcRect = in.getShowRectangleEnd();
        if (srcRect.isEmpty()) {
            srcRect = in.getShowRectangleStart();
        }
        Rect dstRect = new Rect(0, 0, getWidth(), getHeight());
        // Clipping applies only when all three tests hold. getClipSrcRect rewrites srcRect in
        // place, and the new end rectangle is read back after applyOutputRectangle.
        if (in.getLayoutMode() == 2
                && in.getClipRectangleStart().isEmpty()
                && srcRect.contains(dstRect)) {
            M.getClipSrcRect(in.getWidth(), in.getHeight(), getWidth(), getHeight(), srcRect);
            getOverlapIn().setClipRectangle(srcRect, srcRect);
            getOverlapIn().applyOutputRectangle(getWidth(), getHeight(), editor);
            srcRect = getOverlapIn().getShowRectangleEnd();
            // This is the overhang past the left edge: a left of -100 gives an offset of 100, so
            // the overlay travels its width plus the offset to clear the frame.
            offset = Math.abs(srcRect.left);
        }

        if (srcRect.isEmpty()) {
            srcRect.set(0, 0, getWidth(), getHeight());
        }

        // With width 1280, offset 0 and srcRect 0,0,1280,720, the target is -1280,0,0,720. With
        // offset 100 and srcRect -100,0,1380,720, it is -1480,0,0,720.
        Rect moveOutStart = new Rect(srcRect);
        moveOutStart.offset(-getWidth(), 0);
        moveOutStart.offset(-offset, 0);

        getOverlapIn().setShowRectangle(srcRect, moveOutStart, getWidth(), getHeight());
        getOverlapIn().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);

        // 第2个MV
        in = getOverlapOut(true);
        srcRect = in.getShowRectangleStart();
        if (in.getLayoutMode() == 2
                && in.getClipRectangleStart().isEmpty()
                && srcRect.contains(new Rect(0, 0, getWidth(), getHeight()))) {
            M.getClipSrcRect(in.getWidth(), in.getHeight(), getWidth(), getHeight(), srcRect);
            getOverlapOut().setClipRectangle(srcRect, srcRect);
            // Emptying the rectangle after clipping sends the out overlay to the full-frame branch
            // below.
            srcRect.setEmpty();
        }

        Rect moveInEnd = null;
        // With an empty start, the start spans from offset to width plus offset while the end is
        // the plain frame. Otherwise both are the start rectangle shifted by offset.
        if (srcRect.isEmpty()) {
            srcRect.set(offset, 0, getWidth() + offset, getHeight());
            moveInEnd = new Rect(0, 0, getWidth(), getHeight());
        } else {

            srcRect.offset(offset, 0);
            moveInEnd = new Rect(srcRect);
        }
        // Pushes the start one frame width to the right. With offset 0 and width 1280, the out
        // overlay goes from 1280,0,2560,720 to 0,0,1280,720.
        srcRect.offset(getWidth(), 0);

        getOverlapOut().setShowRectangle(srcRect, moveInEnd, getWidth(), getHeight());
        getOverlapOut().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);

        return true;
    }

    @Override
    public void setTransitionTime(int transitionTime) {
        this.m_nTransitionTime = Math.max(transitionTime, 0x0F);
    }

    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<TLeft> CREATOR = new Parcelable.Creator<TLeft>() {

        public TLeft createFromParcel(Parcel in) {
            TLeft info = new TLeft();
            info.readFromParcel(in);
            return info;
        }

        public TLeft[] newArray(int size) {
            return new TLeft[size];
        }
    };

}
