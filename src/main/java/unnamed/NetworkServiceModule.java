package unnamed;

import android.content.Context;

/**
 * The module that provides the parsers of the ads network service.
 */
public interface NetworkServiceModule {
    ParserFactory parserFactory(Context context, VersionInfo versionInfo);
}
