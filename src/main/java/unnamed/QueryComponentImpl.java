package unnamed;

/**
 * The query subcomponent: holds the ads component whose providers it shares (the Void is always null).
 */
public final class QueryComponentImpl implements QueryComponent {
    public final AppComponent appComponent;

    public QueryComponentImpl(AppComponent appComponent, Void unused) {
        this.appComponent = appComponent;
    }
}
