package unnamed;

import com.rd.xpk.editor.modal.AudioConfig;
import com.rd.xpk.editor.modal.VideoConfig;

/**
 * How a project is exported: the output aspect ratio (0 = from the sources) and size, encoder
 * configs, hardware encoding and keep-ratio; after a probe it also holds the media's info.
 */
public class ExportParams {

    private float aspectRatio;
    private int videoWidth, videoHeight;
    private boolean hardwareEncode, keepRatio = true;
    private final VideoConfig videoConfig = new VideoConfig();
    private AudioConfig audioConfig = new AudioConfig();
    private String reversePath;
    private String mediaInfo;
    private int channels, sampleRate, audioBitrate;

    public ExportParams setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public ExportParams setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        videoConfig.setVideoSize(width, height);
        return this;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /** The size the engine really exports at. */
    public void setActualSize(int width, int height) {
        setVideoSize(width, height);
    }

    public ExportParams setHardwareEncode(boolean hardwareEncode) {
        this.hardwareEncode = hardwareEncode;
        return this;
    }

    public boolean isHardwareEncode() {
        return hardwareEncode;
    }

    public ExportParams setKeepRatio(boolean keepRatio) {
        this.keepRatio = keepRatio;
        return this;
    }

    public boolean isKeepRatio() {
        return keepRatio;
    }

    public VideoConfig getVideoConfig() {
        return videoConfig;
    }

    public AudioConfig getAudioConfig() {
        return audioConfig;
    }

    /** The reverse-play file the engine writes beside the export, if any. */
    public String getSaveMode() {
        return reversePath;
    }

    /** The audio encoding of the export. */
    public AudioConfig getMetadata() {
        return audioConfig;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setAudioInfo(int channels, int sampleRate, int bitrate) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.audioBitrate = bitrate;
    }
}
