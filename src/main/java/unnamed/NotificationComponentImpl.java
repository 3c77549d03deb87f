package unnamed;

/**
 * The notification subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class NotificationComponentImpl implements NotificationComponent {
    public final AppComponent appComponent;

    public NotificationComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
