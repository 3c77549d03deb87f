/*
 * Image-based media object sized by width and height, with blending and one-mode blending on,
 * layout mode 0, and both repeat indexes set to -1 through external properties 6 and 7. Extra
 * source paths can be attached by time. Its clip and output rectangles go to native data slots 16
 * and 17 as packed longs; when the object is animated, the clip rectangle is reused as the output
 * when no output is given. Parceling adds nothing beyond the image object's own data.
 */
package com.rd.xpk.editor.modal;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class SEO extends ImageObject {

    /**
     * Uses the no-argument constructor, so the sized constructor's setup is skipped and all state
     * comes from the parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator() {

        public SEO createFromParcel(Parcel parcel) {
            SEO seo = new SEO();
            seo.readFromParcel(parcel);
            return seo;
        }

        public SEO[] newArray(int size) {
            return new SEO[size];
        }
    };

    public SEO(String path, int width, int height) {
        // The path is set after the sizing and blend setup.
        this(width, height);
        this.setMediaFilePath(path);
    }

    public SEO() {
    }

    public SEO(SEO seo) {
        super(seo);
    }

    public SEO(int width, int height) {
        this.setWidth(width);
        this.setHeight(height);
        this.setLayoutMode(0);
        this.setRepeatStartIndex(-1);
        this.setRepeatEndIndex(-1);
        this.setBlendEnabled(true);
        this.setBlendOneMode(true);
    }

    public boolean addMediaFilePath(long time, String path) {
        // Passes index -1 with the given time and returns the base call's result.
        return this.setMediaSourcePath(-1, time, path);
    }

    public int getMediaObjectType() {
        // Sets the id to hashCode as a side effect; type code 5.
        this.setId(this.hashCode());
        return 5;
    }

    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
    }

    public void setClipRectangle(Rect clipRect, Rect outputRect) {
        // A null clip is stored as 0 in slot 16.
        this.native_setData(16, ((long)(clipRect == null ? 0 : this.rectToLong(clipRect))));
        // Only animation types ordered after static reuse the clip; e.g. clip 0,0–100,50 with a
        // null output gives an output copy of 0,0–100,50.
        if(getAnimationType().ordinal() > AnimationType.MO_ANIMATION_TYPE_STATIC.ordinal()) {
            if((clipRect != null) && (!clipRect.isEmpty())) {
                if((outputRect == null) || (outputRect.isEmpty())) {
                    outputRect = new Rect(clipRect);
                }
            }
        }
        // A null output is stored as 0 in slot 17.
        this.native_setData(17, ((long)(outputRect == null ? 0 : this.rectToLong(outputRect))));
    }

    public void setRepeatEndIndex(int end) {
        // The end index goes to external property 7 and the start index to property 6.
        this.setExternalProperty(7, end);
    }

    public void setRepeatStartIndex(int start) {
        this.setExternalProperty(6, start);
    }

    public boolean setTimelineRange(int start, int end) {
        return super.setTimelineRange(start, end);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
