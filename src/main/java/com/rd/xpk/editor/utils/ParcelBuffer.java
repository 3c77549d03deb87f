/*
 * Wraps one Parcel taken from the platform pool when the buffer is created, and every write goes
 * straight to it in call order, so the reader must read values back in the same order and types.
 * unmarshall loads existing bytes and moves to their end so later writes extend them, marshall
 * hands out the whole content, and recycle returns the Parcel to the pool, after which the buffer
 * must not be used.
 */
package com.rd.xpk.editor.utils;

import android.os.Parcel;

/**
 * A byte buffer written like an android.os.Parcel, whose bytes are handed to the engine.
 */
public class ParcelBuffer {

    private final Parcel parcel;

    /**
     * Private, so obtain() is the only way to get a buffer.
     */
    private ParcelBuffer() {
        parcel = Parcel.obtain();
    }

    public static ParcelBuffer obtain() {
        return new ParcelBuffer();
    }

    public byte[] marshall() {
        return parcel.marshall();
    }

    public void unmarshall(byte[] data, int offset, int length) {
        parcel.unmarshall(data, offset, length);
        // Later writes append to the bytes read in.
        parcel.setDataPosition(parcel.dataSize());
    }

    public void recycle() {
        parcel.recycle();
    }

    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    public void writeDouble(double value) {
        parcel.writeDouble(value);
    }

    public void writeFloatArray(float[] value) {
        parcel.writeFloatArray(value);
    }

    public void writeString(String value) {
        parcel.writeString(value);
    }

    /**
     * Parcel writes a type tag ahead of the value, so it must be read back with readValue.
     */
    public void writeValue(Object value) {
        parcel.writeValue(value);
    }
}
