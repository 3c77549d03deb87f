/*
 * Builds an HlsMediaChunkExtractor from a URI, a format, the list of formats, a timestamp
 * adjuster, response headers and an extractor input, and may throw IOException. DEFAULT is one
 * shared DefaultUriFetcherImpl.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface UriFetcher {
  UriFetcher DEFAULT =
      new DefaultUriFetcherImpl();

  HlsMediaChunkExtractor fetch(
      Uri uri,
      Format representation,
      List<Format> representations,
      TimestampAdjuster options,
      Map<String,List<String>>headers,
      ExtractorInput context)
      throws IOException;
}
