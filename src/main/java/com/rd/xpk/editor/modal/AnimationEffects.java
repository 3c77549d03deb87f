/*
 * Holds a timeline animation or filter effect whose rectangles are kept in Java as fractions of
 * the output size and are written to native storage only once an output size is known. The
 * constructors set the timeline range and either the animation type or the filter type.
 * setShowRectangle, setClipRectangle and addClipTime store fractional geometry.
 * applyOutputRectangle scales that geometry to pixel Rects, writes it to native keys 14 to 17,
 * rebuilds the two native clip arrays, and calls onApply until it reports success for the current
 * size. Animation type, interpolation, angles and rotation center are packed into longs, and
 * writeToParcel and readFromParcel must keep the same field order.
 */
package com.rd.xpk.editor.modal;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.EnhanceVideoEditor;
import com.rd.xpk.editor.utils.ParcelBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation Effects
 */
public class AnimationEffects extends VisualM implements OutputRectangleHandler {
    /**
     * Rebuilds an instance through the no-argument constructor and then readFromParcel, which must
     * consume values in exactly the order writeToParcel produced them.
     */
    public static final Parcelable.Creator<AnimationEffects> CREATOR = new Parcelable.Creator<AnimationEffects>() {
        @Override
        public AnimationEffects createFromParcel(Parcel in) {
            AnimationEffects ae = new AnimationEffects();
            ae.readFromParcel(in);
            return ae;
        }

        @Override
        public AnimationEffects[] newArray(int size) {
            return new AnimationEffects[size];
        }
    };

    /**
     * These four rectangles are fractions of the output frame; applyOutputRectangle multiplies
     * left and right by the output width and top and bottom by the output height.
     */
    private RectF clipRectangleStart;
    private RectF clipShowRectangleEnd;
    /**
     * True once onApply has succeeded; applyOutputRectangle clears it when the output size
     * changes, so onApply runs again for the new size.
     */
    private boolean applied;
    private RectF showRectangleEnd;
    private RectF showRectangleStart;
    /**
     * Timed clip rectangles kept on the Java side; every applyOutputRectangle converts them to
     * pixels and re-appends them to native arrays 0 and 1.
     */
    private List<VideoObject.ClipPoint> clipPoints = new ArrayList<>();

    /**
     * Every other constructor chains to this one, so blending always starts disabled.
     */
    public AnimationEffects() {
        setBlendEnabled(false);
    }

    public AnimationEffects(AnimationType animationType, int startPositionTime, int endPositionTime) {
        this(0, animationType, startPositionTime, endPositionTime, null, null);
    }

    public AnimationEffects(int timeStampOnTimeline, AnimationType animationType,
            int startPositionTime, int endPositionTime) {
        this(timeStampOnTimeline, animationType, startPositionTime, endPositionTime, null, null);
    }

    /**
     * The first argument becomes the intrinsic duration, and getIntrinsicDuration falls back to
     * the timeline span when it is 0. The angles are reset to 0 around the default center (0.5,
     * 0.5).
     */
    public AnimationEffects(int timeStampOnTimeline, AnimationType animationType,
            int startPositionTime, int endPositionTime, RectF show_region_start_rect,
            RectF show_region_end_rect) {
        this();
        setIntrinsicDuration(timeStampOnTimeline);
        setAnimationType(animationType);
        setShowRectangle(show_region_start_rect, show_region_end_rect);
        setTimelineRange(startPositionTime, endPositionTime);
        setAppliedByMainVideo(true);
        setShowAngle(0, 0);
    }

    /**
     * Width and height start at 0, which applyOutputRectangle treats as unsized, so the first
     * output size it receives does not clear applied.
     */
    public AnimationEffects(int filterType, int filterParam, int startPositionTime,
            int endPositionTime) {
        this();
        setTimelineRange(startPositionTime, endPositionTime);
        setWidth(0);
        setHeight(0);
        setShowAngle(0, 0);
        setFilterType(filterType, filterParam);
    }

    public AnimationEffects(int filterType, FilterParams param, int startPositionTime,
            int endPositionTime) {
        this();
        setTimelineRange(startPositionTime, endPositionTime);
        setWidth(0);
        setHeight(0);
        setShowAngle(0, 0);
        setFilterType(filterType, param);
    }

    public AnimationEffects(int filterType, FilterParams param) {
        this(filterType, param, 0, 0);
    }

    /**
     * Chains to filter type 0 with an int parameter of 0 through the three-argument constructor.
     */
    public AnimationEffects(int startPositionTime, int endPositionTime) {
        this(0, startPositionTime, endPositionTime);
    }

    /**
     * Expands to (filterType, 0, 0) and then to (filterType, 0, 0, 0), an empty timeline range
     * with parameter 0.
     */
    public AnimationEffects(int filterType) {
        this(filterType, 0, 0);
    }

