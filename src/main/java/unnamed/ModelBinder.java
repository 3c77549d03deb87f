package unnamed;

/**
 * Passes its {@link Target} to each {@link ModelBuilder} it accepts.
 */
public final class ModelBinder implements Consumer2 {

  public ModelBinder(Target target) {
    super();
    this.target = target;
  }

  @Override
  public final void accept(Object input) {
    ((ModelBuilder) input).bindTarget(target);
  }

  public final Target target;
}
