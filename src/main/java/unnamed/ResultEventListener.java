package unnamed;

/**
 * Told of a result event and its value.
 */
public interface ResultEventListener {
    void onResult(ResultEvent event, Object result);
}
