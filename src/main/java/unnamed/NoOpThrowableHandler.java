package unnamed;

/**
 * A {@link ThrowableHandler} that ignores the suppressed {@link Throwable}.
 */
public final class NoOpThrowableHandler extends ThrowableHandler {

  @Override
  public final void addSuppressed(Throwable primary, Throwable suppressed) {
  }
}
