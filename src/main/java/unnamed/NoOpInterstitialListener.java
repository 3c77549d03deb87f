/*
 * The class is not final, so a subclass can override only the callbacks it needs. onError discards
 * the AdError as well.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * An {@link InterstitialAdListener} whose callbacks do nothing.
 */
public class NoOpInterstitialListener implements InterstitialAdListener {

  @Override
  public void onInterstitialDisplayed(final Ad ad) {
    // nop
  }

  @Override
  public void onInterstitialDismissed(final Ad ad) {
    // nop
  }

  @Override
  public void onError(final Ad ad, final AdError error) {
    // nop
  }

  @Override
  public void onAdLoaded(final Ad ad) {
    // nop
  }

  @Override
  public void onAdClicked(final Ad ad) {
    // nop
  }

  @Override
  public void onLoggingImpression(final Ad ad) {
    // nop
  }
}
