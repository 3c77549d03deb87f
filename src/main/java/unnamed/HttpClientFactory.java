/*
 * Zero-argument Kotlin function, kept as a singleton, that builds Glide LazyHeaders holding one
 * User-Agent header.
 */
package unnamed;

import com.bumptech.glide.load.model.LazyHeaders;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HttpClientFactory extends Lambda<LazyHeaders> implements Function0<LazyHeaders> {
  public static final HttpClientFactory INSTANCE;

  public HttpClientFactory() {
    // The 0 passed to Lambda is the function's arity.
    super(0);
  }

  static {
    INSTANCE = new HttpClientFactory();
  }

  @Override
  public final LazyHeaders invoke() {
    LazyHeaders.Builder builder = new LazyHeaders.Builder();
    // The user agent is read each time invoke runs.
    builder.addHeader("User-Agent", UserAgent.instance.get());
    return builder.build();
  }
}
