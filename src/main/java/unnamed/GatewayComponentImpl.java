package unnamed;

/**
 * The gateway subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class GatewayComponentImpl implements GatewayComponent {
    public final AppComponent appComponent;

    public GatewayComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
