package unnamed;

/**
 * The schedule subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class ScheduleComponentImpl implements ScheduleComponent {
    public final AppComponent appComponent;

    public ScheduleComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
