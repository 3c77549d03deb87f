package unnamed;

/** The kind of a reported impression. */
public enum BlockedImpressionType {
    BLOCKED_IMPRESSION
}
