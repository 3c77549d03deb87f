package unnamed;

/**
 * The display subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class DisplayComponentImpl implements DisplayComponent {
    public final AppComponent appComponent;

    public DisplayComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
