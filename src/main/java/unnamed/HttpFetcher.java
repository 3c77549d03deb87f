package unnamed;

/**
 * Performs an HTTP request and returns its response.
 */
public interface HttpFetcher {
    FetchedResponse fetch(FetchRequest<?> request) throws RemoteFetchException;
}
