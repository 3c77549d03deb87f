package unnamed;

/**
 * Tracks the ads client's own events for one controller (not the app's AnalyticsTracker).
 */
public final class AdsAnalyticsTracker {
}
