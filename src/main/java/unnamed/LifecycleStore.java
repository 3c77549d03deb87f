package unnamed;

/**
 * The ads client's lifecycle store; a type that is only passed along here.
 */
public final class LifecycleStore {
}
