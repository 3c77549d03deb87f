package unnamed;

/**
 * The ads client's shared helpers.
 */
public final class ServiceLocator {
    public static final AdJsonUtil json = new AdJsonUtil();

    public static AdJsonUtil getJson() {
        return json;
    }
}
