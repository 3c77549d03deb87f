/*
 * Adapts a result listener so that each event goes to IndexedDispatcher.dispatch, tagged with a
 * fixed owner and index.
 */
package unnamed;

public final class IndexedCallback implements ResultEventListener {
    public final IndexedDispatcher owner;
    public final int index;

    @Override
    public final void onResult(ResultEvent event, Object obj) {
        // The listener's Object argument is dropped and null is passed in its place.
        IndexedDispatcher.dispatch(owner, index, event, null);
    }

    public IndexedCallback(IndexedDispatcher owner, int index) {
        this.owner = owner;
        this.index = index;
    }
}
