/*
 * Stateless shared consumer that writes ResultFactory.create(11, null, null) to the ParcelWriter
 * it receives.
 */
package unnamed;

public final class DefaultWriter implements Consumer2 {
  public static final Consumer2 INSTANCE = new DefaultWriter();

  @Override
  public final void accept(Object out) {
    ((ParcelWriter) out).write(ResultFactory.create(11, null, null));
  }
}