    public AnimationEffects(int filterType, int startPositionTime, int endPositionTime) {
        this(filterType, 0, startPositionTime, endPositionTime);
    }

    /**
     * Only the superclass copy runs here; the rectangles, applied and clipPoints keep their field
     * defaults.
     */
    public AnimationEffects(AnimationEffects o) {
        super(o);
    }

    /**
     * Cloning is refused; the copy constructor is the shown way to duplicate an instance.
     */
    @Override
    public M clone() {
        throw new UnsupportedOperationException("Not support!");
    }

    /**
     * Empties native array 0, which holds packed clip rectangles, and array 1, which holds clip
     * times; returns true only when both removals report a non-negative result.
     */
    private boolean clearClipArrays() {
        int clipRectRet = native_removeArrayData(0);
        int clipListRet = native_removeArrayData(1);
        return (clipRectRet >= 0) && (clipListRet >= 0);
    }

    /**
     * The id is written only when lock is false, and a negative id becomes 0; the returned id
     * reflects that change. A null param is replaced by a default FilterParams, so a parameter
     * record is always written.
     */
    @Override
    public int addFilterParametersData(int id, FilterParams param, ParcelBuffer pb,
            boolean lock, boolean flip) {
        if (!lock) {
            if (id < 0) {
                id = 0;
            }
            pb.writeInt(id);
        }
        if (param == null) {
            param = new FilterParams();
        }
        param.writeToParcel(pb);
        return id;
    }

    /**
     * Converts the stored fractional geometry to pixels for the given output size and pushes it to
     * native storage; the whole sequence runs under this object's monitor.
     */
    @Override
    public void applyOutputRectangle(int outputWidth, int outputHeight, EnhanceVideoEditor editor) {
        synchronized (this) {
            synchronized (this) {
                // A stored dimension that is 0 or equal to the new one keeps applied. For example,
                // a stored 1280x720 followed by a new 1920x1080 clears applied, so onApply runs
                // again.
                if (!(getWidth() == outputWidth || getWidth() == 0) || !(getHeight() == outputHeight
                        || getHeight() == 0)) {
                    applied = false;
                }
                setWidth(outputWidth);
                setHeight(outputHeight);
                if (showRectangleStart != null) {
                    // For example, (0.25, 0.25, 0.75, 0.75) at 1920x1080 becomes Rect(480, 270,
                    // 1440, 810). An empty result, such as an all-zero rectangle, is widened to
                    // the full frame 0, 0, 1920, 1080.
                    Rect rect = new Rect(Math.round(showRectangleStart.left * outputWidth),
                            Math.round(showRectangleStart.top * outputHeight),
                            Math.round(showRectangleStart.right * outputWidth),
                            Math.round(showRectangleStart.bottom * outputHeight));
                    if (rect.isEmpty()) {
                        rect.set(0, 0, outputWidth, outputHeight);
                    }
                    native_setData(14, rectToLong(rect));
                } else {
                    // Writing 0 when there is no rectangle overwrites any value stored by an
                    // earlier call.
                    native_setData(14, 0);
                }

                // The end show rectangle goes through the same scaling and full-frame fallback,
                // stored under key 15.
                if (showRectangleEnd != null) {
                    Rect rect = new Rect(Math.round(showRectangleEnd.left * outputWidth),
                            Math.round(showRectangleEnd.top * outputHeight),
                            Math.round(showRectangleEnd.right * outputWidth),
                            Math.round(showRectangleEnd.bottom * outputHeight));
                    if (rect.isEmpty()) {
                        rect.set(0, 0, outputWidth, outputHeight);
                    }
                    native_setData(15, rectToLong(rect));
                } else {
                    native_setData(15, 0);
                }

                // The start clip rectangle follows the same pattern under key 16, and the end clip
                // rectangle below uses key 17.
                if (clipRectangleStart != null) {
                    Rect rect = new Rect(Math.round(clipRectangleStart.left * outputWidth),
                            Math.round(clipRectangleStart.top * outputHeight),
                            Math.round(clipRectangleStart.right * outputWidth),
                            Math.round(clipRectangleStart.bottom * outputHeight));
                    if (rect.isEmpty()) {
                        rect.set(0, 0, outputWidth, outputHeight);
                    }
                    native_setData(16, rectToLong(rect));
                } else {
                    native_setData(16, 0);
                }

                if (clipShowRectangleEnd != null) {
                    Rect rect = new Rect(Math.round(clipShowRectangleEnd.left * outputWidth),
                            Math.round(clipShowRectangleEnd.top * outputHeight),
                            Math.round(clipShowRectangleEnd.right * outputWidth),
                            Math.round(clipShowRectangleEnd.bottom * outputHeight));
                    if (rect.isEmpty()) {
                        rect.set(0, 0, outputWidth, outputHeight);
                    }
                    native_setData(17, rectToLong(rect));
                } else {
                    native_setData(17, 0);
                }
                // Clearing first keeps repeated calls with the same clip points from appending
                // duplicate entries to the native arrays.
                clearClipArrays();
                for (int i = 0; i < clipPoints.size(); i++) {
                    Rect rect = new Rect();
                    // Clip point rectangles are scaled like the others but get no full-frame
                    // fallback, so an empty one is passed on as it is.
                    RectF clip = clipPoints.get(i).rectClip;
                    rect.set(Math.round(clip.left * outputWidth), Math.round(clip.top * outputHeight),
                            Math.round(clip.right * outputWidth),
                            Math.round(clip.bottom * outputHeight));
                    setClipArrayData(rect, clipPoints.get(i).clipTime);
                }
                // onApply is tried only while applied is false, and its result decides whether it
                // is tried again on the next call.
                if (!applied) {
                    applied = onApply(editor);
                }
            }
        }
    }

