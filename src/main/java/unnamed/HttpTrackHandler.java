package unnamed;

import java.util.Map;

/**
 * Handles the httpTrack GMSG.
 */
public final class HttpTrackHandler implements GmsgHandler {

  public static final GmsgHandler INSTANCE = new HttpTrackHandler();

  @Override
  public final void handle(Object object, Map params) {
    WebViewBase webView = (WebViewBase) object;

    GmsgHandler<WebViewHost> delegate = GmsgHandlers.DEFAULT;

    String url = (String) params.get("");
    if (url == null) {
      Logger.warn("URL missing from httpTrack GMSG.");
      return;
    }

    new HttpTrackTask(
        webView.getContext(),
        ((WebViewExtension) webView).getAdConfig().config,
        url).execute();
  }
}
