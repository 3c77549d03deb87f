package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.xpk.editor.modal.AudioObject;

/**
 * The sound effect of a clip's or the music's audio: none, or custom (pitch, echo, volume keys).
 */
public enum AudioFilterType {
    MUSIC_FILTER_NORMAL, MUSIC_FILTER_CUSTOM;

    /**
     * One key of an echo (or volume) curve: a delay in seconds and its attenuation.
     */
    public static class AudioFilterArgs implements Parcelable {

        public static final Creator<AudioFilterArgs> CREATOR = new Creator<AudioFilterArgs>() {
            @Override
            public AudioFilterArgs createFromParcel(Parcel in) {
                return new AudioFilterArgs(in.readFloat(), in.readFloat());
            }

            @Override
            public AudioFilterArgs[] newArray(int size) {
                return new AudioFilterArgs[size];
            }
        };

        private final float delay;
        private final float attenuation;

        public AudioFilterArgs(float delay, float attenuation) {
            this.delay = delay;
            this.attenuation = attenuation;
        }

        public AudioObject.AudioProcessing.EchoParam toEchoParam() {
            return new AudioObject.AudioProcessing.EchoParam(delay, attenuation);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(delay);
            dest.writeFloat(attenuation);
        }
    }
}
