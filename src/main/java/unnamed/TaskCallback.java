package unnamed;

/**
 * Told when a task is cancelled or has its result.
 */
public interface TaskCallback {
    void onCancel();

    void onResult(Object result);
}
