package unnamed;

/**
 * Stores the analytics of one package through the analytics client.
 */
public final class AnalyticsStore {
    public final String packageId;
    public final AnalyticsClient analyticsClient;

    public AnalyticsStore(String packageId, AnalyticsClient analyticsClient) {
        this.packageId = packageId;
        this.analyticsClient = analyticsClient;
    }
}
