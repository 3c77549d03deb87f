/*
 * Serves as an AsyncFunction in a future chain and ignores its input. Each apply builds a new
 * AdWebView, starts loading the source URL and returns a future that the page-finished callback
 * completes with that same view as the WebViewHost.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Creates an ad web view, loads the source into it and completes once the page has loaded.
 */
public final class AsyncWebViewCreator implements AsyncFunction<Object, WebViewHost> {
    public final Context context;
    public final VersionInfo logger;
    public final String source;

    public AsyncWebViewCreator(Context context, SignalCollector signalCollector, VersionInfo logger, ClientBroker clientBroker, String source) {
        this.context = context;
        this.logger = logger;
        this.source = source;
    }

    @Override
    public final ListenableFuture<WebViewHost> apply(Object ignored) {
        ResultFuture<WebViewHost> loaded = new ResultFuture<>();
        AdWebView webView = new AdWebView(context, logger);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded.set(webView);
            }
        });
        // The client is installed before loadUrl so that the finish event of this load can't be
        // missed.
        webView.loadUrl(source);
        return loaded;
    }
}
