package unnamed;

public interface Timeline {
  long getStart();

  boolean contains(long id);

  boolean isPlaying();

  long getEnd();

  void seekTo(long time);

  interface TimelineListener<T extends Timeline> {
    void onTimelineUpdate(T timeline);
  }
}
