package unnamed;

/** Why an impression was blocked. */
public enum BlockedReasonType {
    BLOCKED_REASON_BACKGROUND
}
