package unnamed;

/**
 * Stores the ads client's events.
 */
public final class EventStore {
}
