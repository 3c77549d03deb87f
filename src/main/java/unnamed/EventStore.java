package unnamed;

/**
 * The ads client's event store; a type that is only passed along here.
 */
public final class EventStore {
}
