package defpackage;

import com.rd.recorder.AudioPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each call to invoke() builds a new AudioPlayer; INSTANCE holds no state.
 */
public final class AudioPlayerFactory extends Lambda<AudioPlayer> implements Function0<AudioPlayer> {
    public static final AudioPlayerFactory INSTANCE = new AudioPlayerFactory();

    public AudioPlayerFactory() {
        super(0);
    }

    @Override
    public final AudioPlayer invoke() {
        return new AudioPlayer();
    }
}
