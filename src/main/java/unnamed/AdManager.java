package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Runs the loads of an ad loader. The ad servers are not part of this app, so every load ends
 * without an ad: the listener is told of no fill on the main thread.
 */
public final class AdManager {
    public final AdLoaderImpl loader;
    public final VersionInfo versionInfo;

    public AdManager(AdLoaderImpl loader, VersionInfo versionInfo) {
        this.loader = loader;
        this.versionInfo = versionInfo;
    }

    public final void loadAd(AdRequest adRequest, int flag) {
        AdRequestBuilder request = loader.request;
        AdExecutors.mainHandler.post(() -> {
            if (request.listener != null) {
                request.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public final String getMediationName() {
        return null;
    }

    public final String getVersion() {
        return versionInfo == null ? null : versionInfo.version;
    }

    public final boolean isReady() {
        return false;
    }
}
