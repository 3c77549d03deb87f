package unnamed;

/**
 * The interstitial subcomponent of the ads component; its members are not called here.
 */
public interface InterstitialComponent {
}
