package unnamed;

import android.content.Context;

/**
 * The web view that shows an ad and receives its GMSG messages.
 */
public interface WebViewHost {
    Context getContext();

    VersionInfo getAdConfig();

    void setCustomClose(boolean customClose);

    EventSink getEventSink();

    ServiceController getServiceController();
}
