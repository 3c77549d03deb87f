package unnamed;

import java.util.List;

/**
 * Receives the device's audio files grouped by folder.
 */
public interface DirectoryResultCallback<T> {
    void onResult(List<AudioGroup<T>> result);
}
