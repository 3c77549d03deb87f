/*
 * Builds a transition in which the in overlay holds still at its last on-screen rectangle while
 * the out overlay plays an APNG file. The constructor checks the file, sets the time and creates
 * the overlays. onApply, called with the editor, then lays out both overlays with zero fades.
 * writeToParcel and readFromParcel add the path after the base state, and CREATOR rebuilds an
 * instance through the private no-arg constructor.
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

import java.io.File;
import java.security.InvalidParameterException;

public class TApng extends T {

    /**
     * Path of the APNG file. It is set only after the constructor's check, written to and read
     * from the parcel after the base state, and passed to the out overlay in onApply.
     */
    private String apngPath;

    /**
     * 转场效果
     *
     * @param in
     * @param out
     * @param apngAnimationPath
     */
    public TApng(VisualM in, VisualM out,
                 String apngAnimationPath) {
        this(in, out, apngAnimationPath, 0);
    }

    /**
     * 转场效果
     *
     * @param in
     * @param out
     * @param apngAnimationPath
     */
    public TApng(VisualM in, VisualM out,
                 String apngAnimationPath, int transitionTime) {
        super(in, out);
        // The check runs after super(in, out) because Java requires the super call first. A null,
        // empty or missing path throws before any overlay is created.
        if (TextUtils.isEmpty(apngAnimationPath) || !new File(apngAnimationPath).exists())
            throw new InvalidParameterException("Apng file path is null or not exists!");
        setTransitionTime(transitionTime);
        createOverlapObjects(in, out);
        setTransitionInputObjectsStatus(in, out);
        apngPath = apngAnimationPath;
    }

    private TApng() {
    }

    public TApng(Object o) {
        this();
    }

    @Override
    public T clone(VisualM in, VisualM out) {
        // The clone keeps the same path and the stored time, which has already passed through the
        // floor of 15, and it reruns the file check.
        return new TApng(in, out, apngPath, m_nTransitionTime);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Must read the path from the same position writeToParcel wrote it, right after the base
        // state.
        apngPath = source.readString();
    }

    @Override
    public boolean onApply(EnhanceVideoEditor editor) {
        getOverlapIn().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
        Rect er = getOverlapIn(true).getShowRectangleEnd();
        // Falls back from the end rectangle to the start rectangle, then to the full frame, so an
        // overlay with no layout fills, say, 0,0 to 1280,720.
        if (er.isEmpty()) {
            er = getOverlapIn(true).getShowRectangleStart();
        }

        if (er.isEmpty()) {
            er.set(0, 0, getWidth(), getHeight());
        }
        getOverlapIn().setFadeInOut(0, 0);
        getOverlapIn().setShowRectangle(er, (Rect) null, getWidth(), getHeight());

        // apng
        getOverlapOut().setAnimationType(M.AnimationType.MO_ANIMATION_TYPE_STATIC);
        getOverlapOut().setAPNGMediaFilePath(apngPath);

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
        // A time of 0, the default from the three-argument constructor, becomes 15; larger values
        // pass through unchanged.
        this.m_nTransitionTime = Math.max(transitionTime, 0x0F);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(apngPath);
    }

    /**
     * A Creator is used to generate new instances of
     * a Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator CREATOR
            = new Parcelable.Creator() {

        @Override
        public TApng createFromParcel(Parcel in) {
            TApng info = new TApng();
            info.readFromParcel(in);
            return info;
        }

        @Override
        public TApng[] newArray(int size) {
            return new TApng[size];
        }
    };

}
