package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.AspectRatioProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * One scene of a project: its media clips, played one after another (LINEAR_MODE) or together
 * (COMBINATION_MODE), template clip entries, and the transition into the next scene. A parcel
 * carries the clips, the mode and the ratio (the picker hands scenes back to the editors).
 */
public class SceneItem implements AspectRatioProvider, Cloneable, Parcelable {

    public static final Creator<SceneItem> CREATOR = new Creator<SceneItem>() {
        @Override
        public SceneItem createFromParcel(Parcel in) {
            SceneItem scene = new SceneItem();
            in.readTypedList(scene.mediaClips, MediaClip.CREATOR);
            scene.timelineMode = TimelineMode.valueOf(in.readString());
            scene.aspectRatio = in.readFloat();
            return scene;
        }

        @Override
        public SceneItem[] newArray(int size) {
            return new SceneItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mediaClips);
        dest.writeString(timelineMode.name());
        dest.writeFloat(aspectRatio);
    }

    private final ArrayList<MediaClip> mediaClips = new ArrayList<>();
    private final List<ClipEntry> clipEntries = new ArrayList<>();
    private TimelineMode timelineMode = TimelineMode.LINEAR_MODE;
    private TransitionConfig transition;
    private float aspectRatio;

    public SceneItem addMedia(MediaClip clip) {
        if (clip != null)
            mediaClips.add(clip);
        return this;
    }

    public ArrayList<MediaClip> getMediaList() {
        return mediaClips;
    }

    public List<MediaClip> getMediaClips() {
        return mediaClips;
    }

    public List<ClipEntry> getClipEntries() {
        return clipEntries;
    }

    public SceneItem setTimelineMode(TimelineMode timelineMode) {
        this.timelineMode = timelineMode;
        return this;
    }

    public TimelineMode getTimelineMode() {
        return timelineMode;
    }

    public SceneItem setTransition(TransitionConfig transition) {
        this.transition = transition;
        return this;
    }

    public TransitionConfig getTransition() {
        return transition;
    }

    public SceneItem setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    /** The ratio set on the scene, else its first clip's. */
    public float getAspectRatio() {
        if (aspectRatio > 0 || mediaClips.isEmpty())
            return aspectRatio;
        return mediaClips.get(0).getDisAspectRatio(0);
    }

    @Override
    public float getDisAspectRatio(float ratio) {
        float own = getAspectRatio();
        return own > 0 ? own : ratio;
    }

    /**
     * Seconds: the clips' playback lengths one after another, or in combination mode the latest
     * end of a clip (its trim range when set).
     */
    public float getDuration() {
        float duration = 0;
        for (MediaClip clip : mediaClips) {
            if (timelineMode == TimelineMode.COMBINATION_MODE)
                duration = Math.max(duration, clip.getTrimEnd() > clip.getTrimStart() ? clip.getTrimEnd()
                        : clip.getPlaybackDuration());
            else
                duration += clip.getTrimLength() > 0 ? clip.getTrimLength() : clip.getPlaybackDuration();
        }
        return duration;
    }

    @Override
    public SceneItem clone() {
        SceneItem copy = new SceneItem();
        for (MediaClip clip : mediaClips)
            copy.mediaClips.add(clip.clone());
        copy.clipEntries.addAll(clipEntries);
        copy.timelineMode = timelineMode;
        copy.transition = transition;
        copy.aspectRatio = aspectRatio;
        return copy;
    }
}
