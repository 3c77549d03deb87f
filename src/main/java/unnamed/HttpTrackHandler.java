/*
 * Handles a message for a WebViewHost by starting an HttpTrackTask with the host's context, the
 * host's ad config version and the URL from the parameters. When the URL is missing, a warning is
 * logged and nothing runs.
 */
package unnamed;

import java.util.Map;

/**
 * Handles the httpTrack GMSG.
 */
public final class HttpTrackHandler implements GmsgHandler {

  public static final GmsgHandler INSTANCE = new HttpTrackHandler();

  @Override
  public final void handle(Object object, Map params) {
    // The cast throws ClassCastException if the object is not a WebViewHost.
    WebViewHost webView = (WebViewHost) object;

    GmsgHandler<WebViewHost> delegate = NoOpEventHandler.INSTANCE;

    String url = (String) params.get("");
    if (url == null) {
      AfmaLogger.warn("URL missing from httpTrack GMSG.");
      return;
    }

    new HttpTrackTask(
        webView.getContext(),
        webView.getAdConfig().version,
        url).execute();
  }
}
