package unnamed;

import android.text.TextUtils;

public final class HttpClientHolder {
  public static final HttpClientHolder instance = new HttpClientHolder();
  public static final a09 clientLazy = c09.b(HttpClientFactory.INSTANCE);

  public final v40 getHttpClient() {
    return (v40) clientLazy.getValue();
  }

  public final s40 buildRequest(String entryPoint) {
    if (TextUtils.isEmpty(entryPoint)) {
      return null;
    }
    return new s40(entryPoint, getHttpClient());
  }
}
