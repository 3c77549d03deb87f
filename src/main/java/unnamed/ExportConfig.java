/*
 * Holds the settings for one video export: the source and output paths, speed, audio volume and
 * gain, crop and mask rectangles, frame rate, bitrate, maximum width, trim and fade. Builder sets
 * the defaults and clamps several values in its setters, and the Builder constructor of this class
 * copies every builder field. To send the settings through a Parcel, writeToParcel writes a tagged
 * header (tag, version, quality, flags and rectangles) followed by the remaining fields in a fixed
 * order. The Parcel constructor reads both tagged and untagged data: it compares the first string
 * with the tag and rewinds when they differ.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频导出配置类
 */
public class ExportConfig implements Parcelable {
    public final String sourcePath;  // 原始视频 路径
    public final String outputPath;  // 输出视频 路径
    public final float speed;       // 倍速
    public final float volume;      // 原始音乐音量
    public final float startTime;   // 音乐的开始播放时间
    public float gain;        // 音乐增益
    public final RectF cropRect;
    public final int frameRate;  // 帧率
    /**
     * In megabits per second. getBitrate converts this to bits per second.
     */
    public double bitrateMbps; // 比特率

    public boolean hasAudio;  // 原始视频 是否 有声音
    public boolean useHardware; // 使用硬解码器

    /**
     * Fluent builder: each setter returns this, and some setters clamp or normalise their input
     * before storing it.
     */
    public static class Builder {

        public RectF pixelRect;
        public RectF maskRect;
        public String outputPath;    // 输出视频
        public float gain;
        public float startTime;
        public double bitrateMbps;

        public int quality;
        public RectF cropRect;
        public int frameRate;

        public int maxWidth = 640;
        public int fadeFrames;
        public int trimStart, trimEnd;
        public String sourcePath;    // 输入视频
        public float speed;        // 倍速
        public String audioPath; // 自定义 音乐
        public boolean hasAudio; // 来源视频，有没有声音
        public boolean useHardware;
        public boolean muted = false;
        public String title = "";
        public float volume;       // 原音音量

        /**
         * quality is not assigned here, so a built config has quality 0 unless setQuality is
         * called.
         */
        public Builder() {
            maxWidth = 640;
            bitrateMbps = 4.0;
            frameRate = 30;
            sourcePath = null;
            outputPath = null;
            speed = 2.0f;
            startTime = 0;
            volume = 0.5f;
            audioPath = null;
            muted = false;
            title = "";
            fadeFrames = 10;
            trimStart = 0;
            trimEnd = 0;
            cropRect = null;
            maskRect = null;
            pixelRect = null;
            gain = 0;
            hasAudio = false;
            useHardware = false;
        }

        /**
         * Static accessors that the ExportConfig(Builder) constructor uses to copy the builder's
         * fields.
         */
        public static String getSourcePath(Builder builder) {
            return builder.sourcePath;
        }

        public static String getOutputPath(Builder builder) {
            return builder.outputPath;
        }

        public static int getTrimEnd(Builder builder) {
            return builder.trimEnd;
        }

        public static RectF getCropRect(Builder builder) {
            return builder.cropRect;
        }

        public static RectF getPixelRect(Builder builder) {
            return builder.pixelRect;
        }

        public static RectF getMaskRect(Builder builder) {
            return builder.maskRect;
        }

        public static int getQuality(Builder builder) {
            return builder.quality;
        }

        public static double getBitrateMbps(Builder builder) {
            return builder.bitrateMbps;
        }

        public static float getStartTime(Builder builder) {
            return builder.startTime;
        }

        public static int getFrameRate(Builder builder) {
            return builder.frameRate;
        }

        public static float getGain(Builder builder) {
            return builder.gain;
        }

        public static boolean hasAudio(Builder builder) {
            return builder.hasAudio;
        }

        public static float getSpeed(Builder builder) {
            return builder.speed;
        }

        public static boolean getUseHardware(Builder builder) {
            return builder.useHardware;
        }