    /**
     * The point is recorded only in Java; it reaches the native arrays on the next
     * applyOutputRectangle.
     */
    public void addClipTime(RectF r, int time) {
        clipPoints.add(new VideoObject.ClipPoint(r, time));
    }

    /**
     * The type ordinal sits in the low 16 bits of key 13; the mask drops the interpolation that
     * setAnimationType stores in bits 32 to 47.
     */
    @Override
    public M.AnimationType getAnimationType() {
        long value = native_getInteger(13);
        return M.AnimationType.valueOf((int) (value & 0xffff));
    }

    public int getClipListSize() {
        return clipPoints.size();
    }

    public RectF getClipRectangleStartF() {
        return clipRectangleStart;
    }

    public RectF getClipShowRectangleEndF() {
        return clipShowRectangleEnd;
    }

    public VideoObject.ClipPoint getClipTime(int index) {
        return clipPoints.get(index);
    }

    /**
     * An intrinsic duration of 0 with a timeline of 1000 to 3500 returns 2500.
     */
    @Override
    public int getIntrinsicDuration() {
        int intrinsicDuration = super.getIntrinsicDuration();
        if (intrinsicDuration == 0) {
            intrinsicDuration = getTimelineTo() - getTimelineFrom();
        }
        return intrinsicDuration;
    }

    /**
     * Reassigns the id from hashCode on every call before returning type code 7.
     */
    @Override
    public int getMediaObjectType() {
        setId(hashCode());
        return 7;
    }

    /**
     * Reads the low 16 bits of key 22 written by setShowAngle. Values above 32767 map back to
     * negatives, so -90, stored as 65445, reads back as -90.
     */
    @Override
    public int getShowAngleEnd() {
        int degrees = (int) (native_getLong(22) & 0xffff);
        return degrees > 32767 ? degrees - 65535 : degrees;
    }

    /**
     * Same decoding as getShowAngleEnd, but taken from bits 16 to 31, where setShowAngle puts the
     * start angle.
     */
    @Override
    public int getShowAngleStart() {
        int degrees = (int) ((native_getLong(22) >> 16) & 0xffff);
        return degrees > 32767 ? degrees - 65535 : degrees;
    }

    public RectF getShowRectangleEndF() {
        return showRectangleEnd;
    }

    public RectF getShowRectangleStartF() {
        return showRectangleStart;
    }

    /**
     * Tests the 1 << 1 flag that setAppliedByMainVideo sets or removes.
     */
    public boolean isAppliedByMainVideo() {
        return existsFlag(1 << 1);
    }

    /**
     * Called by applyOutputRectangle while applied is false. This version succeeds at once, so it
     * runs again only after the output size changes.
     */
    public boolean onApply(EnhanceVideoEditor editor) {
        return true;
    }

    /**
     * Reads the applied byte, then four rectangles, each preceded by a presence byte, then the
     * clip point array; a null array leaves the list empty.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        applied = (in.readByte() == 1);
        if (in.readByte() == 1) {
            showRectangleStart = in.readParcelable(getClass().getClassLoader());
        }
        if (in.readByte() == 1) {
            showRectangleEnd = in.readParcelable(getClass().getClassLoader());
        }
        if (in.readByte() == 1) {
            this.clipRectangleStart = in.readParcelable(getClass().getClassLoader());
        }
        if (in.readByte() == 1) {
            this.clipShowRectangleEnd = in.readParcelable(getClass().getClassLoader());
        }
        Parcelable[] parcelables = in.readParcelableArray(getClass().getClassLoader());
        // A fresh list replaces the old one, so points held before the read are dropped.
        clipPoints = new ArrayList<>();
        for (int i = 0; parcelables != null && i < parcelables.length; i++) {
            clipPoints.add((VideoObject.ClipPoint) parcelables[i]);
        }
    }

    /**
     * The native arrays keep their entries until the next applyOutputRectangle clears and rebuilds
     * them.
     */
    public void removeAllClipPoints() {
        clipPoints.clear();
    }

