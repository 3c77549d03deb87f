/*
 * Factory that builds a new AdsController on each get() from four injected providers: context,
 * version info, ads config and analytics tracker. A controller is built only when the ads config
 * carries settings; otherwise get() returns null, so callers must handle a null result.
 */
package unnamed;

import android.content.Context;

public final class AppModule implements Factory {
    public final Provider2<Context> contextProvider;
    public final Provider2<VersionInfo> configProvider;
    public final Provider2<AdsConfig> adsProvider;
    public final Provider2<AdsAnalyticsTracker> analyticsProvider;

    public AppModule(AppModuleParams module, Provider2<Context> contextProvider, Provider2<VersionInfo> configProvider, Provider2<AdsConfig> adsProvider, Provider2<AdsAnalyticsTracker> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.adsProvider = adsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        // All four providers are queried before the settings check, so every get() call reaches
        // each provider even when it then returns null.
        Context context = this.contextProvider.get();
        VersionInfo config = this.configProvider.get();
        AdsConfig adsConfig = this.adsProvider.get();
        // The tracker comes from the injected provider.
        AdsAnalyticsTracker analyticsTracker = this.analyticsProvider.get();
        AdsSettings settings = adsConfig.settings;
        if (settings != null) {
            // The request value comes from the same AdsConfig as the settings, so the controller's
            // settings and request always come from one config snapshot.
            return new AdsController(context, config, settings, adsConfig.request.value, analyticsTracker, null);
        }
        return null;
    }
}
