package unnamed;

/**
 * Reports the ads client's impressions.
 */
public final class ImpressionReporter {
}
