/*
 * Play task failure listener that ignores the exception and runs an optional no-argument callback.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateFailureListener implements OnFailureListener {
    public final Function0 callback;

    public UpdateFailureListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        Function0 callback = this.callback;
        // With a null callback a failure does nothing, and the Unit the callback returns is
        // discarded.
        if (callback != null) {
            Unit result = (Unit)callback.invoke();
        }

    }
}
