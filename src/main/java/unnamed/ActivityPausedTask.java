/*
 * Forwards an activity pause to the screen-name provider of the listener's host, run as a timed
 * task; execute looks the provider up only when it runs, so the host must have one by then.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ActivityPausedTask extends TimedTask {
    public final ActivityLifecycleListener listener;
    public final Activity activity;

    @Override
    public final void execute() {
        ScreenNameProvider appMeasurement = ScreenHost.getProvider(this.listener.host);
        // A null provider makes checkNotNull throw; the activity is sent wrapped, together with
        // the startRealtime inherited from TimedTask.
        Preconditions.checkNotNull(appMeasurement);
        ((ScreenNameProvider) appMeasurement).onActivityPaused(ObjectWrapper.wrap(this.activity), this.startRealtime);
    }

    public ActivityPausedTask(ActivityLifecycleListener listener, Activity activity) {
        super(listener.host, true);
        this.listener = listener;
        this.activity = activity;
    }
}
