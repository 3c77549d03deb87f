package unnamed;

/**
 * The interstitial subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class InterstitialComponentImpl implements InterstitialComponent {
    public final AppComponent appComponent;

    public InterstitialComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
