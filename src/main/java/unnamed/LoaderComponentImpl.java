package unnamed;

/**
 * The loader subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class LoaderComponentImpl implements LoaderComponent {
    public final AppComponent appComponent;

    public LoaderComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
