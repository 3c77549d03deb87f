package unnamed;

/**
 * The ads client's analytics store; it holds the package id and analytics client it is built from.
 */
public final class AnalyticsStore {
    public final String packageId;
    public final AnalyticsClient analyticsClient;

    public AnalyticsStore(String packageId, AnalyticsClient analyticsClient) {
        this.packageId = packageId;
        this.analyticsClient = analyticsClient;
    }
}
