/*
 * Keeps a rotating pool of loaded ads and hands them out one at a time. loadAds starts two loads
 * at once, one through AdmobNativeAdLoader and one through NativeBannerAdLoader. Each successful
 * result is appended to bannerAds and serves callbacks that requestAd queued. getNextAd walks
 * bannerAds round-robin with currentIndex, and starts a new load when both loaders have reported
 * but nothing arrived. invalidateAds and reset drop stale state, and all state is plain fields
 * with no locking.
 */
package unnamed;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdCarousel {
	
	public final ArrayList<Object> nativeAds = new ArrayList<>();
	/**
	 * Holds UnifiedNativeAd and NativeBannerAd objects in arrival order; getNextAd and
	 * notifyPending index into it with currentIndex.
	 */
	public final ArrayList<Object> bannerAds = new ArrayList<>();

	/**
	 * Starts at -1 so the first getNextAd increments it to 0; reset restores -1.
	 */
	public int currentIndex;
	public NativeAdsManager adsManager;
	/**
	 * isLoaded is set by the AdMob result handler and isFailed by the banner result handler, each
	 * whether or not its load succeeded; getNextAd reads both true as both loads having finished.
	 */
	public boolean isLoaded, isFailed;

	/**
	 * Callbacks from requestAd that found no ad; notifyPending drains them once a load adds one.
	 */
	public final ArrayList<Function1<Object, Unit>> pendingCallbacks = new ArrayList<>();

	public AdCarousel() {
		currentIndex = -1;
	}

    /**
     * Drops the ads manager if the ad it returns next is invalidated. Empties either list entirely
     * as soon as one NativeAd or NativeBannerAd in it reports invalidation; entries of other
     * types, such as UnifiedNativeAd, are not checked.
     */
    public void invalidateAds() {
        if (adsManager != null) {
            NativeAdBase ad = adsManager.nextNativeAd();
            if (ad != null && ad.isAdInvalidated()) adsManager = null;
        }
        for (Object ad : nativeAds) {
            if (ad instanceof NativeAd) {
                if (((NativeAd) ad).isAdInvalidated()) {
                    // Breaking right after clear keeps the iterator from advancing over the
                    // modified list, which would throw ConcurrentModificationException.
                    nativeAds.clear();
                    break;
                }
            } else if (ad instanceof NativeBannerAd) {
                if (((NativeBannerAd) ad).isAdInvalidated()) {
                    nativeAds.clear();
                    break;
                }
            }
        }
        for (Object ad : bannerAds) {
            if (ad instanceof NativeAd) {
                if (((NativeAd) ad).isAdInvalidated()) {
                    bannerAds.clear();
                    break;
                }
            } else if (ad instanceof NativeBannerAd) {
                if (((NativeBannerAd) ad).isAdInvalidated()) {
                    bannerAds.clear();
                    break;
                }
            }
        }
    }

	/**
	 * Leaves nativeAds, adsManager and pendingCallbacks as they are; only the carousel list, both
	 * flags and the index are reset.
	 */
	public void reset() {
		bannerAds.clear();
		isLoaded = false;
		isFailed = false;
		currentIndex = -1;
	}

    public NativeAdsManager getAdsManager() {
        return adsManager;
    }

    public ArrayList<Object> getNativeAds() {
        return nativeAds;
    }

    public ArrayList<Object> getBannerAds() {
        return bannerAds;
    }

	/**
	 * Advances the index before reading and wraps to 0 past the end: with three ads and
	 * currentIndex 2 it becomes 3, then 0. With an empty list the index also becomes 0, and null
	 * is returned.
	 */
	public Object getNextAd(BaseActivity baseActivity) {
		Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
		++currentIndex;
		if (currentIndex >= bannerAds.size()) currentIndex = 0;
		// Both handlers have reported yet no ad arrived, so a fresh load starts and this caller
		// gets null.
		if (isLoaded && isFailed && bannerAds.size() <= 0) {
			loadAds(baseActivity);
			return null;
		}
		Object ret = null;
		if (bannerAds.size() > 0)
			try {
				// Any exception from get is swallowed and leaves ret null.
				ret = bannerAds.get(currentIndex);
			} catch (Exception e) {
			}
		return ret;
	}

	/**
	 * Delivers an ad at once when one is available, otherwise queues the callback to be run later
	 * by notifyPending when a load adds an ad.
	 */
	public void requestAd(BaseActivity baseActivity, Function1<Object, Unit> callback) {
		Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
		Intrinsics.checkNotNullParameter(callback, "callback");
		Object ad = getNextAd(baseActivity);
		if (ad != null) {
			callback.invoke(ad);
		} else {
			pendingCallbacks.add(callback);
		}
	}

	/**
	 * Clearing both flags first keeps getNextAd from starting another load until both new results
	 * have reported.
	 */
	public void loadAds(BaseActivity baseActivity) {
		Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
		isLoaded = false;
		isFailed = false;

		// Result handler for the AdMob load: sets isLoaded whatever the outcome and, on success
		// with a non-null ad, appends it and serves waiting callbacks.
		class NativeAdCallback extends Lambda<Unit> implements Function2<Boolean, UnifiedNativeAd, Unit> {
			NativeAdCallback() {
				super(2);
			}

			@Override
			public Unit invoke(Boolean aBoolean, UnifiedNativeAd ad) {
				onResult(aBoolean, ad);
				return Unit.INSTANCE;
			}
			public void onResult(boolean success, UnifiedNativeAd ad) {
				setLoaded(true);
				if (success && ad != null) {
					getBannerAds().add(ad);
					flushPending(AdCarousel.this);
				}
			}

		} final NativeAdCallback nativeAdCallback = new NativeAdCallback();

		// Cleanup handler for the AdMob load: removes every UnifiedNativeAd from bannerAds,
		// iterating over a copy so removal does not disturb the loop.
		class NativeAdCleanup extends Lambda<Unit> implements Function0<Unit> {
			NativeAdCleanup() {
				super(0);
			}

			@Override
			public Unit invoke() {
				onCleanup();
				return Unit.INSTANCE;
			}
			public final void onCleanup() {
				for (final Object ad : CollectionsKt.toList(getBannerAds())) {
					if (ad instanceof UnifiedNativeAd) {
						getBannerAds().remove(ad);
					}
				}
			}
		} final NativeAdCleanup nativeAdCleanup = new NativeAdCleanup();

		// Both loads are started back to back, and their results may arrive in either order.
		AdmobNativeAdLoader.loadAdWithDefaults(new AdmobNativeAdLoader(baseActivity), AdmobInterstitialManager.INSTANCE.getNativeAdUnitId(), null, true, nativeAdCallback, nativeAdCleanup, 2, null);

		final NativeBannerAdLoader loader = new NativeBannerAdLoader(baseActivity);
		final String id = Fads.APP_NATIVE_BANNER_AD_UNIT_ID;
		Intrinsics.checkNotNullExpressionValue(id, "Fads.EXAMPLE_APP_NATIVE_BANNER_AD_UNIT_ID");
		class BannerAdCallback extends Lambda<Unit> implements Function2<Boolean, NativeBannerAd, Unit> {
			BannerAdCallback() {
				super(2);
			}

			@Override
			public Unit invoke(Boolean aBoolean, NativeBannerAd nativeBannerAd) {
				onResult(aBoolean, nativeBannerAd);
				return Unit.INSTANCE;
			}

			/**
			 * Sets isFailed on every result, success or not, which getNextAd reads as the banner
			 * load having finished.
			 */
			public void onResult(boolean success, NativeBannerAd ad) {
				setFailed(true);
				if (success && ad != null) {
					getBannerAds().add(ad);
					flushPending(AdCarousel.this);
				}
			}

		} final BannerAdCallback bannerAdCallback = new BannerAdCallback();

        class BannerAdCleanup  extends Lambda<Unit> implements Function0<Unit> {
            BannerAdCleanup() {
                super(0);
            }

            @Override
            public Unit invoke() {
                onCleanup();
                return Unit.INSTANCE;
            }

            /**
             * Removes only NativeBannerAd entries, leaving AdMob ads in place.
             */
            public final void onCleanup() {
                for (final Object ad : CollectionsKt.toList(getBannerAds())) {
					if (ad instanceof NativeBannerAd) {
						getBannerAds().remove(ad);
					}
				}
			}

        } final BannerAdCleanup bannerAdCleanup = new BannerAdCleanup();

		loader.loadAd(id, true, bannerAdCallback, bannerAdCleanup);
	}

	// Hands the current ad to every waiting callback
	public void notifyPending() {
		// Each waiting callback gets the same ad, the one at currentIndex, or the first while the
		// index is still -1. The loop runs over a copy so removing from pendingCallbacks is
		// allowed; if a callback throws, the catch ends the loop and that callback and the rest
		// stay queued.
		try {
			if (bannerAds.size() > 0)
				for (final Function1 callback : CollectionsKt.toList(pendingCallbacks)) {
					callback.invoke(bannerAds.get(Math.max(currentIndex, 0)));
					pendingCallbacks.remove(callback);
				}
		} catch (Exception e) { }
	}

    /**
     * Static entry the result handlers use to reach notifyPending on the outer instance.
     */
    public static void flushPending(AdCarousel adCarousel) {
    	adCarousel.notifyPending();
    }

    public void setAdsManager(NativeAdsManager adsManager) {
        this.adsManager = adsManager;
    }

    public void setLoaded(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    public void setFailed(boolean failed) {
        this.isFailed = failed;
    }

}
