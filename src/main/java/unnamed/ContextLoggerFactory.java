/*
 * Creates a new ContextLogger on every get(), from whatever context and version info the two
 * providers return at that moment; nothing is cached.
 */
package unnamed;

import android.content.Context;

public final class ContextLoggerFactory implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<VersionInfo> helperProvider;

    public ContextLoggerFactory(Provider2<Context> contextProvider, Provider2<VersionInfo> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        VersionInfo helper = this.helperProvider.get();
        return new ContextLogger(context, helper);
    }
}
