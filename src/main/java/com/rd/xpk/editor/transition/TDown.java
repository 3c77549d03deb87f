/*
 * Builds a transition that slides both overlays downward together: the in overlay leaves through
 * the bottom edge while the out overlay enters from above. The constructor stores the time and
 * creates the overlays. onApply computes both pairs of rectangles from the in overlay's top edge.
 */
package com.rd.xpk.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;

public class TDown extends T {

    /**
     * 向下转场效果
     *
     * @param in  转场开始前的第一个视频或者图片
     * @param out 转场开始的第二个个视频或者图片
     */
    public TDown(VisualM in, VisualM out) {
        this(in, out, 0);
    }

    /**
     * 向下转场效果
     *
     * @param in             转场开始前的第一个视频或者图片
     * @param out            转场开始的第二个个视频或者图片
     * @param transitionTime 转场持续时间
     */
    public TDown(VisualM in, VisualM out, int transitionTime) {
        super(in, out);
        setTransitionTime(transitionTime);
        createOverlapObjects(in, out);
        setTransitionInputObjectsStatus(in, out);
    }

    private TDown() {
    }

    @Override
    public T clone(VisualM in, VisualM out) {
        return new TDown(in, out, m_nTransitionTime);
    }

    @Override
    public boolean onApply(EnhanceVideoEditor editor) {
        getOverlapIn().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
        VisualM overlapIn = getOverlapIn(true);

        Rect rectEnd = overlapIn.getShowRectangleEnd();
        if (rectEnd.isEmpty()) {
            rectEnd = overlapIn.getShowRectangleStart();
            if (rectEnd.isEmpty()) {
                rectEnd.set(0, 0, getWidth(), getHeight());
            }
        }
        // Both shifts use this top, so the two overlays move the same distance and stay stacked.
        int top = rectEnd.top;
        // 下來
        Rect moveInStart = new Rect(rectEnd);
        // Shifting by height minus top puts the copy's top exactly at the frame's bottom. With
        // height 720 and top 0, 0,0,1280,720 becomes 0,720,1280,1440.
        int offset = getHeight() - top;
        moveInStart.offset(0, offset);

        getOverlapIn().setShowRectangle(rectEnd, moveInStart, getWidth(), getHeight());

        VisualM overlapOut = getOverlapOut();
        overlapOut.setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);

        Rect moveOutStart = getOverlapOut(true).getShowRectangleStart();
        Rect moveOutEnd;
        // With no start rectangle the overlay ends at the full frame. Otherwise moveOutEnd is
        // copied first, so the offset below shifts only the start.
        if (moveOutStart.isEmpty()) {
            moveOutEnd = new Rect(0, 0, getWidth(), getHeight());
            moveOutStart = new Rect(moveOutEnd);
        } else {
            moveOutEnd = new Rect(moveOutStart);
        }

        // This is the opposite shift, top minus height. With top 0 and height 720, the start
        // becomes 0,-720,1280,0 and slides down to 0,0,1280,720.
        offset = -getHeight() + top;
        moveOutStart.offset(0, offset);

        getOverlapOut().setShowRectangle(moveOutStart, moveOutEnd, getWidth(), getHeight());
        return true;
    }

    @Override
    public void setTransitionTime(int transitionTime) {
        // Values under 15, including the default 0, are raised to 15.
        this.m_nTransitionTime = Math.max(transitionTime, 0x0F);
    }

    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<TDown> CREATOR = new Parcelable.Creator<TDown>() {

        public TDown createFromParcel(Parcel in) {
            TDown info = new TDown();
            info.readFromParcel(in);
            return info;
        }

        public TDown[] newArray(int size) {
            return new TDown[size];
        }
    };


}
