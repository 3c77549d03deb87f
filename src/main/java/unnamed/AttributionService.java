package unnamed;

/**
 * The attribution service of one package, a listener of the ads client's bindings.
 */
public final class AttributionService implements BindingListener {
    public final String packageId;
    public final ClientStore clientStore;

    public AttributionService(String packageId, ClientStore clientStore) {
        this.packageId = packageId;
        this.clientStore = clientStore;
    }
}
