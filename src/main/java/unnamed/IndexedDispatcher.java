package unnamed;

/**
 * Receives the results of several callbacks, each known by its index.
 */
public interface IndexedDispatcher {
    void onResult(int index, ResultEvent event, Object result);

    static void dispatch(IndexedDispatcher owner, int index, ResultEvent event, Object result) {
        owner.onResult(index, event, result);
    }
}
