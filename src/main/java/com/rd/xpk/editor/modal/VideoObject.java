/*
 * Describes a video clip built on ImageObject, keeping its settings in native slots read and
 * written by index. Flag bits mark software decoding, preloading and mute, and the audio and
 * filter types sit in the high 32 bits of slots 20 and 4. Clip points live in two parallel native
 * arrays, packed rectangles in array 0 and times in array 1, so index i in both forms one
 * ClipPoint. Parcel writing and reading share one order: the superclass state, the hasAudio byte,
 * the point count, then one pair of longs per point.
 */
package com.rd.xpk.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class VideoObject extends ImageObject {

    public static final Parcelable.Creator<VideoObject> CREATOR = new Parcelable.Creator<VideoObject>() {
        @Override
        public VideoObject createFromParcel(Parcel in) {
            VideoObject object = new VideoObject();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public VideoObject[] newArray(int size) {
            return new VideoObject[size];
        }
    };

    /**
     * Held only in Java, not in a native slot, so the copy constructor and both parcel methods
     * carry it by hand.
     */
    private boolean hasAudio;
    public VideoObject(int intrinsicduration, int picWidth, int picHeight) {
        setIntrinsicDuration(intrinsicduration);
        setWidth(picWidth);
        setHeight(picHeight);
        // New videos start with mix factor 100, the video layout mode and audio type 0.
        setMixFactor(100);

        setLayoutMode(LAYOUT_MODE_VIDEO);
        setAudioType(0);

    }

    /**
     * Used only by CREATOR, which then fills the object through readFromParcel.
     */
    private VideoObject() {
    }

    public VideoObject(VideoObject o) {
        super(o);
        hasAudio = o.hasAudio;

    }

    public VideoObject(String path, int intrinsicduration, int picWidth,
                       int picHeight, boolean hasAudio) {
        this(intrinsicduration, picWidth, picHeight);
        setMediaFilePath(path);
        setHasAudio(hasAudio);
    }

    private static final int LAYOUT_MODE_VIDEO = 1;

    public void addClipTime(Rect rectClip, int clipTime) {
        // Each call adds one entry to both arrays, keeping them the same length; the rectangle is
        // packed into one long by rectToLong and unpacked by longToRect in getClipTime.
        native_setArrayData(0, -1, rectToLong(rectClip));
        native_setArrayData(1, -1, clipTime);
    }
    /**
     * These final empty overrides ignore zoom animation and byte sources on a video object, and no
     * subclass can change that.
     */
    @Override
    public final void setDefaultZoomAnimation(boolean autoZoom) {
    }

    @Override
    public final void setMediaSourceBytes(byte[] byteSource, int type,
                                          int compareType) {
    }
    /**
     * force software decoding for this video
     */
    public void enableForceSW(boolean enable) {
        if (enable)
            appendFlag(16L);
        else
            removeFlag(16L);
    }

    /**
     * enable preloading of this video
     */
    public void enablePreloading(boolean enable) {

        if (enable)

            appendFlag(32L);
        else

            removeFlag(32L);
    }

    public boolean forceSWEnabled() {
        return existsFlag(16L);
    }

    /**
     * To obtain the audio processing applied on this video object
     */
    public int getAudioFilterType() {
        // The filter type is the high 32 bits of slot 4, as stored by setAudioFilterType.
        return (int)(native_getLong(4) >> 32);
    }

    public int getAudioType() {
        return (int)(native_getLong(20) >> 32);
    }

    /**
     * Obtain the number of points in the video clip list
     */
    public int getClipListSize() {
        return native_getArrayDataSize(0);
    }

    /**
     * To obtain a clip point from the video clip list
     */
    public ClipPoint getClipTime(int i) {
        long clippedRegionAsLong = native_getArrayData(0, i);
        Rect rect = longToRect(clippedRegionAsLong);
        // Array 1 holds the time as a long, narrowed here to int.
        return new ClipPoint(new RectF(rect), (int) native_getArrayData(1, i));
    }


    /**
     * get duration
     *
     * @param real
     *            false to get the duration divided by the speed factor
     * @return duration
     */

    @Override
    public int getDuration(boolean real) {
        // The playback duration is the raw duration divided by speed, for example 10000 at speed
        // 2.0 gives 5000; a speed of zero returns the raw duration instead of dividing.
        if (real || getSpeed() == 0)
            return super.getDuration(real);
        else
            return (int) (super.getDuration(false) / getSpeed());

    }

    @Override
    public int getMediaObjectType() {
        // Each call also sets the id to this object's hash code before returning type 3.
        setId(hashCode());
        return 3;
    }

    /**
     * get mix factor
     */
    public int getMixFactor() {
        return native_getInteger(18);
    }

    @Override
    public Rect getValidClipRectangleStart() {

        Rect rectClip = getClipRectangleStart();
        // An empty start rectangle is filled from the first clip point, rounded to integers into
        // the same Rect that is returned.
        if (rectClip.isEmpty() && getClipListSize() > 0) {
            VideoObject.ClipPoint point = getClipTime(0);
            RectF tmpRect = point.rectClip;

            tmpRect.round(rectClip);
        }
        return rectClip;
    }

    public boolean isAudioMute() {
        return existsFlag(4);
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public boolean preloadingEnabled() {
        return existsFlag(32L);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The reads must follow exactly the order writeToParcel uses.
        hasAudio = in.readByte() == 1;
        final int cropTimeSize = in.readInt();
        for (int i = 0; i < cropTimeSize; i++) {
            // Each pair is appended with index -1, the same form addClipTime uses.
            native_setArrayData(0, -1, in.readLong());
            native_setArrayData(1, -1, in.readLong());
        }
    }

    public boolean removeAllClipTimeList() {
        // Both arrays are cleared even if the first removal fails; the result is true only when
        // both results are non-negative.
        final boolean cropPos = native_removeArrayData(0) >= 0;
        final boolean cropTime = native_removeArrayData(1) >= 0;
        return cropPos && cropTime;
    }
    @Override
    public void setAngle(int angle) {
        super.setAngle(angle);
    }

    public void setAudioFilterType(int audioFilterType) {
        // Passes null processing settings.
        setAudioFilterType(audioFilterType, null);
    }

    /**
     * Set the mute flag for the object audio
     *
     * @param flag
     */
    public void setAudioMute(boolean flag) {
        if (flag)
            appendFlag(4);
        else
            removeFlag(4);

    }

    public boolean setAudioType(int type) {
        // Only types 0 to 2 are stored; any other value returns false and leaves slot 20
        // unchanged.
        boolean ret = type >= 0 && type <= 2;

        if (ret)
            native_setData(20, (native_getLong(20) & 0XFFFFFFFFL) | ((long) type << 32));
        return ret;
    }

    public VideoObject setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
        return this;
    }

    /**
     * set mix factor
     *
     */
    public void setMixFactor(int factor) {
        native_setData(18, factor);
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "%s,speed(%.3f),factor(%d)",
                super.toString(), getSpeed(), getMixFactor());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        final int clipTimeSize = getClipListSize();
        dest.writeByte((byte) (hasAudio ? 1 : 0));
        // The count goes before the pairs so readFromParcel knows how many longs to read.
        dest.writeInt(clipTimeSize);

        for (int i = 0; i < clipTimeSize; i++) {
            dest.writeLong(native_getArrayData(0, i));
            dest.writeLong(native_getArrayData(1, i));
        }
    }

    public static class ClipPoint implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(rectClip, flags);
            dest.writeInt(clipTime);
        }

        public static final Parcelable.Creator<ClipPoint> CREATOR = new Parcelable.Creator<ClipPoint>() {
            @Override
            public ClipPoint createFromParcel(Parcel in) {
                return new ClipPoint(in);
            }

            @Override
            public ClipPoint[] newArray(int size) {
                return new ClipPoint[size];
            }
        };

        public ClipPoint(Parcel in) {
            rectClip = in.readParcelable(Rect.class.getClassLoader());
            clipTime = in.readInt();
        }

        public final int clipTime;
        public final RectF rectClip;

        public ClipPoint(RectF rectClip, int clipTime) {
            this.rectClip = rectClip;
            this.clipTime = clipTime;
        }
    }

    @Override
    public M clone() {
        // Uses the copy constructor, which also copies hasAudio.
        return new VideoObject(this);
    }

    /**
     * Set video audio processing
     *
     * @param audioObject
     *            audio processing settings, may be null
     */
    public void setAudioFilterType(int type, AudioObject.AudioProcessing audioObject) {
        // The processing settings are written first, then the type goes into the high 32 bits of
        // slot 4 while its low half is kept.
        AudioObject.writeAudioProcessing(this, audioObject);
        native_setData(4, (native_getLong(4) & 0XFFFFFFFFL) | ((long) type << 32));
    }

}
