package unnamed;

/**
 * The job subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class JobComponentImpl implements JobComponent {
    public final AppComponent appComponent;

    public JobComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
