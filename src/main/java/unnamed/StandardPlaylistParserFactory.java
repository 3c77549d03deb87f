/*
 * Creates HlsPlaylistParser instances for HLS loading. The no-argument form parses a playlist with
 * no prior context, such as the first playlist loaded. The other form passes in the master
 * playlist and the previous media playlist for that stream.
 */
package unnamed;

import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

/** A factory to create playlist parsers. */
public final class StandardPlaylistParserFactory implements HlsPlaylistParserFactory {

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
      HlsMasterPlaylist parserConfig, HlsMediaPlaylist previousMediaPlaylist) {
    // Returns a new parser on each call, so no parser state is shared between loads.
    return new HlsPlaylistParser(parserConfig, previousMediaPlaylist);
  }

  @Override
  public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
    return new HlsPlaylistParser();
  }
}