    @Override
    public void setAnimationType(M.AnimationType animationType) {
        setAnimationType(animationType, M.Interpolation.LINER);
    }

    /**
     * The type ordinal goes in the low bits and the interpolation ordinal in bits 32 to 47. For
     * example, ordinals 3 and 1 pack to 0x100000003.
     */
    @Override
    public void setAnimationType(M.AnimationType animationType,
            M.Interpolation interpolation) {
        long value = animationType.ordinal();
        value |= ((long) interpolation.ordinal() << 32) & 0xffff00000000L;
        native_setData(13, value);
    }

    public void setAppliedByMainVideo(boolean is) {
        if (is) {
            appendFlag(1 << 1);
        } else {
            removeFlag(1 << 1);
        }
    }

    /**
     * Stores copies, so later edits to the caller's rectangles do not change the effect; returns
     * this for chaining.
     */
    public AnimationEffects setClipRectangle(RectF startRect, RectF endRect) {
        this.clipRectangleStart = new RectF(startRect);
        this.clipShowRectangleEnd = new RectF(endRect);
        return this;
    }

    public void setFilterType(int filterType, int param) {
        setFilterType(filterType, new FilterParams(param));
    }

    public void setFilterType(int filterType, float param) {
        setFilterType(filterType, new FilterParams(param));
    }

    @Override
    public void setShowAngle(int startAngle, int endAngle) {
        setShowAngle(startAngle, endAngle, new PointF(.5f, .5f));
    }

    /**
     * A center inside 0 to 1 is scaled by 10000, so (0.5, 0.5) puts 5000 in bits 16 to 31 and 5000
     * in bits 0 to 15. A center outside 0 to 1 but within 0 to 4999 is taken as already scaled,
     * and anything else falls back to 5000, 5000.
     */
    @Override
    public void setShowAngle(int startAngle, int endAngle, PointF center) {
        long value;
        if ((center.x >= 0 && center.x <= 1) && (center.y >= 0 && center.y <= 1)) {
            value = ((long) (center.x * 10000) << 16) | ((long) (center.y * 10000));
        } else {
            if (!(center.x <= 4999 && center.y <= 4999 && center.x >= 0 && center.y >= 0)) {
                value = ((long) 5000 << 16) | ((long) 5000);
            } else {
                value = ((long) center.x << 16) | ((long) center.y);
            }
        }
        // A negative angle is stored as 65535 plus the angle so it fits in 16 bits, matching the
        // decoding in getShowAngleStart and getShowAngleEnd.
        if (startAngle < 0) {
            startAngle = 65535 + startAngle;
        }
        if (endAngle < 0) {
            endAngle = 65535 + endAngle;
        }
        // start angle in the high 16 bits, end angle in the low 16 bits
        int angle = endAngle | (startAngle << 16);
        // The angle pair fills the low 32 bits and the center fills bits 32 and above. For
        // example, start 0, end 90 and the default center give (0x13881388 << 32) | 90.
        native_setData(22, (angle & 0xffffffffL) | (value << 32));
    }

    /**
     * Stores copies; they reach native storage only on the next applyOutputRectangle.
     */
    @Override
    public void setShowRectangle(RectF startRect, RectF endRect) {
        showRectangleStart = new RectF(startRect);
        showRectangleEnd = new RectF(endRect);
    }

    /**
     * A presence byte comes before each optional rectangle so readFromParcel knows whether to read
     * it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (applied ? 1 : 0));
        dest.writeByte((byte) (showRectangleStart != null ? 1 : 0));
        if (showRectangleStart != null) dest.writeParcelable(showRectangleStart, flags);
        dest.writeByte((byte) (showRectangleEnd != null ? 1 : 0));
        if (showRectangleEnd != null) dest.writeParcelable(showRectangleEnd, flags);
        dest.writeByte((byte) (clipRectangleStart != null ? 1 : 0));
        if (clipRectangleStart != null) dest.writeParcelable(clipRectangleStart, flags);
        dest.writeByte((byte) (clipShowRectangleEnd != null ? 1 : 0));
        if (clipShowRectangleEnd != null) dest.writeParcelable(clipShowRectangleEnd, flags);

        VideoObject.ClipPoint[] v = new VideoObject.ClipPoint[clipPoints.size()];
        clipPoints.toArray(v);
        dest.writeParcelableArray(v, flags);
    }

    /**
     * Each call puts one value into each array, so a clip point's rectangle and its time are
     * always written together.
     */
    private void setClipArrayData(Rect rect, int clipTime) {
        native_setArrayData(0, -1, rectToLong(rect));
        native_setArrayData(1, -1, clipTime);
    }
}
