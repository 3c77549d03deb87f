/*
 * Declares what a banner ad loader must provide: loading a request with or without a flag, its
 * mediation name, version and readiness.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * The ad loader interface a banner implements.
 */
public abstract class BannerAdBase {
    public abstract void loadAd(AdRequest adRequest);

    public abstract void loadAdWithFlags(AdRequest adRequest, int flag);

    public abstract String getMediationName();

    public abstract String getVersion();

    public abstract boolean isReady();
}
