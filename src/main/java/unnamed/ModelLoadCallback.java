package unnamed;

public final class ModelLoadCallback implements ResultListener {

    /**
     * The arguments are ignored and nothing is stored.
     */
    public ModelLoadCallback(ModelSource source, String first, String second) {
    }

    @Override
    public final void onEvent(Object result) {
        // Only checks the type of the delivered result.
        LoadResult loadResult = (LoadResult) result;
    }
}
