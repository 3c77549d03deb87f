/*
 * Holds one ads configuration's context, version, settings, request text and tracker, all fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

/**
 * Controls the ads of one configuration.
 */
public final class AdsController {
    public final Context context;
    public final VersionInfo versionInfo;
    public final AdsSettings settings;
    public final String request;
    public final AdsAnalyticsTracker tracker;

    /**
     * The last argument is accepted but not stored.
     */
    public AdsController(Context context, VersionInfo versionInfo, AdsSettings settings, String request, AdsAnalyticsTracker tracker, Object unused) {
        this.context = context;
        this.versionInfo = versionInfo;
        this.settings = settings;
        this.request = request;
        this.tracker = tracker;
    }
}
