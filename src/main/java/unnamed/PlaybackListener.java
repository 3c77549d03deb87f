/*
 * Callbacks for playback state changes, play, pause, stop, seeks, volume and index changes.
 */
package unnamed;

public interface PlaybackListener {
  void onStateChanged(PlaybackState playbackState);

  void onPlay(int currentPosition);

  void onPause();

  void onStop();

  void onSeek(int whereTo);

  void onVolumeChanged(int volume);

  void onIndexChanged(int id);
}
