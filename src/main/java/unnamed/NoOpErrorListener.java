/*
 * Shared single instance of an AudioPlayer error listener that returns false for every error and
 * has no other effect.
 */
package unnamed;

import com.rd.recorder.AudioPlayer;

public final class NoOpErrorListener implements AudioPlayer.OnErrorListener {
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    @Override
    public final boolean onError(AudioPlayer audioPlayer, int what, int extra) {
        return false;
    }
}
