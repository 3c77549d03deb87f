package unnamed;

/**
 * The gateway subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class GatewayComponentImpl implements GatewayComponent {
    public final AppComponent appComponent;

    public GatewayComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
