/*
 * Keeps each model object's state in Java: typed fields plus four sparse maps keyed by slot
 * number, holding single values (Long or byte[]), lists of longs, external longs, and source paths
 * by index. Construction, copy construction and clone each draw a new handle from a global counter
 * and record it weakly in a shared map, so fromHandle finds the object while it is reachable;
 * recycle and finalization remove it. Subclasses store their own properties through the protected
 * native_* accessors, and the copy constructor, clone and parcel methods carry every map along.
 * Static helpers pack rectangles into longs and fit or cover aspect ratios.
 */
package com.rd.xpk.editor.modal;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base of every engine model object (the callers once also named it MediaObject). The engine kept each object's state
 * in a native property bag reached through numbered slots; here the bag is plain Java: value slots,
 * array slots and external properties, plus the base fields (path, durations, ranges, size, flags).
 * m_lNativeHandle is a process-wide id; {@link #fromHandle(long)} finds the object again.
 */
public abstract class M implements Parcelable, Cloneable {

    /**
     * valueOf(int) maps an ordinal to a constant in declaration order; an out-of-range value such
     * as 7 or -1 gives MO_ANIMATION_TYPE_STATIC.
     */
    public enum AnimationType {
        MO_ANIMATION_TYPE_STATIC, MO_ANIMATION_TYPE_MOVE, MO_ANIMATION_TYPE_ZOOM, MO_ANIMATION_TYPE_FADE,
        MO_ANIMATION_TYPE_EXPAND;

        public static AnimationType valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : MO_ANIMATION_TYPE_STATIC;
        }
    }

    /**
     * Same mapping by ordinal; values outside 0..3 give LINER.
     */
    public enum Interpolation {
        LINER, ACCELERATE, DECELERATE, ACCELERATE_DECELERATE;

        public static Interpolation valueOf(int value) {
            return value >= 0 && value < values().length ? values()[value] : LINER;
        }
    }

    /**
     * Starts at 1, so no object has handle 0; the atomic counter gives distinct handles even when
     * objects are built on several threads.
     */
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    /**
     * Weak values keep the map from holding objects alive; every access locks on the map itself.
     */
    private static final HashMap<Long, WeakReference<M>> HANDLES = new HashMap<>();

    public long m_lNativeHandle;
    /**
     * Ints are widened and stored as Long, and byte arrays as copies, so native_getLong and
     * native_getByteArray can tell them apart by type.
     */
    private SparseArray<Object> slots = new SparseArray<>();
    private SparseArray<List<Long>> arrays = new SparseArray<>();
    private SparseArray<Long> externals = new SparseArray<>();
    private SparseArray<String> sourcePaths = new SparseArray<>();
    private int id;
    private long flags;
    private String mime;
    private String mediaFilePath;
    private int intrinsicDuration;
    private int timeStart, timeEnd;
    private int timelineFrom, timelineTo;
    private int fadeIn, fadeOut, transparency;
    private int width, height;
    private int overlapInId, overlapOutId;
    private RectF showRectangleStart, showRectangleEnd;
    private int sortWeight = -1;

    public M() {
        // The handle must exist before id is taken, because hashCode is built from the handle.
        register();
        id = hashCode();
    }

    private void register() {
        m_lNativeHandle = NEXT_HANDLE.getAndIncrement();
        synchronized (HANDLES) {
            HANDLES.put(m_lNativeHandle, new WeakReference<>(this));
        }
    }

    /**
     * Copies every property of o into a new object with its own handle.
     */
    public M(M o) {
        // this() gives the copy its own new handle; id is then overwritten with o.id, so the copy
        // shares the id but not the hashCode.
        this();
        if (o == null)
            return;
        // Slot values are copied by reference, so a byte[] is shared until either side sets that
        // slot again, which stores a fresh copy.
        for (int i = 0; i < o.slots.size(); i++)
            slots.put(o.slots.keyAt(i), o.slots.valueAt(i));
        // Each list is copied, so appending on one object does not change the other.
        for (int i = 0; i < o.arrays.size(); i++)
            arrays.put(o.arrays.keyAt(i), new ArrayList<>(o.arrays.valueAt(i)));
        for (int i = 0; i < o.externals.size(); i++)
            externals.put(o.externals.keyAt(i), o.externals.valueAt(i));
        for (int i = 0; i < o.sourcePaths.size(); i++)
            sourcePaths.put(o.sourcePaths.keyAt(i), o.sourcePaths.valueAt(i));
        id = o.id;
        flags = o.flags;
        mime = o.mime;
        mediaFilePath = o.mediaFilePath;
        intrinsicDuration = o.intrinsicDuration;
        timeStart = o.timeStart;
        timeEnd = o.timeEnd;
        timelineFrom = o.timelineFrom;
        timelineTo = o.timelineTo;
        fadeIn = o.fadeIn;
        fadeOut = o.fadeOut;
        transparency = o.transparency;
        width = o.width;
        height = o.height;
        overlapInId = o.overlapInId;
        overlapOutId = o.overlapOutId;
        // The RectF objects are shared, but setShowRectangle always replaces them with new copies
        // rather than changing them.
        showRectangleStart = o.showRectangleStart;
        showRectangleEnd = o.showRectangleEnd;
        sortWeight = o.sortWeight;
    }

    /** The object a handle names, or null once it is recycled. */
    public static M fromHandle(long handle) {
        synchronized (HANDLES) {
            WeakReference<M> ref = HANDLES.get(handle);
            return ref == null ? null : ref.get();
        }
    }

    /** 1 audio, 2 image, 3 video, 4 transition, 5 blend image, ... as each subclass says. */
    public abstract int getMediaObjectType();

    /** A copy with its own handle and its own property bag; subclass fields are shared. */
    @Override
    public M clone() {
        // super.clone copies every field, subclass fields and the old handle included; the maps
        // are then replaced by copies, and id keeps the original's value.
        try {
            M copy = (M) super.clone();
            copy.slots = slots.clone();
            copy.arrays = new SparseArray<>();
            for (int i = 0; i < arrays.size(); i++)
                copy.arrays.put(arrays.keyAt(i), new ArrayList<>(arrays.valueAt(i)));
            copy.externals = externals.clone();
            copy.sourcePaths = sourcePaths.clone();
            // Without a new handle the clone would share the original's, and recycling either one
            // would unregister both.
            copy.register();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the property bag ----

    protected int native_setData(int slot, int value) {
        // Widened to long so native_getLong finds a Long; a stored Integer would read back as 0.
        slots.put(slot, (long) value);
        return 0;
    }

    protected int native_setData(int slot, long value) {
        slots.put(slot, value);
        return 0;
    }

    protected int native_setData(int slot, byte[] value) {
        // A null array clears the slot; storing a copy keeps later changes by the caller out of
        // the object.
        if (value == null)
            slots.remove(slot);
        else
            slots.put(slot, value.clone());
        return 0;
    }

    protected long native_getLong(int slot) {
        Object v = slots.get(slot);
        // A missing slot or one holding bytes reads as 0.
        return v instanceof Long ? (Long) v : 0;
    }

    protected int native_getInteger(int slot) {
        // Keeps only the low 32 bits of the stored long.
        return (int) native_getLong(slot);
    }

    protected byte[] native_getByteArray(int slot) {
        Object v = slots.get(slot);
        return v instanceof byte[] ? (byte[]) v : null;
    }

    /** index -1 appends; a larger index than the size is an error (-1). */
    protected int native_setArrayData(int slot, int index, long value) {
        // The list is created on first write, even when the call then fails. With size 2, index 2
        // or -1 appends, index 1 replaces, and index 5 returns -1 and changes nothing.
        List<Long> list = arrays.get(slot);
        if (list == null)
            arrays.put(slot, list = new ArrayList<>());
        if (index < 0 || index == list.size())
            list.add(value);
        else if (index < list.size())
            list.set(index, value);
        else
            return -1;
        return 0;
    }

    protected long native_getArrayData(int slot, int index) {
        List<Long> list = arrays.get(slot);
        // A missing slot or an out-of-range index reads 0, the same as a stored 0.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : 0;
    }

    protected int native_getArrayDataSize(int slot) {
        List<Long> list = arrays.get(slot);
        return list == null ? 0 : list.size();
    }

    protected int native_removeArrayData(int slot) {
        arrays.remove(slot);
        return 0;
    }

    /**
     * Kept apart from the value slots, so the same number can be used in both without clashing, as
     * ImageObject does with 8.
     */
    public void setExternalProperty(int index, long value) {
        externals.put(index, value);
    }

    /**
     * Widened with sign extension, so -1 is stored as -1L.
     */
    public void setExternalProperty(int index, int value) {
        setExternalProperty(index, (long) value);
    }

    public long getExternalProperty(int index) {
        Long v = externals.get(index);
        return v == null ? 0 : v;
    }

    public void appendFlag(long flag) {
        flags |= flag;
    }

    public void removeFlag(long flag) {
        flags &= ~flag;
    }

    public boolean existsFlag(long flag) {
        // True only when every bit of flag is set, so a flag of 0 always tests true.
        return (flags & flag) == flag;
    }

    // ---- rectangles packed in a long: left, top, right, bottom, 16 bits each ----

    public static long rectToLong(Rect r) {
        // Null packs to 0, and each coordinate keeps only 16 bits; for example, Rect(1, 2, 3, 4)
        // packs to 0x0001000200030004.
        if (r == null)
            return 0;
        return ((long) (r.left & 0xFFFF) << 48) | ((long) (r.top & 0xFFFF) << 32)
                | ((long) (r.right & 0xFFFF) << 16) | (r.bottom & 0xFFFF);
    }

    public static Rect longToRect(long value) {
        // The short casts sign-extend each field, so negatives survive the round trip (a left of
        // 0xFFFF reads back as -1); 0 unpacks to an empty Rect.
        return new Rect((short) (value >> 48), (short) (value >> 32), (short) (value >> 16), (short) value);
    }

    /**
     * The largest rectangle of the aspect ratio dst (dstW/dstH) inside a srcW x srcH frame, centred:
     * the part of the source that shows when it fills the destination.
     */
    public static void getClipSrcRect(int srcW, int srcH, int dstW, int dstH, Rect out) {
        // A destination with no positive size leaves the whole source.
        if (dstW <= 0 || dstH <= 0) {
            out.set(0, 0, srcW, srcH);
            return;
        }
        getClipSrcRect(srcW, srcH, dstW / (float) dstH, out);
    }

    /** The largest centred rectangle of the given aspect ratio inside width x height (fit). */
    public static void getClipSrcRect(int width, int height, float aspectRatio, Rect out) {
        if (aspectRatio <= 0 || width <= 0 || height <= 0) {
            out.set(0, 0, width, height);
            return;
        }
        // For 1920x1080 with ratio 1, 1.78 > 1, so w = 1080 and left = 420, giving (420, 0, 1500,
        // 1080). For 1080x1920 with ratio 16/9, h = round(607.5) = 608 and top = 656, giving (0,
        // 656, 1080, 1264).
        if (width / (float) height > aspectRatio) {
            int w = Math.round(height * aspectRatio);
            out.set((width - w) / 2, 0, (width - w) / 2 + w, height);
        } else {
            int h = Math.round(width / aspectRatio);
            out.set(0, (height - h) / 2, width, (height - h) / 2 + h);
        }
    }

    /** The smallest centred rectangle of the given aspect ratio that covers width x height (crop). */
    public static void getClipDstRect(float aspectRatio, int width, int height, Rect out) {
        if (aspectRatio <= 0 || width <= 0 || height <= 0) {
            out.set(0, 0, width, height);
            return;
        }
        // The result can extend past the frame: for 1920x1080 with ratio 1, h = 1920 and top =
        // (1080 - 1920) / 2 = -420, giving (0, -420, 1920, 1500).
        if (width / (float) height > aspectRatio) {
            int h = Math.round(width / aspectRatio);
            out.set(0, (height - h) / 2, width, (height - h) / 2 + h);
        } else {
            int w = Math.round(height * aspectRatio);
            out.set((width - w) / 2, 0, (width - w) / 2 + w, height);
        }
    }

    // ---- base properties ----

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
        // The path is also stored as source 0 at time 0; a null path removes source 0.
        setMediaSourcePath(0, 0, mediaFilePath);
    }

    /** index -1 appends a source; time is the timeline position the source starts at. */
    public boolean setMediaSourcePath(int index, long time, String path) {
        // The new key is one past the highest key, and at least 1 so that key 0 stays the main
        // path: no keys gives 1, keys {0} give 1, keys {0, 3} give 4. keyAt(size - 1) is the
        // highest key because SparseArray keeps keys sorted. Only appended sources record their
        // start time in array slot 3.
        if (index < 0) {
            index = sourcePaths.size() == 0 ? 1 : Math.max(1, sourcePaths.keyAt(sourcePaths.size() - 1) + 1);
            native_setArrayData(3, -1, time);
        }
        if (path == null)
            sourcePaths.remove(index);
        else
            sourcePaths.put(index, path);
        return true;
    }

    public String getMediaSourcePath(int index) {
        return sourcePaths.get(index);
    }

    public int getIntrinsicDuration() {
        return intrinsicDuration;
    }

    public void setIntrinsicDuration(int duration) {
        this.intrinsicDuration = duration;
    }

    /** The length the object plays: its source range, else its intrinsic duration. */
    public int getDuration(boolean real) {
        // Start 1000 and end 4000 give 3000; with no end, an intrinsic duration of 5000 and a
        // start of 1000 give 4000, and the result is never negative.
        if (timeEnd > timeStart)
            return timeEnd - timeStart;
        return Math.max(0, intrinsicDuration - timeStart);
    }

    public int getDuration() {
        return getDuration(false);
    }

    public boolean setTimeRange(int start, int end) {
        // Only the start is clamped; an end at or before the start makes getDuration fall back to
        // the intrinsic duration.
        this.timeStart = Math.max(0, start);
        this.timeEnd = end;
        return true;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    public boolean setTimelineRange(int from, int to) {
        this.timelineFrom = from;
        this.timelineTo = to;
        return true;
    }

    public int getTimelineFrom() {
        return timelineFrom;
    }

    /** The end on the timeline; 0 with no range set (the engine then places the object). */
    public int getTimelineTo() {
        return timelineTo;
    }

    public void setFadeInOut(int fadeIn, int fadeOut) {
        this.fadeIn = Math.max(0, fadeIn);
        this.fadeOut = Math.max(0, fadeOut);
    }

    /**
     * Fades in ms (a negative one keeps the current fade) and the transparency in percent: 0 is
     * opaque, 100 invisible.
     */
    public void setFadeInOutMax(int fadeIn, int fadeOut, int transparency) {
        if (fadeIn >= 0)
            this.fadeIn = fadeIn;
        if (fadeOut >= 0)
            this.fadeOut = fadeOut;
        // Clamped to the range 0 to 100: 150 becomes 100 and -5 becomes 0.
        this.transparency = Math.max(0, Math.min(100, transparency));
    }

    public int getTransparency() {
        return transparency;
    }

    public int getFadeIn() {
        return fadeIn;
    }

    public int getFadeOut() {
        return fadeOut;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setShowRectangle(Rect start, Rect end) {
        // Through this overload a Rect whose right and bottom are at most 1 is also taken as
        // fractions.
        setShowRectangle(start == null ? null : new RectF(start), end == null ? null : new RectF(end));
    }

    /** Fractions of the output (0..1) or pixels; slots 14 and 15 hold them (fractions x 10000). */
    public void setShowRectangle(RectF start, RectF end) {
        showRectangleStart = start == null ? null : new RectF(start);
        // A null end reuses the start, so a fixed rectangle needs only the start; a null start
        // stores 0 in slot 14.
        showRectangleEnd = end == null ? showRectangleStart : new RectF(end);
        native_setData(14, rectToLong(scaled(showRectangleStart)));
        native_setData(15, rectToLong(scaled(showRectangleEnd)));
    }

    private static Rect scaled(RectF r) {
        if (r == null)
            return null;
        // Fractions are recognised only by right and bottom being at most 1: (0.1, 0.2, 0.5, 0.6)
        // becomes (1000, 2000, 5000, 6000), which fits in 16 bits, while pixel values above 32767
        // wrap when packed.
        boolean fraction = r.right <= 1f && r.bottom <= 1f;
        float s = fraction ? 10000f : 1f;
        return new Rect(Math.round(r.left * s), Math.round(r.top * s), Math.round(r.right * s),
                Math.round(r.bottom * s));
    }

    /** The show rectangle as set, fractions or pixels; null means the whole output. */
    public RectF getShowRectangleF() {
        return showRectangleStart;
    }

    public int getOverlapInId() {
        return overlapInId;
    }

    public int getOverlapOutId() {
        return overlapOutId;
    }

    public void setOverlapInTransition(T t) {
        // Keeps only the id, or 0 for null, not the object.
        overlapInId = t == null ? 0 : t.getId();
    }

    public void setOverlapOutTransition(T t) {
        overlapOutId = t == null ? 0 : t.getId();
    }

    /** The place among the editor's sources; -1 until the editor gives one. */
    public int getSortWeight() {
        return sortWeight;
    }

    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }

    public boolean isDefaultSortWeight() {
        return sortWeight == -1;
    }

    public void resetSortWeight() {
        sortWeight = -1;
    }

    /** Releases the handle; the object must not be handed to the engine afterwards. */
    public void recycle() {
        synchronized (HANDLES) {
            // After this fromHandle returns null; the handle is never handed out again, because
            // the counter only grows.
            HANDLES.remove(m_lNativeHandle);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Unregisters objects that were never recycled explicitly, so their entries do not stay in
        // the map.
        recycle();
        super.finalize();
    }

    @Override
    public int hashCode() {
        // Built from the low 32 bits of the handle and the class name, so copies and clones, which
        // get new handles, hash differently.
        return (int) m_lNativeHandle * 31 + getClass().getName().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match readFromParcel exactly. The handle and sortWeight are not
        // written, so a read object keeps its own handle and sortWeight.
        dest.writeInt(id);
        dest.writeLong(this.flags);
        dest.writeString(mime);
        dest.writeString(mediaFilePath);
        // Twelve ints in a fixed order, read back as v[0] to v[11]; a new field has to be added in
        // both places at the same position.
        dest.writeIntArray(new int[]{intrinsicDuration, timeStart, timeEnd, timelineFrom, timelineTo,
                fadeIn, fadeOut, width, height, overlapInId, overlapOutId, transparency});
        dest.writeParcelable(showRectangleStart, flags);
        dest.writeParcelable(showRectangleEnd, flags);
        dest.writeInt(slots.size());
        for (int i = 0; i < slots.size(); i++) {
            dest.writeInt(slots.keyAt(i));
            // writeValue records each value's type, Long or byte[], so readValue gives the same
            // type back.
            dest.writeValue(slots.valueAt(i));
        }
        dest.writeInt(arrays.size());
        for (int i = 0; i < arrays.size(); i++) {
            dest.writeInt(arrays.keyAt(i));
            List<Long> list = arrays.valueAt(i);
            long[] values = new long[list.size()];
            for (int j = 0; j < values.length; j++)
                values[j] = list.get(j);
            dest.writeLongArray(values);
        }
        dest.writeInt(externals.size());
        for (int i = 0; i < externals.size(); i++) {
            dest.writeInt(externals.keyAt(i));
            dest.writeLong(externals.valueAt(i));
        }
        dest.writeInt(sourcePaths.size());
        for (int i = 0; i < sourcePaths.size(); i++) {
            dest.writeInt(sourcePaths.keyAt(i));
            dest.writeString(sourcePaths.valueAt(i));
        }
    }

    /**
     * Adds to the maps without clearing them; on a fresh object, as ImageObject.CREATOR uses it,
     * the result is exactly the written state.
     */
    public void readFromParcel(Parcel src) {
        id = src.readInt();
        flags = src.readLong();
        mime = src.readString();
        mediaFilePath = src.readString();
        int[] v = src.createIntArray();
        intrinsicDuration = v[0];
        timeStart = v[1];
        timeEnd = v[2];
        timelineFrom = v[3];
        timelineTo = v[4];
        fadeIn = v[5];
        fadeOut = v[6];
        width = v[7];
        height = v[8];
        overlapInId = v[9];
        overlapOutId = v[10];
        transparency = v[11];
        showRectangleStart = src.readParcelable(RectF.class.getClassLoader());
        showRectangleEnd = src.readParcelable(RectF.class.getClassLoader());
        for (int n = src.readInt(); n > 0; n--) {
            int key = src.readInt();
            // Uses the loader of the runtime subclass to read the tagged values back.
            slots.put(key, src.readValue(getClass().getClassLoader()));
        }
        for (int n = src.readInt(); n > 0; n--) {
            int key = src.readInt();
            List<Long> list = new ArrayList<>();
            for (long l : src.createLongArray())
                list.add(l);
            arrays.put(key, list);
        }
        for (int n = src.readInt(); n > 0; n--) {
            int key = src.readInt();
            externals.put(key, src.readLong());
        }
        for (int n = src.readInt(); n > 0; n--) {
            int key = src.readInt();
            sourcePaths.put(key, src.readString());
        }
    }

    @Override
    public String toString() {
        // For example "ImageObject(123) /a.jpg [0,0] timeline[0,0]".
        return String.format("%s(%d) %s [%d,%d] timeline[%d,%d]", getClass().getSimpleName(), id, mediaFilePath,
                timeStart, timeEnd, timelineFrom, getTimelineTo());
    }
}
