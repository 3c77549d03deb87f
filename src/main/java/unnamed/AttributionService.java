package unnamed;

/**
 * The ads client's attribution service, a binding listener; it holds the package id and client store.
 */
public final class AttributionService implements BindingListener {
    public final String packageId;
    public final ClientStore clientStore;

    public AttributionService(String packageId, ClientStore clientStore) {
        this.packageId = packageId;
        this.clientStore = clientStore;
    }
}
