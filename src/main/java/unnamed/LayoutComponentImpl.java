package unnamed;

/**
 * The layout subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class LayoutComponentImpl implements LayoutComponent {
    public final AppComponent appComponent;

    public LayoutComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
