package unnamed;

import java.util.Map;

/**
 * A {@link GmsgHandler} implementation which doesn't handle anything.
 */
public final class NoOpEventHandler implements GmsgHandler {
  /**
   * Stateless, so the single shared INSTANCE can serve every caller and ignores every event.
   */
  public static final GmsgHandler INSTANCE = new NoOpEventHandler();

  @Override
  public final void handle(Object event, Map params) {}
}
