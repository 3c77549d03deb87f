package unnamed;

/**
 * Marks who scheduled a dispatch; it carries nothing.
 */
public interface DispatchMarker {
}
