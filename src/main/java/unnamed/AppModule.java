package unnamed;

import android.content.Context;

public final class AppModule implements InstanceFactory {
    public final Provider2<Context> contextProvider;
    public final Provider2<Logger3> configProvider;
    public final Provider2<AdsConfig> adsProvider;
    public final Provider2<AnalyticsTracker> analyticsProvider;

    public AppModule(AppModuleParams module, Provider2<Context> contextProvider, Provider2<Logger3> configProvider, Provider2<AdsConfig> adsProvider, Provider2<AnalyticsTracker> analyticsProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.adsProvider = adsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        // These casts require the injected providers to be the supplier types, or they throw.
        Logger3 config = ((LoggerSupplier) this.configProvider).provide();
        AdsConfig adsConfig = ((AdsConfigSupplier) this.adsProvider).provide();
        // A new tracker is made on every call.
        AnalyticsTracker analyticsTracker = new AnalyticsTracker();
        AdsSettings settings = adsConfig.settings;
        // Returns null when the ads settings are absent, so callers must handle null; request must
        // be non-null whenever settings are.
        if (settings != null) {
            return new AdsController(context, config, settings, adsConfig.request.value, analyticsTracker, null);
        }
        return null;
    }
}
