package unnamed;

/**
 * The job subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class JobComponentImpl implements JobComponent {
    public final AppComponent appComponent;

    public JobComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
