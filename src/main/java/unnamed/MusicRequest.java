package unnamed;

import com.rd.xpk.editor.modal.AudioObject;

/**
 * A music track of a project: the file, the part of it that plays (trim), where it sits on the
 * timeline, volume, fades, speed and sound effect. Times in seconds; a timeline end of 0 means to
 * the end of the project.
 */
public class MusicRequest {

    private final String path;
    private float trimStart, trimEnd;
    private float timelineStart, timelineEnd;
    private int mixFactor = 50;
    private float speed = 1f;
    private float fadeIn, fadeOut;
    private AudioFilterType audioFilterType = AudioFilterType.MUSIC_FILTER_NORMAL;
    private float customFilterFactor;
    private AudioFilterType.AudioFilterArgs[] customFilterPitch, customFilterRate;
    private AudioObject audioObject;

    public MusicRequest(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public MusicRequest setTimeRange(float start, float end) {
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

    public MusicRequest setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
        return this;
    }

    public float getTimelineStart() {
        return timelineStart;
    }

    public float getTimelineEnd() {
        return timelineEnd;
    }

    /** 0..100 */
    public MusicRequest setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
        return this;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    public MusicRequest setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }

    public MusicRequest setFadeInOut(float fadeIn, float fadeOut) {
        this.fadeIn = fadeIn;
        this.fadeOut = fadeOut;
        return this;
    }

    public float getFadeIn() {
        return fadeIn;
    }

    public float getFadeOut() {
        return fadeOut;
    }

    /** A custom effect: the pitch factor, the echo keys and the volume keys. */
    public MusicRequest setAudioFilter(AudioFilterType type, float factor, AudioFilterType.AudioFilterArgs[] echo,
                                       AudioFilterType.AudioFilterArgs[] volume) {
        audioFilterType = type;
        customFilterFactor = factor;
        customFilterPitch = echo;
        customFilterRate = volume;
        return this;
    }

    public AudioFilterType getAudioFilterType() {
        return audioFilterType;
    }

    public float getCustomFilterFactor() {
        return customFilterFactor;
    }

    public AudioFilterType.AudioFilterArgs[] getCustomFilterPitch() {
        return customFilterPitch;
    }

    public AudioFilterType.AudioFilterArgs[] getCustomFilterRate() {
        return customFilterRate;
    }

    /** The engine object made of this request while the project plays. */
    public void setAudioObject(AudioObject audioObject) {
        this.audioObject = audioObject;
    }

    public AudioObject getAudioObject() {
        return audioObject;
    }
}
