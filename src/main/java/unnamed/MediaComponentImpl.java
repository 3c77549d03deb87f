package unnamed;

/**
 * The media subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class MediaComponentImpl implements MediaComponent {
    public final AppComponent appComponent;

    public MediaComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
