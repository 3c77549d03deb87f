/*
 * Each get call builds a new ModelHolder from the provider's current ConfigProvider.
 */
package unnamed;

public final class ModelFactory implements Factory {
  public ModelFactory(Provider2<ConfigProvider> appcontext) {
    super();
    this.appContext = appcontext;
  }

  @Override
  public final Object get() {
    return new ModelHolder(appContext.get());
  }

  public final Provider2<ConfigProvider> appContext;
}
