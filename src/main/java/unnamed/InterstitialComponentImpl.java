package unnamed;

/**
 * The interstitial subcomponent; holds the ads component it shares (callers pass a null Void).
 */
public final class InterstitialComponentImpl implements InterstitialComponent {
    public final AppComponent appComponent;

    public InterstitialComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
