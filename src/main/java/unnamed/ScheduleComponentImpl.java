package unnamed;

/**
 * The schedule subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class ScheduleComponentImpl implements ScheduleComponent {
    public final AppComponent appComponent;

    public ScheduleComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
