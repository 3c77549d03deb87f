package unnamed;

/**
 * The notification subcomponent; holds the ads component it shares (callers pass a null Void).
 */
public final class NotificationComponentImpl implements NotificationComponent {
    public final AppComponent appComponent;

    public NotificationComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
