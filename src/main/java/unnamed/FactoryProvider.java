package unnamed;

public final class FactoryProvider implements Provider4 {
  public static FactoryProvider getInstance() {
    return FactoryProviderHolder.getInstance();
  }

  public static ExtrasStore createNew() {
    return new ExtrasStore();
  }

  @Override
  public final Object get() {
    return createNew();
  }
}
