package unnamed;

/**
 * Told of an export's start, its progress (onProgress returning false cancels) and its end with a
 * result code (EXPORT_SUCCESS or an error).
 */
public interface ExportCallback {
    void onStart();

    boolean onProgress(int progress, int max);

    void onEnd(int result);
}
