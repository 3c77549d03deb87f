package unnamed;

/**
 * The display subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class DisplayComponentImpl implements DisplayComponent {
    public final AppComponent appComponent;

    public DisplayComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
