package unnamed;

/** A factory to create playlist parsers. */
public final class StandardPlaylistParserFactory implements PlaylistFactoryProvider {

  @Override
  public LoadableContent.ContentParser<BaseMediaPlaylist> createFactory(ParserConfig parserConfig) {
    // Each call builds a new parser, so no parser instance is shared between loads.
    return new PlaylistParser(parserConfig);
  }

  @Override
  public LoadableContent.ContentParser<BaseMediaPlaylist> createFactory() {
    return new PlaylistParser();
  }
}
