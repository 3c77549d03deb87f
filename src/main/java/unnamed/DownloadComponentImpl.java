package unnamed;

/**
 * The download subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class DownloadComponentImpl implements DownloadComponent {
    public final AppComponent appComponent;

    public DownloadComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
