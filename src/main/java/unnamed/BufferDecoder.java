package unnamed;

/** A decoder told of the playback position, so it can drop what lies before it. */
public interface BufferDecoder {
  void seek(long timeUs);
}
