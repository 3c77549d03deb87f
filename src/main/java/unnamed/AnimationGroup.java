/*
 * Holds a list of keyframes, a trim pair, a range pair and two flags for one animated clip, and
 * carries them across a Parcel. The setters return the group so calls can be chained.
 * writeToParcel and CREATOR must keep the same field order: keyframes, trim start and end, range
 * start and end, then enabled and silent as bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An animation of a clip: its keyframes, the part of the clip it covers (trim, seconds of the
 * source), the part of the group's timeline it takes (range) and whether its sound is off.
 */
public class AnimationGroup implements Parcelable {

    public static final Creator<AnimationGroup> CREATOR = new Creator<AnimationGroup>() {
        @Override
        public AnimationGroup createFromParcel(Parcel in) {
            AnimationGroup g = new AnimationGroup();
            // readTypedList fills the group's own empty keyframe list, because that list is final
            // and can't be replaced.
            in.readTypedList(g.keyframes, AnimationKeyframe.CREATOR);
            g.trimStart = in.readFloat();
            g.trimEnd = in.readFloat();
            g.rangeStart = in.readFloat();
            g.rangeEnd = in.readFloat();
            // A byte of 1 reads as true, and any other value reads as false.
            g.enabled = in.readByte() == 1;
            g.silent = in.readByte() == 1;
            return g;
        }

        @Override
        public AnimationGroup[] newArray(int size) {
            return new AnimationGroup[size];
        }
    };

    private final List<AnimationKeyframe> keyframes = new ArrayList<>();
    private float trimStart, trimEnd, rangeStart, rangeEnd;
    /**
     * enabled starts true and silent false, so a new group plays with its sound.
     */
    private boolean enabled = true, silent;

    /**
     * Returns the live list, so a caller's changes alter this group and what it later writes to a
     * Parcel.
     */
    public List<AnimationKeyframe> getKeyframes() {
        return keyframes;
    }

    public AnimationGroup addKeyframe(AnimationKeyframe keyframe) {
        keyframes.add(keyframe);
        return this;
    }

    /** The time of the last keyframe: how long the animation lasts. */
    public float getTotalTime() {
        // This takes the last key added, not the latest time, so keys must be added in time order
        // for it to be the length. For example, keys at 0, 1.5 and 3 give 3, but adding them as 0,
        // 3, 1.5 gives 1.5.
        return keyframes.isEmpty() ? 0 : keyframes.get(keyframes.size() - 1).getTime();
    }

    public AnimationGroup setTrimRange(float start, float end) {
        trimStart = start;
        trimEnd = end;
        return this;
    }

    public float getTrimStart() {
        return trimStart;
    }

    public float getTrimEnd() {
        return trimEnd;
    }

    public AnimationGroup setRange(float start, float end) {
        rangeStart = start;
        rangeEnd = end;
        return this;
    }

    public float getRangeStart() {
        return rangeStart;
    }

    public float getRangeEnd() {
        return rangeEnd;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AnimationGroup setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isSilent() {
        return silent;
    }

    public AnimationGroup setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in CREATOR. Adding or moving a field in one place but
        // not the other shifts every value read after it.
        dest.writeTypedList(keyframes);
        dest.writeFloat(trimStart);
        dest.writeFloat(trimEnd);
        dest.writeFloat(rangeStart);
        dest.writeFloat(rangeEnd);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (silent ? 1 : 0));
    }
}