        public static float getVolume(Builder builder) {
            return builder.volume;
        }

        public static int getMaxWidth(Builder builder) {
            return builder.maxWidth;
        }

        public static String getAudioPath(Builder builder) {
            return builder.audioPath;
        }

        public static boolean isMuted(Builder builder) {
            return builder.muted;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getFadeFrames(Builder builder) {
            return builder.fadeFrames;
        }

        public static int getTrimStart(Builder builder) {
            return builder.trimStart;
        }

        public Builder setFrameRate(int frameRate) {
            // Clamps the frame rate to the range 10 to 30. For example, 60 becomes 30 and 5
            // becomes 10.
            this.frameRate = Math.max(10, Math.min(30, frameRate));
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            // Clamps the width to the range 176 to 3840. For example, 100 becomes 176 and 5000
            // becomes 3840.
            this.maxWidth = Math.max(176, Math.min(maxWidth, 3840));
            return this;
        }

        public Builder setAudioPath(String audioPath) {
            this.audioPath = audioPath;
            return this;
        }


        /**
         * Changes the caller's RectF in place: left and top are clamped to 0 to 1, and a right or
         * bottom of exactly 0 becomes 1. For example, (-0.2, 0.1, 0, 0.5) becomes (0, 0.1, 1,
         * 0.5). Setting a crop clears maskRect and pixelRect. A null rect changes nothing.
         */
        public Builder setCropRect(RectF rect) {
            if (rect != null) {
                rect.left = Math.max(0, Math.min(1, rect.left));
                rect.top = Math.max(0, Math.min(1, rect.top));
                if (rect.right == 0) rect.right = 1;
                if (rect.bottom == 0) rect.bottom = 1;
                cropRect = rect;
                maskRect = null;
                pixelRect = null;
            }

            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public ExportConfig build() {
            return new ExportConfig(this);
        }

        public Builder setGain(float gain) {
            this.gain = gain;
            // Zero or negative gain is stored as 0.
            if (gain <= 0) {
                this.gain = 0;
            }
            return this;
        }



        public Builder setSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
            return this;
        }



        public Builder setSpeed(float speed) {
            // Speed has a floor of 0.5 and no upper limit. For example, 0.25 becomes 0.5.
            this.speed = Math.max(0.5f, speed);
            return this;
        }

        public Builder setBitrateMbps(double bitrateMbps) {
            this.bitrateMbps = AppInitializer.clampMinimumOne(bitrateMbps);
            return this;
        }
    }


    public ExportConfig(Builder builder) {
        sourcePath = Builder.getSourcePath(builder);
        outputPath = Builder.getOutputPath(builder);
        speed = Builder.getSpeed(builder);
        volume = Builder.getVolume(builder);
        maxWidth = Builder.getMaxWidth(builder);
        audioPath = Builder.getAudioPath(builder);
        muted = Builder.isMuted(builder);
        title = Builder.getTitle(builder);
        fadeFrames = Builder.getFadeFrames(builder);
        trimStart = Builder.getTrimStart(builder);
        trimEnd = Builder.getTrimEnd(builder);
        cropRect = Builder.getCropRect(builder);
        pixelRect = Builder.getPixelRect(builder);
        maskRect = Builder.getMaskRect(builder);
        quality = Builder.getQuality(builder);
        bitrateMbps = Builder.getBitrateMbps(builder);
        startTime = Builder.getStartTime(builder);
        frameRate = Builder.getFrameRate(builder);
        gain = Builder.getGain(builder);
        hasAudio = Builder.hasAudio(builder);
        useHardware = Builder.getUseHardware(builder);
    }

    /**
     * Converts megabits to bits and truncates the result. For example, 4.0 becomes 4000000.
     */
    public int getBitrate() {
        return (int) (bitrateMbps * 1000 * 1000);
    }


    /**
     * 限制在了 3840 以下
     */
    public int getMaxWidth() {
        // A maxWidth read from a parcel never passes through the builder's clamp, so the 3840 cap
        // is applied here as well.
        return Math.min(3840, maxWidth);
    }

