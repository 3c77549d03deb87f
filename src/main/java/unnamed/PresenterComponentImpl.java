package unnamed;

/**
 * The presenter subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class PresenterComponentImpl implements PresenterComponent {
    public final AppComponent appComponent;

    public PresenterComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
