/*
 * Builds Glide URLs that carry shared User-Agent headers. The lazy wrapper around
 * HttpClientFactory creates those headers once, on first use.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class HttpClientHolder {
  public static final HttpClientHolder instance = new HttpClientHolder();
  public static final Lazy clientLazy = LazyKt.lazy(HttpClientFactory.INSTANCE);

  public final LazyHeaders getHttpClient() {
    return (LazyHeaders) clientLazy.getValue();
  }

  public final GlideUrl buildRequest(String entryPoint) {
    // TextUtils.isEmpty covers both null and empty, and either gives null instead of a GlideUrl.
    if (TextUtils.isEmpty(entryPoint)) {
      return null;
    }
    return new GlideUrl(entryPoint, getHttpClient());
  }
}
