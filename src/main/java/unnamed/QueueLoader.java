package unnamed;

/**
 * The ads client's queue loader; a type that is only passed along here.
 */
public final class QueueLoader {
}
