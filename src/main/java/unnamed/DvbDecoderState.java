package unnamed;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.SubtitleDecoderException;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;
import com.google.android.exoplayer2.text.SubtitleOutputBuffer;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;

import java.util.Collections;
import java.util.List;

/**
 * DVB subtitle parsing state for one composition page and one ancillary page. The parsing is
 * ExoPlayer's own DVB decoder, fed one sample at a time.
 */
public final class DvbDecoderState {
  public final DvbDecoder decoder;

  public DvbDecoderState(int compositionPageId, int ancillaryPageId) {
    decoder = new DvbDecoder(Collections.singletonList(new byte[] {
        (byte) (compositionPageId >> 8), (byte) compositionPageId,
        (byte) (ancillaryPageId >> 8), (byte) ancillaryPageId}));
  }

  /** Forgets the pages, regions and objects read so far. */
  public void reset() {
    decoder.flush();
  }

  /** Parses one sample and returns the cues of the page it completes. */
  public List<Cue> decode(byte[] data, int limit) {
    try {
      SubtitleInputBuffer input = decoder.dequeueInputBuffer();
      if (input == null) {
        throw new IllegalStateException("no free input buffer");
      }
      input.ensureSpaceForWrite(limit);
      input.data.put(data, 0, limit);
      input.data.flip();
      decoder.queueInputBuffer(input);
      SubtitleOutputBuffer output;
      while ((output = decoder.dequeueOutputBuffer()) == null) {
        Thread.yield();
      }
      try {
        return output.getCues(output.timeUs);
      } finally {
        output.release();
      }
    } catch (SubtitleDecoderException e) {
      throw new IllegalStateException(e);
    }
  }
}
