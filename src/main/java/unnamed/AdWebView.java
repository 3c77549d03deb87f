package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * The web view an ad is shown in.
 */
public final class AdWebView extends WebView implements WebViewHost {
    public final Logger3 versionInfo;
    public boolean customClose;
    public EventSink eventSink;
    public ServiceController serviceController;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, Logger3 versionInfo) {
        super(context);
        this.versionInfo = versionInfo;
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public final Logger3 getAdConfig() {
        return versionInfo;
    }

    @Override
    public final void setCustomClose(boolean customClose) {
        this.customClose = customClose;
    }

    @Override
    public final EventSink getEventSink() {
        return eventSink;
    }

    @Override
    public final ServiceController getServiceController() {
        return serviceController;
    }
}
