package unnamed;

/**
 * The query subcomponent; holds the ads component whose providers it shares (callers pass a null Void).
 */
public final class QueryComponentImpl implements QueryComponent {
    public final AppComponent appComponent;

    public QueryComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
