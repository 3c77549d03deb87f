/*
 * Visual media object for a particle effect, loaded from a media file path and placed by a
 * normalized point. Its position is kept as a one-unit show rectangle scaled by 10000, and
 * emitting is switched through flag bit 1. Its extra data is parcelled as native byte array 0
 * after the base data. Filter, quad-and-time and time-range operations are rejected with a
 * RuntimeException.
 */
package com.rd.xpk.editor.modal;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;

public final class ParticleEffect extends VisualM {
    /**
     * One Rect reused by every setPostion call and passed to setShowRectangle.
     */
    private Rect postion  = new Rect();
    public static final Parcelable.Creator<ParticleEffect> CREATOR = new Parcelable.Creator<ParticleEffect>() {

        public ParticleEffect createFromParcel(Parcel source) {
            return new ParticleEffect(source);
        }

        public ParticleEffect[] newArray(int size) {
            return new ParticleEffect[size];
        }

    };

    public ParticleEffect() {

    }

    public ParticleEffect(ParticleEffect effect) {
        // Copies only what the base copy constructor copies; the position field starts as an empty
        // Rect.
        super(effect);
    }

    public ParticleEffect(String path) {
        this();
        setMediaFilePath(path);
    }

    private ParticleEffect(Parcel in) {
        // Fills the object from a parcel written by writeToParcel.
        readFromParcel(in);
    }

    public void addFilterType(int type) {
        // The filter, quad-and-time and setTimeRange overloads all throw instead of acting.
        throw new RuntimeException("Not support!");
    }

    public void addFilterType(int type, FilterParams params) {
        throw new RuntimeException("Not support!");
    }

    public void addFilterType(int type, FilterParams params, boolean isMulti) {
        throw new RuntimeException("Not support!");
    }

    public void addFilterType(int type, boolean isMulti) {
        throw new RuntimeException("Not support!");
    }

    public void addFilterTypeFinished() {
        throw new RuntimeException("Not support!");
    }

    public void addShowQuad2AndTime(QuadPoints quad, int timeRange) {
        throw new RuntimeException("Not support!");
    }

    public void addShowQuad2AndTime(QuadPoints quad, int timeRange, int timeOffset) {
        throw new RuntimeException("Not support!");
    }

    public void applyOutputRectangle(int outWidth, int outHeight, EnhanceVideoEditor editor) {
    }

    public M clone() {
        return new ParticleEffect(this);
    }

    public ParticleEffect enableEmit(boolean enable) {
        // Flag bit 1 is set or cleared, and the object is returned for chaining.
        if (enable) {
            this.appendFlag(1);
        } else {
            this.removeFlag(1);
        }
        return this;
    }

    public int getMediaObjectType() {
        // Sets the id to hashCode as a side effect; type code 9.
        this.setId(this.hashCode());
        return 9;
    }

    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        // The byte array must be read after the base data, matching the order in writeToParcel.
        this.native_setData(0, parcel.createByteArray());
    }

    // Position is given in normalized coordinates and stored as a 1x1 rectangle scaled by 10000
    public ParticleEffect setPostion(float x, float y) {
        // Example: x 0.25 and y 0.5 give left 2500 and top 5000, so the rectangle is
        // 2500,5000–2501,5001.
        this.postion.left = Math.round((10000f) * x);
        this.postion.top = Math.round((10000f) * y);
        Rect rect = this.postion;
        int size = 1;
        rect.right = rect.left + size;
        rect = this.postion;
        rect.bottom = rect.top + size;
        // No output rectangle is passed.
        this.setShowRectangle(this.postion, null);
        return this;
    }

    public ParticleEffect setPostion(PointF p) {
        return this.setPostion(p.x, p.y);
    }

    public ParticleEffect setTotalParticles(int count) {
        return this;
    }

    public boolean setTimeRange(int start, int end) {
        throw new RuntimeException("Not support!");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Native byte array 0 is written after the base data, which is where readFromParcel
        // expects it.
        parcel.writeByteArray(this.native_getByteArray(0));
    }
}
