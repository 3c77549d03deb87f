package defpackage;

import com.rd.recorder.AudioPlayer;

import unnamed.c49;
import unnamed.w29;

/**
 * Each call to a() builds a new AudioPlayer; INSTANCE holds no state.
 */
public final class AudioPlayerFactory extends c49<AudioPlayer> implements w29<AudioPlayer> {
    public static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();

    public AudioPlayerFactory() {
        super(0);
    }

    @Override
    public final AudioPlayer a() {
        return new AudioPlayer();
    }
}
