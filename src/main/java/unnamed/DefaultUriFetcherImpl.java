/*
 * Chooses the extractor for an HLS media chunk by handing every argument to one
 * DefaultHlsExtractorFactory.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Picks the extractor for an HLS segment the way ExoPlayer's default HLS extractor factory does. */
public final class DefaultUriFetcherImpl implements UriFetcher {
  /**
   * One factory instance is made per fetcher and reused for every fetch.
   */
  public final DefaultHlsExtractorFactory factory = new DefaultHlsExtractorFactory();

  @Override
  public HlsMediaChunkExtractor fetch(
      Uri uri,
      Format representation,
      List<Format> representations,
      TimestampAdjuster options,
      Map<String, List<String>> headers,
      ExtractorInput context)
      throws IOException {
    // Passes the arguments in the order received, so options goes in as the timestamp adjuster and
    // context as the extractor input. Any IOException from the factory reaches the caller.
    return factory.createExtractor(uri, representation, representations, options, headers, context);
  }
}
