package unnamed;

/**
 * A {@link ThrowableHandler} that ignores the suppressed {@link Throwable}.
 */
public final class NoOpThrowableHandler extends ThrowableHandler {

  @Override
  public final void recordSuppressed(Throwable primary, Throwable suppressed) {
  }
}
