package unnamed;

public final class HttpClientFactory extends c49<v40> implements w29<v40> {
  public static final HttpClientFactory INSTANCE;

  public HttpClientFactory() {
    super(0);
  }

  static {
    INSTANCE = new HttpClientFactory();
  }

  @Override
  public final v40 a() {
    v40.a builder = new v40.a();
    builder.b("User-Agent", UserAgent.instance.get());
    return builder.c();
  }
}
