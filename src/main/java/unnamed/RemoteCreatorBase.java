package unnamed;

/**
 * Creates an ads object: from the client API in this process, from the dynamite module, or a
 * default when neither is available.
 */
public abstract class RemoteCreatorBase {
    public abstract Object createDefault();

    public abstract Object createOfflineUtils();

    public abstract Object createFromRemote(ClientApi clientApi);
}
