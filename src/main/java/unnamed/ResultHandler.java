package unnamed;

/**
 * Disconnects the fetcher from the cache service once its fetch is over.
 */
public final class ResultHandler implements Runnable {
    public final RemoteCacheFetcher fetcher;

    public ResultHandler(RemoteCacheFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void run() {
        RemoteCacheFetcher.disconnect(fetcher);
    }
}
