package unnamed;

/**
 * The scoped subcomponent: the ads component and the module it is scoped with (the Void is always null).
 */
public final class ScopedComponentImpl implements ScopedComponent {
    public final AppComponent appComponent;
    public final ScopeModule scopeModule;

    public ScopedComponentImpl(AppComponent appComponent, ScopeModule scopeModule, Void unused) {
        this.appComponent = appComponent;
        this.scopeModule = scopeModule;
    }
}
