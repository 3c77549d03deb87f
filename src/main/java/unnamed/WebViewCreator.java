package unnamed;

import android.content.Context;
import java.util.concurrent.Callable;

/**
 * Creates an ad web view; of the ad's values only the version information is kept on the view here.
 */
public final class WebViewCreator implements Callable<WebViewHost> {
    public final Context context;
    public final VersionInfo logger;

    public WebViewCreator(Context context, ViewConfig viewConfig, String source, boolean firstOption, boolean secondOption, SignalCollector signalCollector, EventTracker eventTracker, VersionInfo logger, EventRecorder eventRecorder, OverlayController overlayController, ClientBroker clientBroker, LoadMonitor loadMonitor, ServerConfig serverConfig, ServerTransaction serverTransaction) {
        this.context = context;
        this.logger = logger;
    }

    @Override
    public final WebViewHost call() {
        return new AdWebView(context, logger);
    }
}