    public String audioPath; // 自定义音乐路径
    public boolean muted = false;
    public String title = null;
    public int maxWidth = 640;
    public int fadeFrames;
    public int trimStart, trimEnd;
    // Untagged parcels carry no quality; they export at full quality (VideoConfig takes 0..100).
    public int quality = 100;
    public RectF maskRect, pixelRect;
    /**
     * Creator
     */
    public static final Creator<ExportConfig> CREATOR = new Creator<ExportConfig>() {
        // Delegates to the Parcel constructor, which reads both tagged and untagged data.
        public ExportConfig createFromParcel(Parcel source) {
            return new ExportConfig(source);
        }

        public ExportConfig[] newArray(int size) {
            return new ExportConfig[size];
        }
    };

    /**
     * 从Parcel读取重建对象
     */
    public ExportConfig(Parcel source) {
        // The header check comes first. When the first string matches headerTag, it reads the
        // version, quality and two flags, and for version 2 or later the mask and pixel
        // rectangles. After that, the fields are read in exactly the order writeToParcel writes
        // them.
        hasAudio = false;
        useHardware = false;
        int position = source.dataPosition();
        String header = source.readString();
        // Calling equals on the constant handles a null first string, which counts as untagged.
        if (headerTag.equals(header)) {
            int version = source.readInt();
            quality = source.readInt();
            hasAudio = source.readByte() != 0;
            useHardware = source.readByte() != 0;
            // Tagged parcels of version 1 carry no rectangles, so maskRect and pixelRect stay
            // null.
            if (version >= 2) {
                maskRect = source.readParcelable(RectF.class.getClassLoader());
                pixelRect = source.readParcelable(RectF.class.getClassLoader());
            }
        } else {
            // Rewinds so the string just read is read again as sourcePath. The defaults stay in
            // place: hasAudio and useHardware false, and quality at its initial 100.
            source.setDataPosition(position);
        }
        sourcePath = source.readString();
        volume = source.readFloat();
        outputPath = source.readString();
        speed = source.readFloat();
        startTime = source.readFloat();
        audioPath = source.readString();
        muted = source.readByte() != 0;
        title = source.readString();
        fadeFrames = source.readInt();
        trimStart = source.readInt();
        trimEnd = source.readInt();
        cropRect = source.readParcelable(RectF.class.getClassLoader());
        frameRate = source.readInt();
        bitrateMbps = source.readDouble();
        maxWidth = source.readInt();
        gain = source.readFloat();
    }

    /**
     * Written first so the reader can tell tagged data apart from untagged data, whose first
     * string is the source path.
     */
    private final static String headerTag = "190108ExportConfig";
    /**
     * The reader reads the rectangles only when the version is at least 2. Any new header field
     * needs a higher version and a matching check in the Parcel constructor.
     */
    private final static int HEADER_TAG_VERSION = 2;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将对象写入序列化 Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly: header fields
        // first, then the remaining fields.
        dest.writeString(headerTag);
        dest.writeInt(HEADER_TAG_VERSION);
        dest.writeInt(quality);
        dest.writeByte((byte) (hasAudio ? 1 : 0));
        dest.writeByte((byte) (useHardware ? 1 : 0));
        // Null rectangles are written as a null marker, and readParcelable returns null for that
        // marker.
        dest.writeParcelable(maskRect, flags);
        dest.writeParcelable(pixelRect, flags);
        dest.writeString(sourcePath);
        dest.writeFloat(volume);
        dest.writeString(outputPath);
        dest.writeFloat(speed);
        dest.writeFloat(startTime);
        dest.writeString(audioPath);
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeString(title);
        dest.writeInt(fadeFrames);
        dest.writeInt(trimStart);
        dest.writeInt(trimEnd);
        dest.writeParcelable(cropRect, flags);
        dest.writeInt(frameRate);
        dest.writeDouble(bitrateMbps);
        dest.writeInt(maxWidth);
        dest.writeFloat(gain);
    }
}
