/*
 * Queries conditional user properties for an origin and a name through the host's screen-name
 * provider, as a timed task that hands its results to the given callback.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class ConditionalUserPropertyTask extends TimedTask {
    public final ScreenCallback callback;
    public final String origin;
    public final String name;
    public final ScreenHost host;

    @Override
    public final void execute() {
        ScreenNameProvider provider = ScreenHost.getProvider(this.host);
        Preconditions.checkNotNull(provider);
        provider.getConditionalUserProperties(this.origin, this.name, this.callback);
    }

    @Override
    public final void onFallback() {
        // When the task falls back instead of executing, the callback still gets an answer, null,
        // so a caller waiting on it is not left without a result.
        this.callback.onResult(null);
    }

    public ConditionalUserPropertyTask(ScreenHost host, String origin, String name, ScreenCallback callback) {
        super(host, true);
        this.host = host;
        this.origin = origin;
        this.name = name;
        this.callback = callback;
    }
}
