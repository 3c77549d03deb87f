package unnamed;

/**
 * A listener notified by EventDispatcher.
 */
public interface nr3 {
    void c0();
}
