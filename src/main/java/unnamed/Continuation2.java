package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Maps a finished task to a result.
 */
public interface Continuation2<TResult, TContinuationResult> {
    /**
     * Applies a continuation function on a task and returns a result.
     */
    TContinuationResult apply(Task<TResult> task) throws Exception;
}
