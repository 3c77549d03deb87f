/*
 * A runnable that fetches the conditional user property from the measurement object; if there is
 * none, it logs an error and drops the data. Otherwise it sends the property with the event,
 * passing the callback unless skipCallback is set, and then calls onSent on the same object.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalUserPropertyRunnable implements Runnable {

    public final boolean skipCallback;
    public final UserPropertyEvent event;
    public final AppMeasurementImpl measurement;
    public final EventCallback callback;

    public ConditionalUserPropertyRunnable(AppMeasurementImpl measurement, boolean unusedFlag, UserPropertyEvent event, boolean skipCallback, EventCallback callback, EventCallback unusedCallback) {
        this.measurement = measurement;
        this.event = event;
        this.skipCallback = skipCallback;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ConditionalUserProperty property = AppMeasurementImpl.getConditionalUserProperty(this.measurement);
        if (property == null) {
            this.measurement.host.getLog().error().log("Discarding data. Failed to send conditional user property to service");
            return;
        }

        // The event is checked only after a property is found, so a null event throws only on the
        // send path.
        Preconditions.checkNotNull(this.event);

        this.measurement.send(property, this.skipCallback ? null : this.callback, this.event);

        AppMeasurementImpl.onSent(this.measurement);
    }
}
