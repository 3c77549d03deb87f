package unnamed;

/**
 * The scoped subcomponent; holds the ads component and its scope module (callers pass a null Void).
 */
public final class ScopedComponentImpl implements ScopedComponent {
    public final AppComponent appComponent;
    public final ScopeModule scopeModule;

    public ScopedComponentImpl(AppComponent appComponent, ScopeModule scopeModule, Void unused) {
        this.appComponent = appComponent;
        this.scopeModule = scopeModule;
    }
}
