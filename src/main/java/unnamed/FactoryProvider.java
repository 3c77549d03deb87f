/*
 * Provider whose get creates a new ExtrasStore on every call. The shared provider is obtained
 * through FactoryProviderHolder.
 */
package unnamed;

public final class FactoryProvider implements Provider2 {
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
