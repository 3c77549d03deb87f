package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/** A failure listener of a task with the lock its calls take. */
public final class TaskCompletion {
    private final Object lock = new Object();
    private final OnFailureListener listener;

    public TaskCompletion(OnFailureListener listener) {
        this.listener = listener;
    }

    public static Object getLock(TaskCompletion completion) {
        return completion.lock;
    }

    public static OnFailureListener getListener(TaskCompletion completion) {
        return completion.listener;
    }
}
