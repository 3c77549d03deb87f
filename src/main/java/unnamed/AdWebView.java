/*
 * A WebView with JavaScript turned on that carries the ad's VersionInfo and answers WebViewHost's
 * queries from its own fields.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/**
 * The web view an ad is shown in.
 */
public final class AdWebView extends WebView implements WebViewHost {
    public final VersionInfo versionInfo;
    /**
     * Only stored by setCustomClose; this class never reads it.
     */
    public boolean customClose;
    public EventSink eventSink;
    public ServiceController serviceController;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, VersionInfo versionInfo) {
        super(context);
        this.versionInfo = versionInfo;
        // Enabled in the constructor, so it is on before any page can load in this view.
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public final VersionInfo getAdConfig() {
        return versionInfo;
    }

    @Override
    public final void setCustomClose(boolean customClose) {
        this.customClose = customClose;
    }

    /**
     * eventSink and serviceController are public and never assigned in this class, so both getters
     * return null until they are set from outside.
     */
    @Override
    public final EventSink getEventSink() {
        return eventSink;
    }

    @Override
    public final ServiceController getServiceController() {
        return serviceController;
    }
}
