package unnamed;

/**
 * A hook the ads client runs at shutdown; a type that is only passed along here.
 */
public interface ShutdownHook {
}
