package unnamed;

/**
 * The loader subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class LoaderComponentImpl implements LoaderComponent {
    public final AppComponent appComponent;

    public LoaderComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
