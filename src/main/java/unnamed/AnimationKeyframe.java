/*
 * Stores one key of an animation: a fixed time plus either a rectangle or four corner points,
 * along with an angle, fade ratio, easing and filter list, and moves them through a Parcel. The
 * keyframe flag records which placement was set last: setRect turns it on and setPoints turns it
 * off, but neither clears the other's values. The setters return the key for chaining.
 * writeToParcel and CREATOR share one field order, with time first because it is final and passed
 * to the constructor.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.M;

import java.util.ArrayList;
import java.util.List;

/**
 * One key of a clip's or caption's animation, at a time (seconds) from the start of its owner: a
 * keyframe places the content in a rectangle (fractions of the output), a point key by its four
 * corners. Each carries an angle, a fade ratio (0 opaque .. 1 clear), an easing and filters.
 */
public class AnimationKeyframe implements Parcelable {

    public static final Creator<AnimationKeyframe> CREATOR = new Creator<AnimationKeyframe>() {
        @Override
        public AnimationKeyframe createFromParcel(Parcel in) {
            // Time is read first because it is the constructor argument. The remaining fields
            // follow the write order exactly.
            AnimationKeyframe k = new AnimationKeyframe(in.readFloat());
            k.keyframe = in.readByte() == 1;
            // Any RectF or PointF that was written as null comes back as null from readParcelable.
            k.rect = in.readParcelable(RectF.class.getClassLoader());
            k.pointA = in.readParcelable(PointF.class.getClassLoader());
            k.pointB = in.readParcelable(PointF.class.getClassLoader());
            k.pointC = in.readParcelable(PointF.class.getClassLoader());
            k.pointD = in.readParcelable(PointF.class.getClassLoader());
            k.angle = in.readInt();
            k.fadeRatio = in.readFloat();
            k.animType = M.Interpolation.valueOf(in.readInt());
            in.readTypedList(k.filters, Filter.CREATOR);
            return k;
        }

        @Override
        public AnimationKeyframe[] newArray(int size) {
            return new AnimationKeyframe[size];
        }
    };

    private final float time;
    /**
     * Defaults to true, so a key with neither a rectangle nor points set still counts as a
     * rectangle key.
     */
    private boolean keyframe = true;
    private RectF rect;
    private PointF pointA, pointB, pointC, pointD;
    private int angle;
    private float fadeRatio;
    /**
     * The easing defaults to LINER when none is set.
     */
    private M.Interpolation animType = M.Interpolation.LINER;
    /**
     * Final and returned live by getFilters, so callers add filters to it directly.
     */
    private final List<Filter> filters = new ArrayList<>();

    public AnimationKeyframe(float time) {
        this.time = time;
    }

    public float getTime() {
        return time;
    }

    /** A keyframe with a rectangle; a point key (false) gives corners instead. */
    public boolean isKeyframe() {
        return keyframe;
    }

    public AnimationKeyframe setRect(RectF rect) {
        this.rect = rect;
        // Setting a rectangle switches the key to rectangle mode. Any corner points set earlier
        // stay stored and are still written to the Parcel.
        keyframe = true;
        return this;
    }

    public boolean hasRect() {
        // False for null and for a zero-area rectangle, because RectF.isEmpty is true when left >=
        // right or top >= bottom. For example, (0.2, 0.3, 0.2, 0.9) has no width and counts as
        // absent.
        return rect != null && !rect.isEmpty();
    }

    public RectF getRect() {
        return rect;
    }

    /** Corners: a top left, b top right, c bottom left, d bottom right (fractions). */
    public AnimationKeyframe setPoints(PointF a, PointF b, PointF c, PointF d) {
        pointA = a;
        pointB = b;
        pointC = c;
        pointD = d;
        // Setting corners switches to point mode while any earlier rectangle remains in rect, so
        // isKeyframe, not hasRect, tells which placement applies.
        keyframe = false;
        return this;
    }

    public PointF getPointA() {
        return pointA;
    }

    public PointF getPointB() {
        return pointB;
    }

    public PointF getPointC() {
        return pointC;
    }

    public PointF getPointD() {
        return pointD;
    }

    public AnimationKeyframe setAngle(int angle) {
        this.angle = angle;
        return this;
    }

    public int getAngle() {
        return angle;
    }

    public AnimationKeyframe setFadeRatio(float fadeRatio) {
        this.fadeRatio = fadeRatio;
        return this;
    }

    public float getFadeRatio() {
        return fadeRatio;
    }

    public AnimationKeyframe setAnimType(M.Interpolation animType) {
        this.animType = animType;
        return this;
    }

    public M.Interpolation getAnimType() {
        return animType;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(time);
        dest.writeByte((byte) (keyframe ? 1 : 0));
        dest.writeParcelable(rect, flags);
        dest.writeParcelable(pointA, flags);
        dest.writeParcelable(pointB, flags);
        dest.writeParcelable(pointC, flags);
        dest.writeParcelable(pointD, flags);
        dest.writeInt(angle);
        dest.writeFloat(fadeRatio);
        // The easing is written as its ordinal, and a null easing is written as 0.
        dest.writeInt(animType == null ? 0 : animType.ordinal());
        dest.writeTypedList(filters);
    }
}
