/*
 * Builds a transition in which the in overlay holds its last rectangle while the out overlay is
 * given a gray media file path, both with the move animation type and zero fades. The constructor
 * rejects an empty path, stores the time and creates the overlays. writeToParcel and
 * readFromParcel add the path after the base state, and CREATOR restores an instance through the
 * private no-arg constructor.
 */
package com.rd.xpk.editor.transition;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.modal.M;
import com.rd.xpk.editor.modal.T;
import com.rd.xpk.editor.modal.VisualM;

import java.security.InvalidParameterException;

public class TGray extends T {

    /**
     * Path handed to the out overlay in onApply; it is never empty for instances built by the
     * public path constructors.
     */
    private String grayPath;

    /**
     * 转场效果
     *
     * @param in
     * @param out
     * @param grayPath
     */
    public TGray(VisualM in, VisualM out,
                 String grayPath) {
        this(in, out, grayPath, 0);
    }

    /**
     * 转场效果
     *
     * @param in
     * @param out
     * @param grayPath
     */
    public TGray(VisualM in, VisualM out,
                 String grayPath, int transitionTime) {
        super(in, out);
        // Only a null or empty path is rejected; whether the file exists is not checked.
        if (TextUtils.isEmpty(grayPath))
            throw new InvalidParameterException("gray file path is null");
        setTransitionTime(transitionTime);
        createOverlapObjects(in, out);
        setTransitionInputObjectsStatus(in, out);
        this.grayPath = grayPath;
    }

    private TGray() {
    }

    public TGray(Object o) {
        this();
    }

    @Override
    public T clone(VisualM in, VisualM out) {
        return new TGray(in, out, grayPath, m_nTransitionTime);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The read order must mirror writeToParcel: the base state first, then this string.
        grayPath = source.readString();
    }

    @Override
    public boolean onApply(EnhanceVideoEditor editor) {
        getOverlapIn().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);
        Rect er = getOverlapIn(true).getShowRectangleEnd();
        // Falls back from the end rectangle to the start rectangle, then to the full frame, for
        // example 0,0,1280,720 when neither is set.
        if (er.isEmpty()) {
            er = getOverlapIn(true).getShowRectangleStart();
        }

        if (er.isEmpty()) {
            er.set(0, 0, getWidth(), getHeight());
        }
        getOverlapIn().setFadeInOut(0, 0);
        getOverlapIn().setShowRectangle(er, (Rect) null, getWidth(), getHeight());


        getOverlapOut().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_MOVE);


        // Passes zero for both numeric arguments and null for the last. The rectangle below then
        // uses the start rectangle or the full frame.
        getOverlapOut().setGrayMediaFilePath(grayPath, 0, 0, null);
        Rect sr = getOverlapOut(true).getShowRectangleStart();
        if (sr.isEmpty()) {
            sr.set(0, 0, getWidth(), getHeight());
        }
        getOverlapOut().setShowRectangle(sr, (Rect) null, getWidth(), getHeight());
        getOverlapOut().setFadeInOut(0, 0);
        return true;
    }

    @Override
    public void setTransitionTime(int transitionTime) {
        // Raises any time under 15 to 15, so clone passes on a value that has already been
        // floored.
        this.m_nTransitionTime = Math.max(transitionTime, 0x0F);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(grayPath);
    }

    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {

        @Override
        public TGray createFromParcel(Parcel in) {
            TGray info = new TGray();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public TGray[] newArray(int size) {
            return new TGray[size];
        }
    };

}
