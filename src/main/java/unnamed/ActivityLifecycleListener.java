package unnamed;

/** Watches the activities for the measurement SDK. */
public final class ActivityLifecycleListener {
    public final ScreenHost host;

    public ActivityLifecycleListener(ScreenHost host) {
        this.host = host;
    }
}
