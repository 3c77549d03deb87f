package unnamed;

import com.google.android.gms.ads.AdListener;

/**
 * Collects what a load of one ad unit needs: the ad configuration, the unit id and the listener.
 */
public final class AdRequestBuilder {
    public final LoadedAdConfig adConfig;
    public final String unitId;
    public AdListener listener;

    public AdRequestBuilder(LoadedAdConfig adConfig, String unitId) {
        this.adConfig = adConfig;
        this.unitId = unitId;
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }
}
