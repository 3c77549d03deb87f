package unnamed;

/**
 * A {@link EventHandler} implementation which doesn't handle anything.
 */
public final class NoOpEventHandler implements EventHandler {
  /**
   * Stateless, so the single shared INSTANCE can serve every caller and ignores every event.
   */
  public static final EventHandler INSTANCE = new NoOpEventHandler();

  @Override
  public final void handle(Object event) {}
}
