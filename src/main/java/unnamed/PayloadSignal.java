package unnamed;

/**
 * A signal with no values of its own.
 */
public final class PayloadSignal {
}
