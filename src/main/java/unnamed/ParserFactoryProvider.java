/*
 * A dependency-graph factory that, on each get, asks the context provider and then the
 * version-info provider for their values and hands both to the module, which makes the parser
 * factory; nothing is cached here.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the module's parser factory for the context and version information.
 */
public final class ParserFactoryProvider implements Factory<ParserFactory> {
    public final NetworkServiceModule module;
    public final Provider2<Context> contextProvider;
    public final Provider2<VersionInfo> versionInfoProvider;

    public ParserFactoryProvider(NetworkServiceModule module, Provider2<Context> contextProvider,
            Provider2<VersionInfo> versionInfoProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.versionInfoProvider = versionInfoProvider;
    }

    @Override
    public final ParserFactory get() {
        return this.module.parserFactory(this.contextProvider.get(), this.versionInfoProvider.get());
    }
}
