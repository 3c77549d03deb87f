package unnamed;

/** Logs for a {@link ReceiverStateTracker}. */
public final class CallbackHandler {
}
