package unnamed;

import android.content.Context;

/**
 * The module object the ads component is built with: the context, the version information, the
 * ad configuration loader, and as its value the event tracker.
 */
public interface AppModuleParams extends ValueSource {
    Context context();

    VersionInfo versionInfo();

    AdConfigLoader configLoader();
}
