/*
 * Banner ad front end. The constructor builds a request builder, a loader and an AdManager, and
 * every load and query after that is forwarded to the AdManager.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class BannerAdWrapper extends BannerAdBase {

  public final AdManager delegate;

  public BannerAdWrapper(Context context, AdUnit adUnit, AdSettings2 settings,
      LoadedAdConfig adConfig, AdListener userListener) {
    // The builder is seeded with the loaded config and the unit's ID, and gets the caller's
    // listener before the loader takes it over.
    AdRequestBuilder builder = new AdRequestBuilder(adConfig, adUnit.getUnitId());
    builder.setListener(userListener);
    AdLoaderImpl loader = new AdLoaderImpl(adUnit, context, builder, settings);
    // The manager receives the loader and the version info from the settings, so the version it
    // reports comes from those settings.
    delegate = new AdManager(loader, settings.getVersionInfo());
  }

  @Override public final void loadAd(AdRequest adRequest) {
    // A plain load always passes flag 1, while loadAdWithFlags lets the caller choose the flag.
    delegate.loadAd(adRequest, 1);
  }

  @Override public final synchronized void loadAdWithFlags(AdRequest adRequest, int flag) {
    delegate.loadAd(adRequest, flag);
  }

  @Override public final synchronized String getMediationName() {
    return delegate.getMediationName();
  }

  @Override public final synchronized String getVersion() {
    return delegate.getVersion();
  }

  @Override public final synchronized boolean isReady() {
    return delegate.isReady();
  }
}
