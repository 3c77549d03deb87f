/*
 * Shared single instance of an AudioPlayer info listener that returns false for every event and
 * has no other effect.
 */
package unnamed;

import com.rd.recorder.AudioPlayer;

public final class NoOpInfoListener implements AudioPlayer.OnInfoListener {
    public static final NoOpInfoListener INSTANCE = new NoOpInfoListener();

    @Override
    public final boolean onInfo(AudioPlayer audioPlayer, int what, int extra) {
        return false;
    }
}
