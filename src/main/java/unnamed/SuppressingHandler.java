/*
 * A ThrowableHandler whose addSuppressed does nothing, so suppressed throwables are dropped
 * instead of attached.
 */
package unnamed;

public final class SuppressingHandler extends ThrowableHandler {
  @Override
  public final void addSuppressed(Throwable t, Throwable suppressed) {
  }
}
