package unnamed;

/**
 * Stores the ads client's lifecycle states.
 */
public final class LifecycleStore {
}
