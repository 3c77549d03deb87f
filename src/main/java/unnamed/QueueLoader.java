package unnamed;

/**
 * Loads the ads client's queues.
 */
public final class QueueLoader {
}
