/*
 * Builds a WebViewHost either at once or as a future. create initializes ConfigKeys for the
 * context, then runs a WebViewCreator through ThreadPolicyRunner and wraps any failure in
 * WebViewInitException. createAsync hands the building to an AsyncWebViewCreator on
 * AdExecutors.callbackExecutor.
 */
package unnamed;

import android.content.Context;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public final class WebViewFactory {
    public static final WebViewHost create(Context context, ViewConfig viewConfig, String source, boolean firstOption, boolean secondOption, SignalCollector signalCollector, EventTracker eventTracker, VersionInfo logger, EventRecorder eventRecorder, OverlayController overlayController, ClientBroker clientBroker, LoadMonitor loadMonitor, ServerConfig serverConfig, ServerTransaction serverTransaction) throws WebViewInitException {
        ConfigKeys.init(context);
        try {
            // ThreadPolicyRunner.run returns Object, so its result is cast here. A creator that
            // throws, or a result of another type, ends up in the catch below.
            return (WebViewHost) ThreadPolicyRunner.run(new WebViewCreator(context, viewConfig, source, firstOption, secondOption, signalCollector, eventTracker, logger, eventRecorder, overlayController, clientBroker, loadMonitor, serverConfig, serverTransaction));
        } catch (Throwable th) {
            // Any Throwable, errors included, is wrapped with the original as its cause, so
            // callers only need to handle this one checked exception.
            throw new WebViewInitException("Webview initialization failed.", th);
        }
    }

    /**
     * Unlike create, this path does not call ConfigKeys.init and takes far fewer collaborators.
     */
    public static final ListenableFuture<WebViewHost> createAsync(Context context, VersionInfo logger, String source, SignalCollector signalCollector, ClientBroker clientBroker) {
        // Chains from an already completed null future so the creator runs as a transformation on
        // AdExecutors.callbackExecutor.
        return Futures.transformAsync(Futures.immediateFuture(null), new AsyncWebViewCreator(context, signalCollector, logger, clientBroker, source), AdExecutors.callbackExecutor);
    }
}
