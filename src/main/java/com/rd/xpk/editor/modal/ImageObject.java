package com.rd.xpk.editor.modal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A still picture on the timeline (and the base of VideoObject and SEO): a path or raw pixel
 * bytes, its size and how long it shows. Speed is kept in hundredths in slot 19, the mix factor in
 * slot 18, and the raw source bytes in slot 8.
 */
public class ImageObject extends VisualM {

    public static final Parcelable.Creator<ImageObject> CREATOR = new Parcelable.Creator<ImageObject>() {
        @Override
        public ImageObject createFromParcel(Parcel in) {
            ImageObject image = new ImageObject();
            image.readFromParcel(in);
            return image;
        }

        @Override
        public ImageObject[] newArray(int size) {
            return new ImageObject[size];
        }
    };

    private static final long EP_FLAG_REPEAT = 1L << 16;
    private static final long EP_FLAG_DEFAULT_ZOOM = 1L << 17;

    public ImageObject() {
        setSpeed(1f);
    }

    public ImageObject(String path, int duration, int width, int height) {
        this();
        setMediaFilePath(path);
        setIntrinsicDuration(duration);
        setWidth(width);
        setHeight(height);
    }

    public ImageObject(ImageObject o) {
        super(o);
    }

    @Override
    public int getMediaObjectType() {
        setId(hashCode());
        return 2;
    }

    @Override
    public M clone() {
        return new ImageObject(this);
    }

    /**
     * Raw pixels in place of a file: type says how the bytes are laid out, compareType how they
     * are matched against the previous frame.
     */
    public void setMediaSourceBytes(byte[] byteSource, int type, int compareType) {
        native_setData(8, byteSource);
        setExternalProperty(8, ((long) type << 32) | (compareType & 0xFFFFFFFFL));
    }

    public byte[] getMediaSourceBytes() {
        return native_getByteArray(8);
    }

    public void setDefaultZoomAnimation(boolean autoZoom) {
        if (autoZoom)
            appendFlag(EP_FLAG_DEFAULT_ZOOM);
        else
            removeFlag(EP_FLAG_DEFAULT_ZOOM);
    }

    /** 0 none, 1 horizontal, 2 vertical: the mirror the engine draws the picture with. */
    public void setFlipType(int flipType) {
        setExternalProperty(9, flipType);
    }

    public void enableRepeat(boolean enable) {
        if (enable)
            appendFlag(EP_FLAG_REPEAT);
        else
            removeFlag(EP_FLAG_REPEAT);
    }

    public boolean isRepeat() {
        return existsFlag(EP_FLAG_REPEAT);
    }

    public float getSpeed() {
        return native_getInteger(19) / 100.0f;
    }

    /** Accepts [0.25, 4]; other values leave the speed unchanged. */
    public boolean setSpeed(float speed) {
        if (speed >= 0.25f && speed <= 4f) {
            native_setData(19, (int) (speed * 100f));
            return true;
        }
        return false;
    }

    public void setMixFactor(int factor) {
        native_setData(18, factor);
    }

    public boolean setAudioType(int type) {
        return false;
    }
}
