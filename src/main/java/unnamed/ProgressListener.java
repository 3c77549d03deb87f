package unnamed;

/** Told when a load task reads a step and when it has read another interval of bytes. */
public interface ProgressListener {
    void onStart();

    void onProgress();
}
